/*
 * Wraps a settings save as a suspend function object. Invoking it calls the view model's
 * saveEventSettings with the settings captured at construction, whatever scope is passed in.
 */
package profilesetup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

class SaveEventSettingsBlock(
    private val viewModel: ProfileSetupViewModel,
    private val settings: EventSettings,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveEventSettings(settings)
}
