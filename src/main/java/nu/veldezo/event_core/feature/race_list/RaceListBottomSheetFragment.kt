/*
 * Bottom sheet listing the races from RaceListViewModel. Tapping a race hands its id back to the
 * previous screen and closes the sheet. The id travels through the previous back stack entry's
 * SavedStateHandle under KEY_SELECTED_RACE_ID, which RankingListFragment observes.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import nu.veldezo.event_core.databinding.FragmentRaceListBottomSheetBinding
import racelist.RaceListAdapter

class RaceListBottomSheetFragment : Hilt_RaceListBottomSheetFragment(R.layout.fragment_race_list_bottom_sheet) {

    @JvmField
    val args = navArgs<RaceListBottomSheetFragmentArgs>()

    /**
     * With no previous back stack entry the selection is dropped, but the sheet still closes.
     */
    @JvmField
    val adapter = RaceListAdapter { race ->
        findNavController().previousBackStackEntry?.savedStateHandle?.set(KEY_SELECTED_RACE_ID, race.id)
        dismiss()
    }

    /**
     * The block detaches the recycler's adapter, which is a field that outlives the view.
     */
    val binding by viewBinding(FragmentRaceListBottomSheetBinding::bind) { recycler.adapter = null }

    val viewModel by viewModels<RaceListViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = adapter
        viewModel.races.observe(viewLifecycleOwner, FragmentObserver(this, 20))
    }

    companion object {
        /**
         * Also read by RankingListFragment, so both sides must use this key.
         */
        const val KEY_SELECTED_RACE_ID = "selected_race_id"
    }
}
