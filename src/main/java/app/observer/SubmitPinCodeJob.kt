/*
 * Suspend function object that submits the given PIN through the settings PIN view model; it
 * ignores the scope and the completion.
 */
package app.observer

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel

class SubmitPinCodeJob(
    private val viewModel: SettingsPinCodeViewModel,
    private val pin: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.submit(pin)
}
