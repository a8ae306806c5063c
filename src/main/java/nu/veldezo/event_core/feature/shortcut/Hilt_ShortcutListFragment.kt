package nu.veldezo.event_core.feature.shortcut

import app.di.InjectedFragment

/** Base of ShortcutListFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_ShortcutListFragment(layoutId: Int) : InjectedFragment(layoutId)
