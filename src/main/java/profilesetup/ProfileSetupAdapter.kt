/*
 * Pages through a fixed list of step fragments, handing back the instances it was given;
 * getFragmentAt returns null when the position is out of range.
 */
package profilesetup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProfileSetupAdapter(host: Fragment, val steps: List<Fragment>) : FragmentStateAdapter(host) {

    fun getFragmentAt(position: Int): Fragment? = steps.getOrNull(position)

    override fun createFragment(position: Int) = steps[position]

    override fun getItemCount() = steps.size
}
