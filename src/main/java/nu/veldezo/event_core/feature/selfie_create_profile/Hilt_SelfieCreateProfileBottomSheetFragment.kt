package nu.veldezo.event_core.feature.selfie_create_profile

import app.di.InjectedBottomSheet

/** Base of SelfieCreateProfileBottomSheetFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SelfieCreateProfileBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
