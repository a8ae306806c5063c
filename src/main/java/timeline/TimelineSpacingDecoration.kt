package timeline

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.halvemarathonrotterdam.R

class TimelineSpacingDecoration(
    val recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(
            outRect,
            view,
            parent,
            state
        )
        // Items whose adapter position is above zero get spacing_general as top spacing. All
        // other items keep the offsets from super.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = recyclerView.resources.getDimensionPixelSize(R.dimen.spacing_general)
        }
    }
}
