package nu.veldezo.event_core.feature.race_finish

import app.di.InjectedDialog

/** Base of RaceFinishDialogFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_RaceFinishDialogFragment(layoutId: Int) : InjectedDialog(layoutId)
