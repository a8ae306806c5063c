/*
 * Two item decorations that space explore widgets by half of spacing_general, read once from the
 * fragment's resources at construction. The grid one gives every item that space on its right and
 * bottom. The linear one gives only a right gap, and none to the last item, so the row ends flush.
 */
package explore

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

class GridWidgetDecoration(fragment: ExploreFragment) : RecyclerView.ItemDecoration() {
    /**
     * Integer division: a spacing of 16px gives 8, and one of 15px gives 7.
     */
    private val space = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        outRect.set(0, 0, space, space)
}

class LinearWidgetDecoration(fragment: ExploreFragment) : RecyclerView.ItemDecoration() {
    private val space = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        outRect.set(0, 0, if (parent.getChildAdapterPosition(view) == state.itemCount - 1) 0 else space, 0)
}
