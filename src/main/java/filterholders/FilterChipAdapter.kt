/*
 * Chip lists for the event filter. FilterChipAdapter makes one checkable SportChip per row, leaves
 * text and check state to a subclass's bind, and points the holder's click at the bound item. Its
 * diff callback uses equals for both identity and contents, so an item that changed counts as
 * removed and inserted. SportToggleAdapter shows a sport checked by its enabled flag;
 * DateRangeAdapter labels a range by its months and checks the one equal to preSelectedRange.
 */
package filterholders

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.chip.Chip
import filters.FilterItemViewHolder
import eventfilter.SportToggleItem
import java.time.format.DateTimeFormatter
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

abstract class FilterChipAdapter<T : Any>(private val onClick: (T) -> Unit) : ListAdapter<T, FilterItemViewHolder>(
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
) {
    abstract fun bind(chip: Chip, item: T)

    /** Binds every chip again: a tapped chip checks itself, and an unchanged item is not bound again. */
    override fun submitList(list: List<T>?) = super.submitList(list) { notifyItemRangeChanged(0, itemCount) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterItemViewHolder(SportChip(parent.context).apply { isCheckable = true })

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        val item = getItem(position)
        bind(holder.itemView as Chip, item)
        // Set at every bind, since a recycled holder may now show a different item.
        holder.onClick = { onClick(item) }
    }
}

class SportToggleAdapter(onClick: (SportToggleItem) -> Unit) : FilterChipAdapter<SportToggleItem>(onClick) {
    override fun bind(chip: Chip, item: SportToggleItem) {
        (chip as SportChip).setSport(item.sport)
        chip.isChecked = item.enabled
    }
}

class DateRangeAdapter(onClick: (DateRange) -> Unit) : FilterChipAdapter<DateRange>(onClick) {
    /**
     * Changing this alone rebinds nothing; the chips reflect it after the next submitList, which
     * rebinds all rows.
     */
    var preSelectedRange: DateRange? = null

    override fun bind(chip: Chip, item: DateRange) {
        // Null ends are left out. In an English locale, a range starting in March and ending in
        // May reads "Mar – May", and one with only a start reads "Mar". Month names follow the
        // default locale.
        chip.text = listOfNotNull(item.startTime, item.endTime).joinToString(" – ") { it.format(MONTH) }
        chip.isChecked = item == preSelectedRange
    }

    private companion object {
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM")
    }
}
