/*
 * A no-argument callback that navigates from the ranking list to the settings screen through the
 * fragment's navigation controller.
 */
package app.ranking.ui

import events.tracx.halvemarathonrotterdam.R
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import common.NavigationUtils.navigate

class OpenSettingsAction(
    private val fragment: RankingListFragment,
) : () -> Unit {

    override fun invoke() {
        navigate(R.id.action_ranking_list_to_settingsFragment, fragment.navController)
    }
}
