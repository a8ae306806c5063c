/*
 * Base for the saved events screen that hands its layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.saved_events

import app.di.InjectedFragment

abstract class Hilt_SavedEventsFragment(layoutId: Int) : InjectedFragment(layoutId)
