/*
 * Sealed action type; Open carries the list shortcut to act on.
 */
package shortcuts

import nu.veldezo.event_core.data.model.ListShortcut

sealed class ShortcutAction {
    class Open(val shortcut: ListShortcut) : ShortcutAction()
}
