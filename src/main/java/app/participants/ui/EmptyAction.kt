/*
 * Holds a file-private lambda that takes no argument and does nothing.
 */
package app.participants.ui

private val EmptyAction: () -> Unit = {}
