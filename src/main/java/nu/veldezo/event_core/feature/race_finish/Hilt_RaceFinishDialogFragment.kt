/*
 * Abstract dialog base that passes its layout id unchanged to InjectedDialog.
 */
package nu.veldezo.event_core.feature.race_finish

import app.di.InjectedDialog

abstract class Hilt_RaceFinishDialogFragment(layoutId: Int) : InjectedDialog(layoutId)
