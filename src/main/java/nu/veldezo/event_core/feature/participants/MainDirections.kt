package nu.veldezo.event_core.feature.participants

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import events.tracx.halvemarathonrotterdam.R
import route.NavAction

object MainDirections {
    fun actionGlobalRaceDetailFragment(raceId: Long): NavDirections =
        NavAction(R.id.action_global_race_detail_fragment, bundleOf("raceId" to raceId))

    fun actionGlobalParticipantDetailFragment(participantId: Long, openRaceDetail: Boolean = false, pageTitle: String? = null): NavDirections =
        NavAction(
            R.id.action_global_participant_detail_fragment,
            bundleOf("participantId" to participantId, "openRaceDetail" to openRaceDetail, "pageTitle" to pageTitle),
        )

    fun actionGlobalSearchParticipantsFragment(pageTitle: String?): NavDirections =
        NavAction(R.id.action_global_search_participants_fragment, bundleOf("pageTitle" to pageTitle))

    fun navigateUp(): NavDirections = NavAction(0)
}

fun NavDirections.navigate(context: Context, navController: NavController) {
    (context as? Activity)?.currentFocus?.let { context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(it.windowToken, 0) }
    if (actionId == 0) navController.navigateUp() else navController.navigate(this)
}

fun NavDirections.navigate(fragment: Fragment, navController: NavController = fragment.findNavController()) =
    navigate(fragment.requireContext(), navController)
