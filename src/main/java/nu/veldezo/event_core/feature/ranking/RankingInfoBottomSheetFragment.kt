/*
 * Bottom sheet that only shows the ranking info layout and adds no code of its own.
 */
package nu.veldezo.event_core.feature.ranking

import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R

@AndroidEntryPoint
class RankingInfoBottomSheetFragment : Hilt_RankingInfoBottomSheetFragment(R.layout.fragment_ranking_info_bottom_sheet)
