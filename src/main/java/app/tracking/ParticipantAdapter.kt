/*
 * Shows participants as rows built from a pager-item binding. While a row's race is in progress,
 * that row runs a progress coroutine; races before or after the event get a finished binding
 * instead. Each launched job is stored both on its holder and in a shared list. A rebind or
 * recycle cancels the row's own job, and detaching the adapter cancels every job left in the list.
 */
package app.tracking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import nu.veldezo.event_core.databinding.PagerItemParticipantBinding
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import participants.ParticipantProgressCoroutine
import participants.ParticipantViewHolder

/**
 * Adapter for [Participant] items.
 */
class ParticipantAdapter(
    private val coroutineScope: LifecycleCoroutineScope,
    private val onParticipantClick: (Participant) -> Unit,
) : ListAdapter<Participant, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * Rows are matched by participant id and redrawn only when the participants are unequal,
         * so the same id with changed fields updates that row in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Participant>() {
            override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean {
                return oldItem == newItem
            }
        }

    }

    /**
     * Progress jobs launched by this adapter and not yet removed, kept so that detaching can
     * cancel them all at once.
     */
    private val jobs = mutableListOf<Job>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The click callback receives an adapter position and looks the item up when the click
        // happens, so it reflects the list as it is then.
        return ParticipantViewHolder(
            binding = PagerItemParticipantBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            scope = coroutineScope,
            onClick = {
                onParticipantClick(getItem(it))
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ParticipantViewHolder) {
            val item = getItem(position)

            // A reused holder may still run the previous row's job. Cancelling and dropping it
            // first keeps at most one job per holder and stops it from writing into the new row.
            holder.job?.cancel()
            holder.job?.let(jobs::remove)
            holder.reset()

            holder.binding.apply {
                followButton.setProfileState(item)

                initials.text = item.initials()
                name.text = item.fullName()
                number.text = item.number()

                item.profile?.imageUrl?.let { url ->
                    image.load(url)
                }
                // Initials are shown only when there is no image URL to load; for example, a
                // participant without a profile shows initials.
                initials.isVisible = item.profile?.imageUrl == null

                // States other than BEFORE, AFTER and DURING leave the row in its reset state with
                // no job.
                when (item.race.raceState) {
                    RaceState.BEFORE, RaceState.AFTER -> {
                        holder.bindFinished(item)
                    }

                    RaceState.DURING -> {
                        // The coroutine waits until the lifecycle is started. Its job is stored on
                        // the holder so that a later rebind or recycle can cancel it.
                        holder.scope.launchWhenStarted(ParticipantProgressCoroutine(holder, item)).also {
                            jobs.add(it)
                            holder.job = it
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Holders keep their references to these now-cancelled jobs; only the shared list is emptied.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        jobs.forEach {
            it.cancel()
        }
        jobs.clear()
    }

    /**
     * Cancels the row's job and drops it from jobs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ParticipantViewHolder) {
            holder.job?.cancel()
            holder.job?.let(jobs::remove)
        }
    }
}
