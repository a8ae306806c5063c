package participants

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.PagerItemParticipantBinding
import util.setOnItemClickListener

/** A followed participant's card on the live map; [job] updates its progress while the race runs. */
class ParticipantViewHolder(
    val binding: PagerItemParticipantBinding,
    val scope: LifecycleCoroutineScope,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var job: Job? = null

    init {
        setOnItemClickListener(onClick)
    }

    /** Clears what the previous participant left: photo and status. */
    fun reset() {
        binding.image.setImageDrawable(null)
        binding.status.text = null
    }

    /** Before the race: its start time; after it: the participant's time, if they finished. */
    fun bindFinished(participant: Participant) {
        binding.status.text = participant.time ?: participant.race?.startTime?.toLocalTime()?.toString()
        binding.status.isVisible = binding.status.text.isNotEmpty()
    }
}
