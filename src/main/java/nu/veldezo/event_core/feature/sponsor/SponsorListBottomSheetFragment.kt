/*
 * Bottom sheet listing the active event's sponsors; tapping a sponsor opens its url. The view
 * model fetches once the list is observed and emits an empty list on failure. The fragment hands
 * each list to a numbered observer, not straight to the adapter.
 */
package nu.veldezo.event_core.feature.sponsor

import adapter.TextListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import browser.openUrl
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.databinding.FragmentSponsorListBinding
import repository.EventRepository
import result.dataOrNull
import store.ActiveEventStore

@AndroidEntryPoint
class SponsorListBottomSheetFragment : Hilt_SponsorListBottomSheetFragment(R.layout.fragment_sponsor_list) {

    val binding by viewBinding(FragmentSponsorListBinding::bind)
    private val viewModel: SponsorListViewModel by viewModels()

    @JvmField
    val adapter = TextListAdapter<Sponsor>({ listOfNotNull(it.name, it.description).joinToString("\n") }) { openUrl(it.url) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = adapter
        viewModel.sponsors.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 26))
    }
}

class SponsorListViewModel @Inject constructor(eventRepository: EventRepository) : ViewModel() {
    val sponsors = liveData { emit(eventRepository.getSponsors(ActiveEventStore.getEventId()).dataOrNull().orEmpty()) }
}
