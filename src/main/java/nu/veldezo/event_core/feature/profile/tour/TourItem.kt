/*
 * Fixed list of three tour pages, each pairing a drawable with a title and a description string;
 * values() returns them in declaration order, ordinals 0 to 2.
 */
package nu.veldezo.event_core.feature.profile.tour

import events.tracx.halvemarathonrotterdam.R

enum class TourItem(val image: Int, val title: Int, val description: Int) {
    FOLLOW(R.drawable.tour_follow, R.string.profile_tour_follow_title, R.string.profile_tour_follow_description),
    RESULTS(R.drawable.tour_results, R.string.profile_tour_results_title, R.string.profile_tour_results_description),
    SELFIE(R.drawable.tour_selfie, R.string.profile_tour_selfie_title, R.string.profile_tour_selfie_description),
}
