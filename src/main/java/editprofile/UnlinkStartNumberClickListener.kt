/*
 * Dialog button listener that unlinks the start number through the fragment's view model,
 * whichever button was pressed.
 */
package editprofile

import android.content.DialogInterface
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class UnlinkStartNumberClickListener(private val fragment: SettingsEditProfileStartNumberFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = fragment.viewModel.unlinkStartNumber()
}
