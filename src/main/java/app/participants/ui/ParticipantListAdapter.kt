/*
 * Participant list whose rows refresh live. Favourites and the event theme are set separately and
 * redraw all rows. Binding a mid-race participant starts a stats coroutine, which is cancelled on
 * rebind or recycle. The hasMore flag, set on each submit, makes the last row trigger onLoadMore.
 */
package app.participants.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import coil.load
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.databinding.GlobalParticipantItemBinding
import nu.veldezo.shared.data.model.Pagination
import app.tracking.ParticipantAdapter

/**
 * Participant rows (photo, race progress, name, start number, position, favourite star). Rows of
 * unranked participants open only with [allowClickOnUnranked]; the last row of a list with more
 * pages asks for the next one through [onLoadMore].
 */
class ParticipantListAdapter(
    private val scope: LifecycleCoroutineScope,
    private val allowClickOnUnranked: Boolean = false,
    private var onParticipantClicked: (Participant) -> Unit = {},
    private val onParticipantFavoriteChanged: (Participant) -> Unit = {},
    private val onParticipantRankingClicked: (Participant, Int?) -> Unit = { _, _ -> },
) : ListAdapter<Participant, GlobalParticipantViewHolder>(ParticipantAdapter.DIFF_CALLBACK) {

    // Set by submit before the list is diffed, so binds of the last row see the new value.
    private var hasMore = false

    var onLoadMore: () -> Unit = {}

    var favorites: List<Participant> = emptyList()
        set(value) {
            field = value
            // Redraws rows without changing the list, since the star state lives outside the
            // items.
            notifyItemRangeChanged(0, itemCount)
        }

    var theme: Event? = null
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    fun setItems(participants: List<Participant>, pagination: Pagination?) =
        submit(participants, pagination?.links?.next != null, null)

    fun submit(participants: List<@JvmWildcard Participant>, hasMore: Boolean, onClick: ((Participant) -> Unit)?) {
        this.hasMore = hasMore
        // A null onClick keeps the previous click handler.
        onClick?.let { onParticipantClicked = it }
        submitList(participants)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GlobalParticipantViewHolder(
        GlobalParticipantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), scope,
    ) { position ->
        getItem(position).takeIf { allowClickOnUnranked || it.position != null }?.let(onParticipantClicked)
    }

    override fun onBindViewHolder(holder: GlobalParticipantViewHolder, position: Int) {
        val participant = getItem(position)
        // Cancel the previous participant's ticker and clear its image first, because holders are
        // reused.
        holder.stats?.cancel()
        holder.clearImage()
        with(holder.binding) {
            name.text = participant.fullName()
            number.text = participant.number()
            this.position.text = participant.position?.toString().orEmpty()
            this.position.setOnClickListener { onParticipantRankingClicked(participant, participant.position) }
            participant.profile?.imageUrl?.let { image.load(it) }
            favorite.setImageResource(if (favorites.any { it.id == participant.id }) android.R.drawable.star_on else android.R.drawable.star_off)
            // The theme colour must be a string Color.parseColor accepts, or it throws. With no
            // theme, the tint is removed.
            favorite.imageTintList = theme?.primaryColor?.let { ColorStateList.valueOf(Color.parseColor(it)) }
            favorite.setOnClickListener { onParticipantFavoriteChanged(participant) }
            // A null race does not equal BEFORE, so the bar is shown.
            progress.isVisible = participant.race?.state != RaceState.BEFORE
            progress.progress = participant.stats().percentage
        }
        if (participant.race?.state == RaceState.DURING) {
            // The job runs in the lifecycle scope, so it also ends when that lifecycle is
            // destroyed.
            holder.stats = scope.launch { AutoUpdateStatsCoroutine(holder, participant) }
        }
        // Fires on every bind of the last row while hasMore holds, so the same request can repeat
        // until the next submit.
        if (hasMore && position == itemCount - 1) onLoadMore()
    }

    override fun onViewRecycled(holder: GlobalParticipantViewHolder) {
        holder.stats?.cancel()
        holder.clearImage()
    }
}
