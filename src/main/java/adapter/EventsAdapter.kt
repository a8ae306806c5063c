/*
 * Binds paged event cards for a RecyclerView. Callers hand each page to submitPage, which appends
 * a null placeholder when more pages exist. The adapter renders that null as a spinner, and
 * binding the spinner triggers the next-page callback. Cards are matched by event id, so an
 * updated event animates in place.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.ItemEventBinding

/**
 * Event cards (image, name, date and place, save and more-info buttons). [submitPage] ends the list with a loading
 * row that asks [onLoadMore] for the next page; [isCapped] keeps each name to one line.
 */
class EventsAdapter(
    private val isCapped: Boolean,
    private val onEventClick: (Event) -> Unit,
    private val onEventSaveClick: (Event) -> Unit,
    private val onMoreInfoClick: (Event) -> Unit,
    private val onLoadMore: () -> Unit = {},
) : ListAdapter<Event?, RecyclerView.ViewHolder>(DIFF) {

    // Example: three events with hasMore true submit four items, the last one null. submitList
    // replaces the whole list, so a page submitted on its own drops the earlier rows.
    fun submitPage(events: List<Event>, hasMore: Boolean) = submitList(if (hasMore) events + null else events)

    override fun getItemViewType(position: Int) = if (getItem(position) == null) LOADING else EVENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == LOADING) object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        else EventViewHolder(ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding the null placeholder fires onLoadMore and returns. The request therefore repeats
        // each time the loading row is rebound.
        val event = getItem(position) ?: return onLoadMore()
        with((holder as EventViewHolder).binding) {
            name.text = event.name
            name.maxLines = if (isCapped) 1 else Int.MAX_VALUE
            // A missing date or city is skipped, so the separator only appears when both exist;
            // with neither, the line is empty.
            details.text = listOfNotNull(event.startDate?.format(DATE), event.city).joinToString(" · ")
            image.load(event.imageUrl)
            save.setImageResource(if (event.saved) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
            root.setOnClickListener { onEventClick(event) }
            save.setOnClickListener { onEventSaveClick(event) }
            moreInfo.setOnClickListener { onMoreInfoClick(event) }
        }
    }

    class EventViewHolder(val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val EVENT = 0
        const val LOADING = 1
        /**
         * The medium localized style follows the device locale.
         */
        val DATE: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        /**
         * Non-null parameters work here because the list differ compares null placeholders itself
         * and only calls these callbacks for two events.
         */
        val DIFF = object : DiffUtil.ItemCallback<Event?>() {
            override fun areItemsTheSame(oldItem: Event, newItem: Event) = oldItem.id == newItem.id
            // Content equality is Event's equals, so only changes it sees make a card rebind.
            override fun areContentsTheSame(oldItem: Event, newItem: Event) = oldItem == newItem
        }
    }
}
