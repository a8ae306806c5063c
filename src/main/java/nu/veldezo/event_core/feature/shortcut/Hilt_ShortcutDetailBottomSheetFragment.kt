package nu.veldezo.event_core.feature.shortcut

import app.di.InjectedBottomSheet

/** Base of ShortcutDetailBottomSheetFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_ShortcutDetailBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
