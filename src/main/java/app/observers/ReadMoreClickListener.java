/*
 * Toggles an event detail text view between a collapsed three-line state and its full line count.
 * The detail fragment animates the height change and relabels its read-more button, and the
 * current maxLines decides which way the toggle goes.
 */
package app.observers;

import android.view.View;
import android.widget.TextView;

import events.tracx.halvemarathonrotterdam.R;

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;

public final class ReadMoreClickListener implements View.OnClickListener {

	public final TextView textView;

	public final int targetLines;

	public final EventDetailBottomSheetFragment detailFragment;

	@Override
	public final void onClick(View view) {
		TextView textView = this.textView;
		int targetLines = this.targetLines;
		EventDetailBottomSheetFragment detailFragment = this.detailFragment;
		// Collapsed text shows three lines; toggle between that and the full line count
		if (textView.getMaxLines() == 3) {
			// Expanded height scales the collapsed height per line: a 60-pixel, three-line view
			// with targetLines 10 animates to 60 / 3 * 10 = 200. Integer division drops any
			// remainder before the multiply.
			detailFragment.animateTextView(textView, targetLines, textView.getMeasuredHeight() / 3 * targetLines);
			detailFragment.getBinding().readMoreButton.setText(R.string.general_read_less);
		} else {
			detailFragment.animateTextView(textView, 3, textView.getMeasuredHeight() / targetLines * 3);
			detailFragment.getBinding().readMoreButton.setText(R.string.general_read_more);
		}
	}

	public ReadMoreClickListener(TextView textView, int targetLines, EventDetailBottomSheetFragment eventDetailBottomSheetFragment) {
		this.textView = textView;
		this.targetLines = targetLines;
		this.detailFragment = eventDetailBottomSheetFragment;
	}
}
