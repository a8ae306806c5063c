package menus

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment

/**
 * Popup menu clicks of the screen [owner], by [type]; the code uses type 8: the gender menu of
 * SettingsEditProfileGenderFragment, whose item ids are indexes into its genders.
 */
class MenuItemClickDispatcher(private val owner: Any, val type: Int) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = owner as SettingsEditProfileGenderFragment
        fragment.viewModel.gender.value = fragment.genders[item.itemId]
        return true
    }
}
