/*
 * Function object for a tap on a split row: position indexes splits, and a position outside it
 * throws. A dialog titled with the split's name shows its distance as UnitPreferences.distance
 * formats it, its time and the local time it was passed, one per line. Null values are left out,
 * and the dialog has only an OK button.
 */
package listeners

import androidx.fragment.app.Fragment
import common.DialogBuilder
import nu.veldezo.event_core.data.model.Passing
import preferences.UnitPreferences

class SplitsClickListener(private val owner: Fragment, private val splits: List<Passing>, kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val split = splits[position]
        DialogBuilder(owner.requireContext())
            .setTitle(split.name)
            .setMessage(listOfNotNull(UnitPreferences.distance(split.distance), split.time, split.passedAt?.toLocalTime()?.toString()).joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
