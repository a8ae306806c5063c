package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import app.di.InjectedBottomSheet

/** Base of RaceDetailBottomSheetFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_RaceDetailBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
