/*
 * Lists the active event's shortcuts, taken from its timeline. Tapping one opens the detail bottom
 * sheet with that shortcut under the "shortcut" key. The view model's liveData block runs once
 * shortcuts is observed, with the fetch wrapped in startLoading and stopLoading.
 */
package nu.veldezo.event_core.feature.shortcut

import adapter.TextListAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.liveData
import androidx.navigation.fragment.findNavController
import app.observers.DispatchingObserver
import base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import javax.inject.Inject
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.databinding.FragmentShortcutListBinding
import repository.EventRepository
import result.dataOrNull
import store.ActiveEventStore

@AndroidEntryPoint
class ShortcutListFragment : Hilt_ShortcutListFragment(R.layout.fragment_shortcut_list) {

    val binding by viewBinding(FragmentShortcutListBinding::bind)
    private val viewModel: ShortcutListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rows show the shortcut title, or an empty string when the title is null.
        val adapter = TextListAdapter<ListShortcut>({ it.title.orEmpty() }) { shortcut ->
            findNavController().navigate(R.id.shortcutDetailBottomSheetFragment, bundleOf("shortcut" to shortcut))
        }
        binding.recycler.adapter = adapter
        binding.back.setOnClickListener { findNavController().popBackStack() }
        viewModel.shortcuts.observe(viewLifecycleOwner, adapter::submitList)
        viewModel.isLoading.observe(viewLifecycleOwner, DispatchingObserver(this, 28))
    }
}

class ShortcutListViewModel @Inject constructor(eventRepository: EventRepository) : BaseViewModel() {
    val shortcuts = liveData {
        startLoading()
        // On a failed fetch nothing is emitted, so the list keeps its previous contents, but
        // stopLoading still runs.
        eventRepository.getTimeline(ActiveEventStore.getEventId()).dataOrNull()?.let { emit(it.shortcuts) }
        stopLoading()
    }
}
