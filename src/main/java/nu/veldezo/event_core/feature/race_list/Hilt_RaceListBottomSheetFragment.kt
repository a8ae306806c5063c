package nu.veldezo.event_core.feature.race_list

import app.di.InjectedBottomSheet

/** Base of RaceListBottomSheetFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_RaceListBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
