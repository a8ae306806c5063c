/*
 * Holds the empty-notifications row. Its icon, title, subtitle and button label are fixed
 * resources set once at creation, and tapping the button calls onToggle.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemNotificationsEmptyBinding
import events.tracx.halvemarathonrotterdam.R

class NotificationsEmptyItemViewHolder(
    binding: ItemNotificationsEmptyBinding,
    private val onToggle: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** The button's action, as ViewClickDispatcher case 5 runs it. */
    @JvmField
    val viewBinding: () -> Unit = onToggle

    init {
        // The listener calls the same onToggle that viewBinding exposes, so both paths run one
        // action.
        binding.button.setOnClickListener { onToggle() }
        binding.icon.setImageResource(R.drawable.ic_notification_off)
        binding.title.setText(R.string.notifications_empty_title)
        binding.subtitle.setText(R.string.notifications_empty_subtitle)
        binding.button.setText(R.string.notifications_empty_button)
    }

    companion object
}
