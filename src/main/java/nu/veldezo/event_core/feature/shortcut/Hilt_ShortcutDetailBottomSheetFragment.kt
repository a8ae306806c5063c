/*
 * Abstract base that passes the shortcut detail layout id to InjectedBottomSheet.
 */
package nu.veldezo.event_core.feature.shortcut

import app.di.InjectedBottomSheet

abstract class Hilt_ShortcutDetailBottomSheetFragment(layoutId: Int) : InjectedBottomSheet(layoutId)
