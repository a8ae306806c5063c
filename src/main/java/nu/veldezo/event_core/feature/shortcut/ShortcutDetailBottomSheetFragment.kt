/*
 * Bottom sheet that shows one shortcut's title, read from the Serializable "shortcut" bundle
 * entry. Clicks on the open button go to a numbered dispatcher bound to this fragment.
 */
package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgs
import androidx.navigation.fragment.navArgs
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.databinding.FragmentShortcutDetailBinding

@AndroidEntryPoint
class ShortcutDetailBottomSheetFragment : Hilt_ShortcutDetailBottomSheetFragment(R.layout.fragment_shortcut_detail) {

    val binding by viewBinding(FragmentShortcutDetailBinding::bind)
    val args: ShortcutDetailBottomSheetFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = args.shortcut.title
        binding.openButton.setOnClickListener(ViewClickDispatcher(this, 24))
    }
}

class ShortcutDetailBottomSheetFragmentArgs(@JvmField val shortcut: ListShortcut) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ShortcutDetailBottomSheetFragmentArgs(bundle.getSerializable("shortcut") as ListShortcut)
    }
}
