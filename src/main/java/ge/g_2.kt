/*
 * Declares g_2, an interface whose only member, injectEventsOverview, takes an
 * EventsOverviewFragment and returns Unit.
 */
package ge

import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment

interface g_2 { fun injectEventsOverview(eventsOverviewFragment: EventsOverviewFragment) }
