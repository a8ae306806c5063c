/*
 * Abstract bottom-sheet base that passes its layout id unchanged to InjectedBottomSheet.
 */
package nu.veldezo.event_core.feature.race_list

import app.di.InjectedBottomSheet

abstract class Hilt_RaceListBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
