/*
 * A view callback that sets the active event's tint as the stroke colour of a chip. It leaves any
 * view that is not a chip unchanged.
 */
package viewupdaters

import android.view.View
import com.google.android.material.chip.Chip
import store.ActiveEventStore

object ChipStrokeTinter : (View) -> Unit {
    override fun invoke(view: View) {
        (view as? Chip)?.chipStrokeColor = ActiveEventStore.tintList()
    }
}
