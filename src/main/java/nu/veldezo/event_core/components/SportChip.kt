/*
 * A chip that gets a generated view id when it is created and shows the sport name with only its
 * first letter upper case, e.g. RUNNING becomes Running.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.chip.Chip
import nu.veldezo.event_core.data.model.Sport

class SportChip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chip(context, attrs) {

    init {
        id = View.generateViewId()
    }

    fun setSport(sport: Sport) {
        text = sport.name.lowercase().replaceFirstChar(Char::uppercase)
    }
}
