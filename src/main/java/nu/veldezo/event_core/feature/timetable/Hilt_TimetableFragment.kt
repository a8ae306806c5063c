package nu.veldezo.event_core.feature.timetable

import app.di.InjectedFragment

/** Base of TimetableFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_TimetableFragment(layoutId: Int) : InjectedFragment(layoutId)
