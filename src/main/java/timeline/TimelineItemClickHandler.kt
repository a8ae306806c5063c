/*
 * Handles a click on any timeline list item by checking its runtime type. Each known type first
 * logs an analytics event and then navigates, except sponsors, which open a URL instead. Header
 * rows log only for INFO and PARTNERS, but they navigate whenever they carry directions. Featured
 * and general updates log through the view model, and the other types log straight to the tracker.
 * Items of any other type are ignored.
 */
package timeline

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import browser.openUrl
import navigation.navigateSafe
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import route.UpdateDetailDirections

class TimelineItemClickHandler(
    val fragment: TimelineFragment,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // An item that matches none of the branches reaches the final else and does nothing.
        when (item) {
            is UpdateHeaderType -> {
                // Only INFO and PARTNERS headers log an event. UPDATES and any other header value
                // skip logging but still reach the navigation step below.
                when (item) {
                    UpdateHeaderType.INFO -> fragment.apply {
                        // Log for see all shortcuts
                        viewModel.analytics.tracker.track(
                            AnalyticsEvent("timeline_click_shortcuts_see_all", AnalyticsParams.Default())
                        )
                    }
                    UpdateHeaderType.PARTNERS -> fragment.apply {
                        // Log for see all partners
                        viewModel.analytics.tracker.track(
                            AnalyticsEvent("timeline_click_partners_see_all", AnalyticsParams.Default())
                        )
                    }
                    else -> Unit
                }

                // This step runs after logging for every header type. A header whose directions is
                // null logs its event, if it has one, and then stays on this screen.
                item.directions?.let { fragment.findNavController().navigateSafe(it) }
            }
            is ListShortcut -> fragment.apply {
                // A shortcut without directions does nothing, not even logging. Only custom
                // shortcuts log their id and title. Types other than custom, selfie, program and
                // contact navigate without any event.
                item.directions()?.let { directions ->
                    when (item.type) {
                        "custom" -> viewModel.analytics.tracker.track(
                            AnalyticsEvent(
                                "timeline_click_shortcut_custom",
                                AnalyticsParams.Shortcut(item.id, item.title)
                            )
                        )
                        "selfie" -> viewModel.analytics.tracker.track(
                            AnalyticsEvent("timeline_click_shortcut_selfie", AnalyticsParams.Default())
                        )
                        "program" -> viewModel.analytics.tracker.track(
                            AnalyticsEvent("timeline_click_shortcut_program", AnalyticsParams.Default())
                        )
                        "contact" -> viewModel.analytics.tracker.track(
                            AnalyticsEvent("timeline_click_shortcut_contact", AnalyticsParams.Default())
                        )
                    }
                    findNavController().navigateSafe(directions)
                }
            }
            is ListUpdate.Featured -> fragment.apply {
                // Featured and general updates are handled the same way: the view model logs the
                // id and title, then the update detail screen opens for that id.
                viewModel.logUpdateClick(item.id, item.title)
                findNavController().navigateSafe(
                    UpdateDetailDirections(item.id)
                )
            }
            is ListUpdate.General -> fragment.apply {
                viewModel.logUpdateClick(item.id, item.title)
                findNavController().navigateSafe(
                    UpdateDetailDirections(item.id)
                )
            }

            is ListUpdate.ParticipantStarted -> fragment.apply {
                // Started and finished participant updates log under separate event names with the
                // participant id, then open the directions given by the participant itself.
                viewModel.analytics.tracker.track(
                    AnalyticsEvent(
                        "timeline_click_participant_update_started",
                        AnalyticsParams.Participant(item.participant.id)
                    )
                )
                // Unlike ParticipantStartedClickHandler, this branch logs straight to the tracker
                // and does not call trackParticipantStartedClick.
                findNavController().navigateSafe(item.participant.directions())
            }
            is ListUpdate.ParticipantFinished -> fragment.apply {
                viewModel.analytics.tracker.track(
                    AnalyticsEvent(
                        "timeline_click_participant_update_finished",
                        AnalyticsParams.Participant(item.participant.id)
                    )
                )
                findNavController().navigateSafe(item.participant.directions())
            }
            is ListUpdate.Selfie -> fragment.apply {
                // The selfie event carries the update id with a null second parameter.
                viewModel.analytics.tracker.track(
                    AnalyticsEvent("timeline_click_selfie_update", AnalyticsParams.Selfie(item.id, null))
                )
                // Opens the selfie action bottom sheet with this update's image URL and id.
                findNavController().navigateSafe(
                    SelfieActionDirections(
                        imageUrl = item.imageUrl,
                        selfieId = item.id
                    )
                )
            }
            is Sponsor -> fragment.apply {
                // Sponsors are the only branch that opens a URL: after logging the name and
                // description, openUrl is called with the sponsor URL.
                viewModel.analytics.tracker.track(
                    AnalyticsEvent("timeline_click_sponsor", AnalyticsParams.Sponsor(item.name, item.description))
                )
                openUrl(item.url)
            }
            else -> Unit
        }
    }
}
