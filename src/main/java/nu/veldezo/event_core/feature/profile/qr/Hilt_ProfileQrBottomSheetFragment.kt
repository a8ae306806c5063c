package nu.veldezo.event_core.feature.profile.qr

import app.di.InjectedBottomSheet

/** Base of ProfileQrBottomSheetFragment (Hilt's generated class, written by hand; the screen has no injected fields). */
abstract class Hilt_ProfileQrBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
