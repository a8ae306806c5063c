/*
 * Declares a file-private lambda that accepts any value and ignores it.
 */
package app.participants.ui

private val NoOpLambda: (Any) -> Unit = {}
