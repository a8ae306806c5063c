/*
 * Shows one RecyclerView row per filter key and turns user input on each row into a new
 * EventFilterState. The view type is the key's ordinal, so each key gets its own holder, and
 * binding casts the item's selected value to the type that key carries. Every holder callback
 * copies currentFilter with one field replaced and passes the copy to onFilterChanged. The adapter
 * never assigns currentFilter itself, so the caller must update it, and submit a new list, before
 * the next change, or that change starts from stale state. Expansion lives in selectedKeys, which
 * onExpanded toggles before rebinding the affected row.
 */
package eventfilter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import nu.veldezo.event_core.databinding.ItemEventFilterCountryBinding
import nu.veldezo.event_core.databinding.ItemEventFilterDateRangeBinding
import nu.veldezo.event_core.databinding.ItemEventFilterDistanceBinding
import nu.veldezo.event_core.databinding.ItemEventFilterRaceStateBinding
import nu.veldezo.event_core.databinding.ItemEventFilterSportBinding
import events.tracx.halvemarathonrotterdam.R
import extensions.afterTextChanged
import filterholders.CountryFilterViewHolder
import filterholders.DateRangeFilterViewHolder
import filterholders.DistanceFilterViewHolder
import filterholders.RaceStateFilterViewHolder
import filterholders.SportFilterViewHolder
import filters.EventFilterState
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlin.math.min
import countries.Country
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/**
 * The adapter taking care of the filter items and its UI elements
 * @param supportedSports The supported sports
 * @param onFilterChanged Callback function for when a filter is changed
 */
