/*
 * Each bind derives the race state, which defaults to BEFORE when no race is set. It shows the
 * previous-results hint only on the first row and only when requested. The state's ordinal picks
 * the click callback. A per-holder ticker rewrites the elapsed time every second and is cancelled
 * on rebind or recycle.
 */
package app.ranking.ui

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState

/**
 * Search results in a ranking. A click goes to the callback for the race's state (before, during, after, cancelled);
 * during the race an unfinished participant's running time ticks in [scope].
 */
class SearchRankingAdapter(
    private val scope: LifecycleCoroutineScope,
    onBeforeClick: (View, Participant) -> Unit,
    onDuringClick: (View, Participant) -> Unit,
    onAfterClick: (View, Participant) -> Unit,
    onCancelledClick: (View, Participant) -> Unit,
) : ListAdapter<Participant, RankingResultViewHolder>(ParticipantDiff) {

    /**
     * The order must match RaceState's declaration, because the list is indexed by ordinal; a
     * state past the fourth would be out of range.
     */
    private val onClick = listOf(onBeforeClick, onDuringClick, onAfterClick, onCancelledClick)

    var race: Race? = null
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    var onLoadMore: () -> Unit = {}

    private var showPrevious = false
    private var hasNext = false

    fun submit(list: List<@JvmWildcard Participant>, showPrevious: Boolean, hasNext: Boolean) {
        this.showPrevious = showPrevious
        this.hasNext = hasNext
        // The commit callback redraws every row, because the flags changed but DiffUtil sees only
        // changes to items.
        submitList(list) { notifyItemRangeChanged(0, itemCount) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RankingResultViewHolder.create(parent)

    override fun onBindViewHolder(holder: RankingResultViewHolder, position: Int) {
        val participant = getItem(position)
        val state = race?.state ?: RaceState.BEFORE
        holder.bind(participant, state)
        holder.binding.previousHint.isVisible = showPrevious && position == 0
        holder.itemView.setOnClickListener { onClick[state.ordinal](it, participant) }
        holder.ticker?.cancel()
        // Only runners who have started and not yet finished tick; other rows keep the time set by
        // bind.
        if (state == RaceState.DURING && participant.startedAt != null && participant.finishedAt == null) {
            holder.ticker = scope.launch {
                while (true) {
                    // formatElapsedTime writes seconds as MM:SS or H:MM:SS; for example, 3725
                    // becomes 1:02:05.
                    holder.binding.time.text = DateUtils.formatElapsedTime(participant.stats().elapsedSeconds)
                    delay(1000L)
                }
            }
        }
        // Every bind of the last row while hasNext holds calls onLoadMore again.
        if (hasNext && position == itemCount - 1) onLoadMore()
    }

    override fun onViewRecycled(holder: RankingResultViewHolder) {
        holder.ticker?.cancel()
    }
}
