/*
 * Shows participants as a diffed list, binds each row together with the shared race state, and
 * reports taps through the onClick callback given at construction.
 */
package nu.veldezo.event_core.feature.ranking

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ranking.ui.ParticipantDiff
import app.ranking.ui.RankingResultViewHolder
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

class RankingResultsAdapter(private val onClick: (Participant) -> Unit) :
    ListAdapter<Participant, RankingResultViewHolder>(ParticipantDiff) {

    /**
     * Read on every bind, so changing it only affects rows that are bound or rebound afterwards.
     */
    var state = RaceState.BEFORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RankingResultViewHolder.create(parent)

    override fun onBindViewHolder(holder: RankingResultViewHolder, position: Int) {
        val participant = getItem(position)
        holder.bind(participant, state)
        holder.itemView.setOnClickListener { onClick(participant) }
    }
}
