/*
 * Abstract base that passes the layout id to InjectedBottomSheet.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import app.di.InjectedBottomSheet

abstract class Hilt_RaceDetailBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
