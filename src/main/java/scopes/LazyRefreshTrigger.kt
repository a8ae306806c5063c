package scopes

import androidx.fragment.app.Fragment
import triggers.RefreshTrigger

/** The fragment's RefreshTrigger, made on first use. */
fun lazyRefreshTrigger(fragment: Fragment): Lazy<RefreshTrigger> = lazy { RefreshTrigger(fragment) }
