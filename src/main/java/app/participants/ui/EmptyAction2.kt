/*
 * Holds a second file-private lambda that takes nothing and does nothing.
 */
package app.participants.ui

private val EmptyAction2: () -> Unit = {}
