/*
 * Hosts the ranking filter screen. The adapter sends each chip change to the view model, the reset
 * button clears all choices, and the items stream is observed for the view's lifetime to feed the
 * list. The close button goes through a click dispatcher.
 */
package nu.veldezo.event_core.feature.ranking.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ListAdapter
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.lazyNavController
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentRankingFilterBinding
import rankingfilter.FilterItem

@AndroidEntryPoint
class RankingFilterFragment : Hilt_RankingFilterFragment(R.layout.fragment_ranking_filter) {

    val binding by viewBinding(FragmentRankingFilterBinding::bind) { recycler.adapter = null }

    private val viewModel: RankingFilterViewModel by viewModels()

    @JvmField
    val navController = lazyNavController()

    lateinit var adapter: ListAdapter<FilterItem, *>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bound reference means every chip change goes straight to select, which saves it in
        // the repository.
        adapter = RankingFilterAdapter(viewModel::select)
        binding.recycler.adapter = adapter
        binding.close.setOnClickListener(ViewClickDispatcher(this, 15))
        binding.reset.setOnClickListener { viewModel.reset() }
        viewModel.items.observe(viewLifecycleOwner, DispatchingObserver(this, 16))
    }
}
