package nu.veldezo.event_core.feature.sponsor

import app.di.InjectedBottomSheet

/** Base of SponsorListBottomSheetFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SponsorListBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
