/*
 * Navigation action from the timeline to the selfie action bottom sheet, passing the image URL and
 * selfie id as bundle arguments.
 */
package timeline

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.halvemarathonrotterdam.R

class SelfieActionDirections(
    val imageUrl: String,
    val selfieId: Long
) : NavDirections {
    override fun getActionId(): Int = R.id.action_timeline_to_selfieActionBottomSheetFragment

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The keys imageUrl and selfieId must match the argument names the destination reads.
            result.putString(
                "imageUrl",
                this.imageUrl
            )
            result.putLong(
                "selfieId",
                this.selfieId
            )
            return result
        }

    /**
     * Two instances with the same URL and id are equal and hash alike, so they are interchangeable
     * as directions.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfieActionDirections) return false

        if (imageUrl != other.imageUrl) return false
        if (selfieId != other.selfieId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + selfieId.hashCode()
        return result
    }

    override fun toString(): String {
        // The text names the navigation action, not this class.
        return "ActionTimelineToSelfieActionBottomSheetFragment(imageUrl=$imageUrl, selfieId=$selfieId)"
    }
}
