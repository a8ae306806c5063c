/*
 * Moves the adapter's highlight from the previously selected row to the row whose id was just
 * selected, then smoothly scrolls the list there once the fragment is started.
 */
package app.ranking.ui

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import androidx.lifecycle.lifecycleScope

class RankingSelectionObserver(
    private val fragment: RankingListFragment,
) : Observer<Long> {

    override fun onChanged(data: Long?) {
        data?.let { id ->
            // Reset and refresh previous and current item
            with(fragment.rankingsAdapter) {
                // Gives -1 when no row has this id, and that value becomes the selected position
                // and scroll target.
                val position = currentList.indexOfFirst { it.id == id }

                val previousPosition = selectedPosition
                selectedPosition = position

                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)

                if (itemCount > 0) fragment.lifecycleScope.launchWhenStarted { ScrollToPositionCoroutine(fragment, position).scroll() }
            }
        }
    }
}
