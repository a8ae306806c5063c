/*
 * Two banner placements for the selfie overlay, bottom and top. Binding positions the banner by
 * gravity inside its FrameLayout, so its parent must be one or the cast throws. It tints the
 * banner with the active event's colour and fills in the participant's name and time. A missing
 * time hides the time view.
 */
package selfie

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.SelfieFrameBinding
import store.ActiveEventStore

enum class SelfieFrame(val gravity: Int) {
    BOTTOM(Gravity.BOTTOM),
    TOP(Gravity.TOP);

    fun bind(binding: SelfieFrameBinding, participant: Participant?) {
        (binding.banner.layoutParams as FrameLayout.LayoutParams).gravity = gravity
        binding.banner.backgroundTintList = ActiveEventStore.tintList()
        binding.name.text = participant?.fullName()
        binding.time.text = participant?.time
        binding.time.visibility = if (participant?.time == null) View.GONE else View.VISIBLE
    }
}
