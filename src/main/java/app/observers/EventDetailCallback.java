/*
 * Callback contract that hands an event detail bottom sheet fragment to whatever implements it.
 */
package app.observers;

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;

public interface EventDetailCallback {

	void injectEventDetail(EventDetailBottomSheetFragment eventDetailBottomSheetFragment);
}
