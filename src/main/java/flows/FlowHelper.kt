/*
 * Runs block on each view this ConstraintHelper references, looked up by id in its parent, which
 * must be a ViewGroup. Ids with no matching view are skipped.
 */
@file:JvmName("FlowHelper")

package flows

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintHelper

fun ConstraintHelper.applyToViews(block: (View) -> Unit) {
    val layout = parent as ViewGroup
    referencedIds.forEach { id -> layout.findViewById<View>(id)?.let(block) }
}
