/*
 * Starts loading the next timeline page, but only when the view model's pagination has a next
 * link. If the pagination, its links or the next link is null, it does nothing.
 */
package timeline

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class LoadNextPageHandler(
    val fragment: TimelineFragment
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            viewModel.apply {
                pagination
                    ?.links
                    ?.next
                    ?.let {
                        // The block from fetchNextPage runs in viewModelScope, so it is cancelled
                        // when the view model is cleared.
                        viewModelScope.launch(
                            block = fetchNextPage(
                                this,
                                it
                            )
                        )
                    }
            }
        }
    }
}
