/*
 * A bottom sheet that shows the installed app version, read from the package manager and formatted
 * into the about_version string.
 */
package nu.veldezo.event_core.feature.about

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import javax.inject.Inject
import network.ApiService
import nu.veldezo.event_core.databinding.FragmentAboutBinding

@AndroidEntryPoint
class AboutBottomSheetFragment : Hilt_AboutBottomSheetFragment(R.layout.fragment_about) {

    @Inject
    lateinit var dependency: ApiService

    val binding by viewBinding(FragmentAboutBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // When the package has no version name, the text is set to null, which leaves the label
        // empty.
        binding.version.text = context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let { getString(R.string.about_version, it) }
    }
}
