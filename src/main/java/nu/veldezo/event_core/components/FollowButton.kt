/*
 * A text view that shows the participant's profile name and hides itself when the participant has
 * no profile.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.Participant

class FollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setProfileState(participant: Participant) {
        text = participant.profile?.name
        isVisible = participant.profile != null
    }
}
