package menus

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment

/** The gender menu of [fragment], whose item ids are indexes into its genders. */
class GenderMenuClickListener(private val fragment: SettingsEditProfileGenderFragment) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.viewModel.gender.value = fragment.genders[item.itemId]
        return true
    }
}
