/*
 * Abstract base that passes the layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.timetable

import app.di.InjectedFragment

abstract class Hilt_TimetableFragment(layoutId: Int) : InjectedFragment(layoutId)
