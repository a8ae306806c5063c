/*
 * Abstract base that passes the shortcut list layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.shortcut

import app.di.InjectedFragment

abstract class Hilt_ShortcutListFragment(layoutId: Int) : InjectedFragment(layoutId)
