/*
 * Row holder for a participant: it hands onClick to setOnItemClickListener, reset empties the
 * image and status, and bindFinished shows a time.
 */
package participants

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.PagerItemParticipantBinding
import util.setOnItemClickListener

class ParticipantViewHolder(
    val binding: PagerItemParticipantBinding,
    val scope: LifecycleCoroutineScope,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var job: Job? = null

    init {
        setOnItemClickListener(onClick)
    }

    fun reset() {
        binding.image.setImageDrawable(null)
        binding.status.text = null
    }

    fun bindFinished(participant: Participant) {
        binding.status.text = participant.time ?: participant.race?.startTime?.toLocalTime()?.toString()
        // When both the time and the start time are null, the text becomes empty, which hides the
        // status.
        binding.status.isVisible = binding.status.text.isNotEmpty()
    }
}
