package profilesetup

import android.content.DialogInterface
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

/** A dialog button's action, picked by [type]: 2 unlinks the start number of the settings start-number screen [owner]. */
class DialogClickDispatcher(private val owner: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (type == 2) (owner as SettingsEditProfileStartNumberFragment).viewModel.unlinkStartNumber()
    }
}