class EventFilterAdapter(
	private val fragmentManager: FragmentManager,
	private val supportedSports: List<Sport>,
	@JvmField val expandable: Boolean,
	private val onFilterChanged: (EventFilterState) -> Unit
) :
	ListAdapter<EventFilterItem<*>, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

	/**
	 * Base state that every callback copies from; if it is not updated after a change, a later
	 * edit to another filter would drop the earlier one.
	 */
	@JvmField
	var currentFilter = EventFilterState()
	/**
	 * Keys the user expanded by tapping a header; a filter with a selection is shown expanded
	 * whether or not its key is here.
	 */
	@JvmField val selectedKeys = arrayListOf<EventFilterKey>()

	// Toggles whether the filter with the given key is expanded
	private val onExpanded: (EventFilterKey) -> Unit = { key ->
		if (selectedKeys.contains(key)) {
			// Collapsing only removes the key; a row whose item has a non-null selection still
			// stays open, because isFilterActive also checks the selection.
			selectedKeys.remove(key)
		} else {
			selectedKeys.add(key)
		}
		notifyItemChanged(currentList.indexOfFirst { it.key == key })
	}

	/**
	 * Helper function which determines if a filter should be expanded or not (and its content is visible)
	 */
	fun isFilterActive(filterItem: EventFilterItem<*>) =
		selectedKeys.contains(filterItem.key) || filterItem.selected != null

	/**
	 * The ordinal doubles as the view type, so onCreateViewHolder can map it back to a key without
	 * extra lookup.
	 */
	override fun getItemViewType(position: Int): Int {
		val currentItem = getItem(position)

		return currentItem.key.ordinal
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			// Any ordinal other than SPORT, DISTANCE, COUNTRY or STATE falls through to the date
			// range holder in the else branch.
			EventFilterKey.SPORT.ordinal -> SportFilterViewHolder(
				ItemEventFilterSportBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				supportedSports = supportedSports,
				onExpanded = onExpanded,
				onSportToggled = { selectedSport ->
					// Update the current sports list
					(currentFilter.sports?.toMutableList() ?: arrayListOf()).let { mutableSports ->
						if (mutableSports.contains(selectedSport.sport)) {
							// An empty list is sent as null so that no sports means no sport
							// filter; for example, toggling RUN off in [RUN] gives [] and then
							// null.
							mutableSports.remove(selectedSport.sport)
						} else {
							mutableSports.add(selectedSport.sport)
						}

						// Update the filter
						onFilterChanged(
							currentFilter.copy(
								sports = mutableSports.takeIf { it.isNotEmpty() }
							)
						)
					}
				}
			)

			// The slider range is forwarded unchanged; any checking of its bounds happens only
			// when binding.
			EventFilterKey.DISTANCE.ordinal -> DistanceFilterViewHolder(
				ItemEventFilterDistanceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				onDistanceChanged = { range ->
					onFilterChanged(
						currentFilter.copy(
							distance = range
						)
					)
				}

			)
			EventFilterKey.COUNTRY.ordinal -> CountryFilterViewHolder(
				ItemEventFilterCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				onCountryChanged = { country ->
					onFilterChanged(
						currentFilter.copy(
							country = country
						)
					)
				}
			)
			// The list of states from the holder replaces races wholesale rather than being
			// merged.
			EventFilterKey.STATE.ordinal -> RaceStateFilterViewHolder(
				ItemEventFilterRaceStateBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				onRaceStateChanged = { states ->
					onFilterChanged(
						currentFilter.copy(
							races = states
						)
					)
				}
			)
			else -> DateRangeFilterViewHolder(
				ItemEventFilterDateRangeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				showDatePicker = { picker -> picker.show(fragmentManager, null) },
				onExpanded = onExpanded,
				onRangeChanged = { range ->
					onFilterChanged(
						currentFilter.copy(
							dateRange = range
						)
					)
				}
			)
		}
	}

	/**
	 * Each cast below is correct only because the view type came from the same item's key, so the
	 * holder type and the selected type match.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val currentItem = getItem(position)

		when (holder) {
			is SportFilterViewHolder -> {
				@Suppress("UNCHECKED_CAST")
				val castItem = currentItem as EventFilterItem<List<Sport>?>

				// Update expanded state
				isFilterActive(castItem).let { isExpanded ->
					holder.binding.sportRecycler.isVisible = isExpanded
					holder.binding.plusMinusIcon.setImageResource(if (isExpanded) R.drawable.ic_minus_small else R.drawable.ic_plus_small)
				}

				// Listeners are reset on every bind because a recycled holder may have last shown
				// a different item.
				holder.binding.sportHeader.setOnClickListener {
					holder.onExpanded(castItem.key)
				}

				// UNKNOWN is never offered as a toggle; with a null selection the fallback check
				// on an empty list is always false, so every toggle starts off.
				holder.adapter.submitList(
					holder.supportedSports
						.filter { it != Sport.UNKNOWN }
						.map { sport ->
							SportToggleItem(
								sport = sport,
								enabled = castItem.selected?.contains(sport) ?: emptyList<Sport>().contains(
									sport
								)
							)
						}
				)
			}

			is DateRangeFilterViewHolder -> {
				@Suppress("UNCHECKED_CAST")
				val castItem = currentItem as EventFilterItem<DateRange?>
				// The quarter presets built below carry isCustom = true, so this flag marks a
				// preset choice rather than a range picked in the dialog.
				val customSelected = castItem.selected?.isCustom == true

				// Update expanded state
				isFilterActive(castItem).let { isExpanded ->
					holder.binding.dateContent.isVisible = isExpanded
					holder.binding.plusMinusIcon.setImageResource(if (isExpanded) R.drawable.ic_minus_small else R.drawable.ic_plus_small)
				}

				holder.binding.dateHeader.setOnClickListener {
					holder.onExpanded(castItem.key)
				}

				// When a preset is selected the picker opens empty; otherwise it is seeded with
				// the current start and end, either of which may be null.
				val picker = if (customSelected) {
					holder.createDatePicker(null, null)
				} else {
					holder.createDatePicker(castItem.selected?.startTime, castItem.selected?.endTime)
				}

				// Builds the four quarters of the current year in UTC, each ending one second
				// before the next quarter starts; for example, the second runs from the first of
				// April up to one second before the first of July. They are rebuilt from
				// LocalDate.now() on every bind.
				val ranges = LocalDate.now()
					.withMonth(1)
					.withDayOfMonth(1)
					.atStartOfDay(ZoneOffset.UTC)
					.let { yearStart ->
						listOf(
							DateRange(
								startTime = yearStart,
								endTime = yearStart.withMonth(4).minusSeconds(1),
								isCustom = true
							),
							DateRange(
								startTime = yearStart.withMonth(4),
								endTime = yearStart.withMonth(7).minusSeconds(1),
								isCustom = true
							),
							DateRange(
								startTime = yearStart.withMonth(7),
								endTime = yearStart.withMonth(10).minusSeconds(1),
								isCustom = true
							),
							DateRange(
								startTime = yearStart.withMonth(10),
								endTime = yearStart.plusYears(1).withMonth(1).minusSeconds(1),
								isCustom = true
							),
						)
					}

				// Lets the range adapter mark whichever preset equals the current selection.
				holder.adapter.preSelectedRange = castItem.selected

				holder.adapter.submitList(ranges)

				holder.binding.customRangeContainer.setOnClickListener {
					holder.showDatePicker(picker)
				}

				// For a non-preset range the text joins the dates with the till string, padded by
				// the nbsp value on each side; a range with only one end shows just that date, and
				// a null range shows the placeholder.
				if (!customSelected) {
					holder.binding.dateText.text = castItem.selected?.let { range ->
						val nbsp = " "
						val nbspTill = nbsp + holder.binding.dateText.context.getString(R.string.date_range_till) + nbsp
						listOfNotNull(range.startTime, range.endTime).joinToString(nbspTill) { it.format(DateTimeFormatter.ISO_LOCAL_DATE) }
					}
						?: holder.binding.dateText.context.getString(R.string.event_filter_date_range_custom_range_placeholder)

					// The old watcher is removed first so a recycled holder never stacks watchers;
					// the new one swaps the search and clear icons as the text empties or fills.
					holder.binding.dateText.removeTextChangedListener(holder.textWatcher)
					holder.textWatcher = holder.binding.dateText.addTextChangedListener {
						holder.binding.iconImageView.isInvisible = it.isNullOrEmpty().not()
						holder.binding.clearIconImageView.isVisible = it?.isNotEmpty() == true
					}

					// The text was set before the watcher was attached, so the icon states for
					// this bind are set directly here.
					holder.binding.iconImageView.isInvisible = castItem.selected != null

					holder.binding.clearIconImageView.imageTintList = ColorStateList.valueOf(MaterialColors.getColor(holder.binding.clearIconImageView, R.attr.colorPrimary))

					holder.binding.clearIconImageView.setOnClickListener {
						// Clearing reports a null range, which drops the date filter from the next
						// state.
						holder.onRangeChanged(null)
					}

					holder.binding.clearIconImageView.isVisible = castItem.selected != null
				} else {
					// With a preset selected, the text field falls back to the placeholder and
					// shows no clear icon.
					holder.binding.dateText.setText(R.string.event_filter_date_range_custom_range_placeholder)
					holder.binding.iconImageView.isVisible = true
					holder.binding.clearIconImageView.isVisible = false
				}
			}

			is CountryFilterViewHolder -> {
				@Suppress("UNCHECKED_CAST")
				val castItem = currentItem as EventFilterItem<Country?>

				holder.binding.editText.setOnClickListener {
					holder.onCountryClicked()
				}
				// The watcher is detached before setText so showing the stored name is not
				// reported back as a user edit; it is attached again afterwards.
				holder.binding.editText.removeTextChangedListener(holder.textWatcher)
				holder.binding.editText.setText(castItem.selected?.name ?: "")

				holder.textWatcher = holder.binding.editText.afterTextChanged {
					holder.onCountryChanged(it)
				}


				holder.binding.iconImageView.isVisible = castItem.selected == null


				holder.binding.clearIconImageView.imageTintList = ColorStateList.valueOf(
					MaterialColors.getColor(
						holder.binding.clearIconImageView,
						R.attr.colorPrimary
					)
				)

				holder.binding.clearIconImageView.setOnClickListener {
					holder.onClearCountry()
				}

				holder.binding.clearIconImageView.isVisible = castItem.selected != null
			}

			is DistanceFilterViewHolder -> {
				@Suppress("UNCHECKED_CAST")
				val castItem = currentItem as EventFilterItem<List<Int>?>

				// Old listeners are cleared so setting values below cannot fire them and repeated
				// binds do not add duplicates; the thumb uses the primary colour only while a
				// distance is selected.
				holder.binding.slider.apply {
					clearOnChangeListeners()
					clearOnSliderTouchListeners()
					thumbTintList = ColorStateList.valueOf(
						MaterialColors.getColor(
							this,
							if (!castItem.selected.isNullOrEmpty()) R.attr.colorPrimary else R.attr.colorOnBackground
						)
					)


					// Fixed slider bounds of 1 to 200; stored values outside them are pulled back
					// in below.
					valueFrom = 1f
					valueTo = 200f

					addOnSliderTouchListener(
						holder.onSliderStarted(
							this
						)
					)
					addOnSliderTouchListener(
						holder.onSliderStopped()
					)
				}


				// Missing ends default to the slider bounds. [10, 50] stays 10 to 50. A reversed
				// [60, 20] becomes 15 to 65 (to minus 5, from plus 5). [0, 50] becomes 1 to 50,
				// and a single value [30] gives 30 to 30.
				castItem.selected.let {
					val from = it?.firstOrNull()?.toFloat() ?: holder.binding.slider.valueFrom
					val to = it?.lastOrNull()?.toFloat() ?: holder.binding.slider.valueTo

					val sanitizedFrom = if (holder.binding.slider.valueFrom <= from && from <= to) {
						from
					} else if (to <= from && from <= holder.binding.slider.valueTo) {
						max(holder.binding.slider.valueFrom, to - 5)
					} else {
						holder.binding.slider.valueFrom
					}

					val sanitizedTo = if (from <= to && to <= holder.binding.slider.valueTo) {
						to
					} else if (holder.binding.slider.valueFrom <= to && to <= from) {
						min(holder.binding.slider.valueTo, from + 5)
					} else {
						holder.binding.slider.valueTo
					}

					holder.binding.slider.values =
						listOf(sanitizedFrom, sanitizedTo)
				}
			}

			is RaceStateFilterViewHolder -> {
				@Suppress("UNCHECKED_CAST")
				val castItem = currentItem as EventFilterItem<List<RaceState>?>

				// The switch is on only when the selection is exactly [AFTER]; any other list, or
				// null, leaves it off.
				val isFinished = castItem.selected?.size == 1 && castItem.selected?.contains(RaceState.AFTER) == true

				(holder.binding.switchView).apply {
					// The listener is removed before setting isChecked so binding does not send a
					// race state change.
					setOnCheckedChangeListener(null)

					isChecked = isFinished
					setOnCheckedChangeListener { _, isChecked ->
						holder.onRaceStateChanged(isChecked)
					}
				}
			}
		}
	}

	companion object {
		/**
		 * Rows are matched by key, so each filter keeps its row; contents are compared with the
		 * item's equals, which decides whether a changed selection triggers a rebind.
		 */
		private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventFilterItem<*>>() {
			override fun areItemsTheSame(oldItem: EventFilterItem<*>, newItem: EventFilterItem<*>) = oldItem.key == newItem.key

			override fun areContentsTheSame(oldItem: EventFilterItem<*>, newItem: EventFilterItem<*>) = oldItem == newItem
		}
	}
}
