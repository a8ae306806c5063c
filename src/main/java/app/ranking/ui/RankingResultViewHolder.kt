/*
 * Row holder for ranking results, plus the Participant diff callback that adapters share. bind
 * fills in the position, name, number and time. ticker holds a job that the adapter starts to keep
 * the time updated.
 */
package app.ranking.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.databinding.ItemRankingResultBinding

class RankingResultViewHolder(val binding: ItemRankingResultBinding) : RecyclerView.ViewHolder(binding.root) {

    var ticker: Job? = null

    fun bind(participant: Participant, state: RaceState) = binding.run {
        // Before the race starts, or when there is no position, the row shows a dash.
        position.text = participant.position?.takeIf { state != RaceState.BEFORE }?.toString() ?: "-"
        name.text = participant.fullName()
        number.text = participant.number()
        // A null time shows as empty text.
        time.text = participant.time.orEmpty()
    }

    companion object {
        fun create(parent: ViewGroup) =
            RankingResultViewHolder(ItemRankingResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

object ParticipantDiff : DiffUtil.ItemCallback<Participant>() {
    override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.id == newItem.id
    /**
     * Content uses Participant's equals, so only changes it sees make a row rebind.
     */
    override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
}
