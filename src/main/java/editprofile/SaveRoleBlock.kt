/*
 * Suspend function object that runs the edit-profile view model's saveRole; it ignores the scope
 * and the completion.
 */
package editprofile

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

class SaveRoleBlock(
    private val viewModel: SettingsEditProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveRole()
}
