package shortcuts

import nu.veldezo.event_core.data.model.ListShortcut

/** What the user does with a shortcut. */
sealed class ShortcutAction {
    class Open(val shortcut: ListShortcut) : ShortcutAction()
}
