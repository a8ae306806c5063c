/*
 * Lists an event's races one day at a time, with a tab for each day. The view model supplies the
 * days and the races of the selected day. Picking a tab writes that day into selectedDay, which
 * refilters dayRaces and is also observed here. Each row shows the race's localized start time,
 * name and distance.
 */
package nu.veldezo.event_core.feature.timetable

import adapter.TextListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.observer.FragmentObserver
import app.observers.ViewClickDispatcher
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.lazyNavController
import extensions.viewBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.FragmentTimetableBinding

@AndroidEntryPoint
class TimetableFragment : Hilt_TimetableFragment(R.layout.fragment_timetable) {

    val binding by viewBinding(FragmentTimetableBinding::bind)
    val viewModel: TimetableViewModel by viewModels()
    val args: TimetableFragmentArgs by navArgs()

    @JvmField
    val navController = lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Row text is the start time, two spaces, the name, a middle dot and the display distance.
        val adapter = TextListAdapter<Race>({ "${it.startTime.format(TIME)}  ${it.name} · ${it.displayDistance}" })
        binding.recycler.adapter = adapter
        binding.back.setOnClickListener { findNavController().popBackStack() }
        binding.showMap.setOnClickListener(ViewClickDispatcher(this, 26))
        binding.days.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.selectedDay.value = tab.tag as String
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewModel.days.observe(viewLifecycleOwner) { days ->
            binding.days.removeAllTabs()
            // Keeps the chosen day across tab rebuilds and falls back to the first day when none
            // is chosen; if the chosen day is not in the list, no tab is added as selected.
            val selected = viewModel.selectedDay.value ?: days.firstOrNull()
            // Each tab's tag is the day string read back in onTabSelected, so tag and text must
            // match the values in days.
            days.forEach { day -> binding.days.addTab(binding.days.newTab().setText(day).setTag(day), day == selected) }
        }
        viewModel.dayRaces.observe(viewLifecycleOwner, adapter::submitList)
        viewModel.selectedDay.observe(viewLifecycleOwner, FragmentObserver(this, 3))
        viewModel.isLoading.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 27))
    }

    private companion object {
        /**
         * Short localized style, so the hour format follows the device locale.
         */
        val TIME: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    }
}

class TimetableFragmentArgs(@JvmField val eventId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TimetableFragmentArgs(bundle.getLong("eventId"))
    }
}
