/*
 * The row kinds of the settings list as a sealed class, so a when over them can be exhaustive.
 * There is a header by string resource, a button with an optional icon and its action, and a
 * single language row. Two switch rows carry a checked state and an action, and the general one
 * also carries a key.
 */
package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

sealed class SettingsListItem {
    data class HeaderItem(@StringRes val titleRes: Int) : SettingsListItem()

    data class ButtonItem(@DrawableRes val icon: Int?, val action: SettingsButtonAction) : SettingsListItem()

    object LanguageItem : SettingsListItem()

    data class SwitchItem(@DrawableRes val icon: Int, val isChecked: Boolean, val action: SettingsSwitchAction) :
        SettingsListItem()

    data class GeneralSwitchItem(
        @DrawableRes val icon: Int,
        val key: String,
        val isChecked: Boolean,
        val action: SettingsSwitchAction,
    ) : SettingsListItem()
}
