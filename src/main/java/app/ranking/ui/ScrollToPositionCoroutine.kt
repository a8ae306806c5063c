/*
 * scroll() posts a runnable to the RecyclerView, so the smooth scroll starts later on the view's
 * message queue. By then the screen may have been left, so the runnable first checks the
 * fragment's view.
 */
package app.ranking.ui

import nu.veldezo.event_core.feature.ranking.RankingListFragment
import common.StartSmoothScroller

class ScrollToPositionCoroutine(
    private val fragment: RankingListFragment,
    private val position: Int,
) {

    fun scroll() {
        fragment.binding.recyclerView.post(ScrollToPositionRunnable(fragment, position))
    }

    class ScrollToPositionRunnable(
        private val fragment: RankingListFragment,
        private val position: Int,
    ) : Runnable {

        override fun run() {
            // The screen may have been left before the post ran, and its list with it.
            if (fragment.view == null) return
            // Without a layout manager no scroll happens; the target is set on the scroller before
            // it starts.
            fragment.binding.recyclerView.layoutManager?.startSmoothScroll(StartSmoothScroller(fragment.requireContext()).apply { targetPosition = position })
        }
    }
}
