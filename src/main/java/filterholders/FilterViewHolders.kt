/*
 * View holders for the sections of the event filter. Each keeps its binding and turns user input
 * into a filter value for a callback, where null turns that filter off. Sports come from a chip
 * list, the date range from preset chips or a date range picker, and the country from a list
 * dialog or a typed name. Distance comes from a range slider and race state from a finished
 * toggle. onExpanded and showDatePicker are only stored here; no method in these classes calls
 * them.
 */
package filterholders

import android.content.res.ColorStateList
import android.text.TextWatcher
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.RangeSlider
import countries.Country
import eventfilter.SportToggleItem
import events.tracx.halvemarathonrotterdam.R
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.ItemEventFilterCountryBinding
import nu.veldezo.event_core.databinding.ItemEventFilterDateRangeBinding
import nu.veldezo.event_core.databinding.ItemEventFilterDistanceBinding
import nu.veldezo.event_core.databinding.ItemEventFilterRaceStateBinding
import nu.veldezo.event_core.databinding.ItemEventFilterSportBinding
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

class SportFilterViewHolder(
    val binding: ItemEventFilterSportBinding,
    val supportedSports: List<Sport>,
    val onExpanded: (EventFilterKey) -> Unit,
    onSportToggled: (SportToggleItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created and attached to sportRecycler once per holder; each toggle goes straight to
     * onSportToggled.
     */
    val adapter = SportToggleAdapter(onSportToggled).also { binding.sportRecycler.adapter = it }
}

class DateRangeFilterViewHolder(
    val binding: ItemEventFilterDateRangeBinding,
    val showDatePicker: (DialogFragment) -> Unit,
    val onExpanded: (EventFilterKey) -> Unit,
    val onRangeChanged: (DateRange?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Tapping the chip equal to preSelectedRange sends null, which clears the range; any other
     * chip sends itself. adapter is read at tap time, after this property has been set.
     */
    val adapter: DateRangeAdapter = DateRangeAdapter { range -> onRangeChanged(range.takeIf { it != adapter.preSelectedRange }) }
        .also { binding.rangeRecycler.adapter = it }

    /** The date text's watcher of the last bind, replaced at the next. */
    var textWatcher: TextWatcher? = null

    /**
     * Builds a date range picker that is preselected only when start is known; a null end leaves
     * the preselection open-ended. Confirming reports the chosen days through onRangeChanged.
     */
    fun createDatePicker(start: ZonedDateTime?, end: ZonedDateTime?): DialogFragment {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        if (start != null) builder.setSelection(androidx.core.util.Pair(start.millis(), end?.millis()))
        return builder.build().apply {
            // Each picked millis value is read in UTC. The end moves to the last second of its
            // day, so picking days D1 to D3 gives D1 00:00:00 to D3 23:59:59 UTC. With no end day,
            // the range stays open.
            addOnPositiveButtonClickListener { days ->
                onRangeChanged(DateRange(utc(days.first), days.second?.let { utc(it).plusDays(1).minusSeconds(1) }, isCustom = false))
            }
        }
    }

    /**
     * Epoch millis of this instant, the form the picker selection takes.
     */
    private fun ZonedDateTime.millis() = toInstant().toEpochMilli()

    private fun utc(millis: Long) = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC)
}

class CountryFilterViewHolder(
    val binding: ItemEventFilterCountryBinding,
    private val onCountryChanged: (Country?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** The country text's watcher of the last bind, replaced at the next. */
    var textWatcher: TextWatcher? = null

    /**
     * The dialog lists names from a single Country.all() call, and which indexes that same list,
     * so the tapped row maps back to its country.
     */
    fun onCountryClicked() {
        val countries = Country.all()
        MaterialAlertDialogBuilder(binding.root.context)
            .setItems(countries.map { it.name }.toTypedArray()) { _, which -> onCountryChanged(countries[which]) }
            .show()
    }

    /**
     * Matches a typed name to a country ignoring case, but only in full. Unmatched text, such as a
     * partial name, calls nothing.
     */
    fun onCountryChanged(name: String) {
        Country.all().find { it.name.equals(name, ignoreCase = true) }?.let(onCountryChanged::invoke)
    }

    /**
     * Sends null, which turns the country filter off.
     */
    fun onClearCountry() = onCountryChanged.invoke(null)
}

class DistanceFilterViewHolder(
    val binding: ItemEventFilterDistanceBinding,
    private val onDistanceChanged: (List<Int>?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Returns a listener that tints slider's thumbs with colorPrimary when a touch starts;
     * stopping does nothing.
     */
    fun onSliderStarted(slider: RangeSlider) = object : RangeSlider.OnSliderTouchListener {
        override fun onStartTrackingTouch(touched: RangeSlider) {
            slider.thumbTintList = ColorStateList.valueOf(MaterialColors.getColor(slider, R.attr.colorPrimary))
        }

        override fun onStopTrackingTouch(touched: RangeSlider) = Unit
    }

    fun onSliderStopped() = object : RangeSlider.OnSliderTouchListener {
        override fun onStartTrackingTouch(touched: RangeSlider) = Unit

        override fun onStopTrackingTouch(touched: RangeSlider) {
            // Thumb values are truncated to Int, and the filter is off when they equal the
            // slider's full span. On a 0 to 100 slider, thumbs at 0 and 100 send null, while
            // thumbs at 5.0 and 42.7 send [5, 42].
            val range = touched.values.map { it.toInt() }
            onDistanceChanged(range.takeIf { it != listOf(touched.valueFrom.toInt(), touched.valueTo.toInt()) })
        }
    }
}

class RaceStateFilterViewHolder(
    val binding: ItemEventFilterRaceStateBinding,
    private val onRaceStateChanged: (List<RaceState>?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Checked keeps only finished races, [AFTER]; unchecked sends null, which leaves race state
     * unfiltered.
     */
    fun onRaceStateChanged(finished: Boolean) = onRaceStateChanged.invoke(if (finished) listOf(RaceState.AFTER) else null)
}
