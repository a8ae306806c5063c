package nu.veldezo.event_core.feature.selfie_action

import app.di.InjectedBottomSheet

/** Base of SelfieActionBottomSheetFragment (Hilt's generated class, written by hand; the screen has no injected fields). */
abstract class Hilt_SelfieActionBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
