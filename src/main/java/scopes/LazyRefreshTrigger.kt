/*
 * Builds the fragment's RefreshTrigger lazily, on first access.
 */
package scopes

import androidx.fragment.app.Fragment
import triggers.RefreshTrigger

fun lazyRefreshTrigger(fragment: Fragment): Lazy<RefreshTrigger> = lazy { RefreshTrigger(fragment) }
