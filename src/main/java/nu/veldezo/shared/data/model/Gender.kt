/*
 * Genders, each paired with the string resource used to show its name.
 */
package nu.veldezo.shared.data.model

import androidx.annotation.StringRes
import events.tracx.halvemarathonrotterdam.R

enum class Gender(@StringRes val translatedName: Int) {
    MALE(R.string.gender_male),
    FEMALE(R.string.gender_female),
    OTHER(R.string.gender_other),
}
