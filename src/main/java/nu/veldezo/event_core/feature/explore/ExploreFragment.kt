/*
 * Explore screen for the active event: one timeline request feeds both a header list and a
 * shortcut list. ExploreViewModel starts that request when timeline is first observed and emits
 * only on success, so a failed request leaves both lists empty. The fragment builds text adapters
 * for both lists, sends shortcut taps to a detail sheet and wires the other buttons to navigation.
 */
package nu.veldezo.event_core.feature.explore

import adapter.TextListAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import javax.inject.Inject
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.databinding.FragmentExploreBinding
import repository.EventRepository
import result.dataOrNull
import store.ActiveEventStore

@AndroidEntryPoint
class ExploreFragment : Hilt_ExploreFragment(R.layout.fragment_explore) {

    val binding by viewBinding(FragmentExploreBinding::bind)
    private val viewModel: ExploreViewModel by viewModels()

    @JvmField
    var itemDecoration: RecyclerView.ItemDecoration? = null

    lateinit var shortcutAdapter: TextListAdapter<ListShortcut>
    lateinit var headerAdapter: TextListAdapter<ExploreHeaderComponent>

    /**
     * Looked up anew on each access, so the fragment must be attached to a navigation host
     * whenever it is read.
     */
    val navController: NavController
        get() = findNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each header row shows title and subtitle on separate lines and skips nulls: title "Run"
        // with a null subtitle gives just "Run".
        headerAdapter = TextListAdapter({ listOfNotNull(it.title, it.subtitle).joinToString("\n") })
        shortcutAdapter = TextListAdapter({ it.title.orEmpty() }) { shortcut ->
            navController.navigate(R.id.shortcutDetailBottomSheetFragment, bundleOf("shortcut" to shortcut))
        }
        binding.headerRecycler.adapter = headerAdapter
        binding.widgetRecycler.adapter = shortcutAdapter
        binding.shortcutsHeader.setOnClickListener { navController.navigate(R.id.shortcutListFragment) }
        binding.favorites.setOnClickListener(ViewClickDispatcher(this, 3))
        binding.otherEvents.setOnClickListener { navController.navigate(R.id.eventsFragment) }
        viewModel.header.observe(viewLifecycleOwner, FragmentObserver(this, 7))
        viewModel.shortcuts.observe(viewLifecycleOwner, DispatchingObserver(this, 4))
    }
}

class ExploreViewModel @Inject constructor(eventRepository: EventRepository) : ViewModel() {
    /**
     * Reads the active event id when the block first runs, which is when something first observes
     * timeline through shortcuts or header.
     */
    private val timeline = liveData { eventRepository.getTimeline(ActiveEventStore.getEventId()).dataOrNull()?.let { emit(it) } }
    val shortcuts = timeline.map { it.shortcuts }

    val header = MediatorLiveData<ExploreHeaderComponent>().apply {
        // Takes only the first header component; an empty list leaves header without a value.
        addSource(timeline) { it.headerComponents.firstOrNull()?.let(::setValue) }
    }
}
