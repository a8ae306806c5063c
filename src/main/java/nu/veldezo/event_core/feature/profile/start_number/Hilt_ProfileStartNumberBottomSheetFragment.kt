/*
 * Abstract bottom-sheet base that passes its layout id unchanged to InjectedBottomSheet.
 */
package nu.veldezo.event_core.feature.profile.start_number

import app.di.InjectedBottomSheet

abstract class Hilt_ProfileStartNumberBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
