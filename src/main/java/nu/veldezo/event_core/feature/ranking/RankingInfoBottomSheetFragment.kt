package nu.veldezo.event_core.feature.ranking

import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R

/** Explains the rankings: how positions are made and when results are official. */
@AndroidEntryPoint
class RankingInfoBottomSheetFragment : Hilt_RankingInfoBottomSheetFragment(R.layout.fragment_ranking_info_bottom_sheet)
