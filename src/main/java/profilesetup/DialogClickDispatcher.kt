package profilesetup

import android.content.DialogInterface
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class DialogClickDispatcher(private val owner: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (type == 2) (owner as SettingsEditProfileStartNumberFragment).viewModel.unlinkStartNumber()
    }
}
