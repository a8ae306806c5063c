package nu.veldezo.event_core.feature.profile.start_number

import app.di.InjectedBottomSheet

/** Base of ProfileStartNumberBottomSheetFragment (Hilt's generated class, written by hand; the screen has no injected fields). */
abstract class Hilt_ProfileStartNumberBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
