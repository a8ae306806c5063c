/*
 * Lists the appearance choices, each tied to the string resource used as its label.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import events.tracx.halvemarathonrotterdam.R

enum class AppAppearance(@StringRes val nameRes: Int) {
    SYSTEM(R.string.appearance_system),
    LIGHT(R.string.appearance_light),
    DARK(R.string.appearance_dark),
}
