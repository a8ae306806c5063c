/*
 * Routes one click to one of thirty screen-specific actions, chosen by an integer type fixed at
 * construction together with the target object that action works on. onClick casts target to the
 * class its branch expects, so a mismatched pair fails with a ClassCastException at click time
 * rather than when the listener is built. The actions include navigating to a destination or
 * popping a back stack, calling view-model methods or raising observed flags, launching coroutines
 * in a view model's scope to save settings, email or role, and building popup menus and dialogs
 * whose own listeners handle the choice. Nothing is kept between clicks except fields on the
 * target itself, as in the selfie camera-mode flip.
 */
package app.observers;

import android.content.Context;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import events.tracx.halvemarathonrotterdam.R;

import java.util.ArrayList;
import java.util.List;

import io.fotoapparat.Fotoapparat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_finish.RaceFinishDialogFragment;
import nu.veldezo.event_core.feature.ranking.RankingListFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;

import nu.veldezo.event_core.databinding.SwitchRowBinding;

import navigation.NavControllerExtensions;

import actions.ShortcutActionHandler;
import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import app.ui.holders.NotificationsEmptyItemViewHolder;
import common.DialogBuilder;
import common.NavigationUtils;
import common.StartSmoothScroller;
import editprofile.SaveEmailBlock;
import editprofile.SaveRoleBlock;
import filters.FilterItemViewHolder;
import items.ActionItemViewHolder;
import languagepicker.LanguageMenuItemClickListener;
import languagepicker.LanguageViewHolder;
import languages.Language;
import menus.GenderMenuClickListener;
import editprofile.UnlinkStartNumberClickListener;
import profilesetup.SaveEventSettingsBlock;
import savedevents.SavedEventsDirections;
import selfie.CameraMode;
import shareresult.ResultSnapshotCallback;
import shortcuts.ShortcutAction;
import store.ActiveEventStore;
import timetable.TimetableMapDirections;
import utils.App_utils;

/**
 * Click listener that dispatches to one of several targets, chosen by type.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

	/**
	 * Receiver of the action; its runtime class must match the class the branch for type casts it
	 * to.
	 */
	public final Object target;
	/**
	 * Final, so each instance performs the same branch on every click.
	 */
	public final int type;

	/**
	 * Each numbered branch returns right after its action, so no case falls through into the next
	 * one.
	 */
	@Override
	public void onClick(View view) {
		switch (type) {
			case 0:
				EventDetailBottomSheetFragment edf = (EventDetailBottomSheetFragment) target;
				// The directions carry the eventId this fragment was opened with, so the
				// destination receives that same id.
				NavControllerExtensions.navigateSafe(edf.navController.getValue(), new EventDetailDirections(edf.args.getValue().eventId));
				return;
			case 1:
				LanguageViewHolder fc = (LanguageViewHolder) target;

				Context wrapperContext = fc.binding.getRoot().getContext();

				// One menu item is added per language in the order of fc.languages, and this list
				// goes to LanguageMenuItemClickListener together with the holder.
				List<MenuItem> menuItems = new ArrayList<>();

				// Now set up our popup menu
				PopupMenu popupMenu = new PopupMenu(wrapperContext, fc.binding.languageButton);
				// The popup anchors to the language button, and each label passes through
				// App_utils.styledText with the holder's context.
				for (Language locale : fc.languages) {
					MenuItem item = popupMenu.getMenu().add(
							App_utils.styledText(wrapperContext, locale.getDisplayName()));
					menuItems.add(item);
				}

				popupMenu.setOnMenuItemClickListener(new LanguageMenuItemClickListener(menuItems, fc));
				popupMenu.show();

				return;
			case 2:
				SearchEventsFragment sef = (SearchEventsFragment) target;
				// A StartSmoothScroller aimed at position 0 animates the result list back to its
				// first item instead of jumping there.
				RecyclerView.SmoothScroller width = new StartSmoothScroller(sef.requireContext());
				width.setTargetPosition(0);
				RecyclerView.LayoutManager llManager = sef.getBinding().recyclerView.getLayoutManager();
				// If no layout manager is attached, the click does nothing instead of throwing.
				if (llManager != null)
					llManager.startSmoothScroll(width);

				return;
			case 3:
				ExploreFragment Ef = (ExploreFragment) target;
				NavigationUtils.navigate(R.id.action_explore_to_favoritesFragment, Ef.getNavController());
				return;
			case 4:
				NotificationsFragment nf = (NotificationsFragment) target;
				// The back-style branches (4, 6, 7, 13 and 15) each pop the current destination
				// off their fragment's back stack.
				nf.navController.getValue().popBackStack();
				return;
			case 5:
				NotificationsEmptyItemViewHolder nef = (NotificationsEmptyItemViewHolder) target;
				// Runs the function object the holder keeps in viewBinding; what that does is
				// decided where the holder was built.
				nef.viewBinding.invoke();
				return;
			case 6:
				FindParticipantsFragment ff = (FindParticipantsFragment) target;
				ff.getContainer().popBackStack();
				return;
			case 7:
				FollowPinCodeFragment fpf = (FollowPinCodeFragment) target;
				fpf.getNavController().popBackStack();
				return;
			case 8:
				GlobalProfileFragment gpf = (GlobalProfileFragment) target;
				// The fragment only forwards the click; the view model decides what the action is.
				gpf.getViewModel().onActionClicked();
				return;
			case 9:
				ProfileSetupImageFragment psif = (ProfileSetupImageFragment) target;
				ProfileSetupImageViewModel imageViewModel = psif.getViewModel();
				// Without an image the picker opens, otherwise the chosen image is confirmed
				if (imageViewModel.image.getValue() == null) {
					// Raising a flag instead of acting directly leaves the picking or confirming
					// to whatever observes it.
					imageViewModel.pickImage.setValue(true);
				} else {
					imageViewModel.confirmImage.setValue(true);
				}
				return;
			case 10:
				ProfileSetupNotificationsFragment psnf = (ProfileSetupNotificationsFragment) target;
				ProfileSetupViewModel setupViewModel = psnf.viewModel.getValue();
				// Only the two switch states come from the screen, and the other four arguments
				// are fixed at null or false. For example, general updates on and news off give a
				// fourth argument of true and a fifth of false.
				EventSettings settings = new EventSettings(
						null,
						null,
						false,
						((SwitchMaterial) ((SwitchRowBinding) psnf.getBinding().notifications.generalUpdates).switchView).isChecked(),
						((SwitchMaterial) ((SwitchRowBinding) psnf.getBinding().notifications.newsRow).switchView).isChecked(),
						false
				);
				// The save runs as a coroutine in the view model's scope with the default start,
				// so it is scheduled at once, is cancelled if that view model is cleared, and the
				// click returns before it finishes.
				BuildersKt.launch(ViewModelKt.getViewModelScope(setupViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveEventSettingsBlock(setupViewModel, settings, null));
				return;
			case 11:
				ProfileSetupRoleFragment psrf = (ProfileSetupRoleFragment) target;
				// This button always selects PARTICIPANT.
				psrf.getViewModel().selectRole(ProfileRole.PARTICIPANT);
				return;
			case 12:
				ProfileStartNumberBottomSheetFragment psnbf = (ProfileStartNumberBottomSheetFragment) target;
				// areEqual against Boolean.TRUE treats a null isLinked like false, so an unknown
				// state goes to linking rather than closing the sheet.
				if (Intrinsics.areEqual(psnbf.getStartNumberViewModel().isLinked.getValue(), Boolean.TRUE))
					psnbf.navController.getValue().popBackStack();
				else {
					((AppCompatEditText) psnbf.getBinding().startNumberLayout.input).clearFocus();
					psnbf.getStartNumberViewModel().linkStartNumber();
				}
				return;
			case 13:
				RaceFinishDialogFragment rfdf = (RaceFinishDialogFragment) target;
				rfdf.getNavController().popBackStack();
				return;
			case 14:
				RankingListFragment rsf = (RankingListFragment) target;
				// Tracking comes before navigation, so the event is recorded even if the navigate
				// call throws.
				rsf.getViewModel().analytics.tracker.track(new AnalyticsEvent("rankings_click_info", new AnalyticsParams.Ranking()));
				NavigationUtils.navigate(R.id.action_ranking_list_to_rankingInfoBottomSheetFragment, rsf.getNavController());
				return;
			case 15:
				RankingFilterFragment rff = (RankingFilterFragment) target;
				rff.navController.getValue().popBackStack();
				return;
			case 16:
				FilterItemViewHolder fs = (FilterItemViewHolder) target;
				// Runs the function the holder stores in onClick, as the action-item branch does
				// too.
				fs.onClick.invoke();
				return;
			case 17:
				SavedEventsFragment sef2 = (SavedEventsFragment) target;
				NavControllerExtensions.navigateSafe(sef2.navController.getValue(), new SavedEventsDirections(null, -1L));
				return;
			case 18:
				SelfieFragment sf = (SelfieFragment) target;
				// Front becomes Back, and any other value, null included, becomes Front.
				CameraMode cameraMode = Intrinsics.areEqual(sf.cameraMode, CameraMode.Front.INSTANCE) ? CameraMode.Back.INSTANCE : CameraMode.Front.INSTANCE;
				Fotoapparat camera = sf.getCamera();
				camera.switchTo(cameraMode.lensPosition, cameraMode.configuration);
				// The new mode is stored only after switchTo returns, so if switching throws, the
				// fragment keeps its old mode.
				sf.cameraMode = cameraMode;
				return;
			case 19:
				SettingsEditProfileEmailFragment psefe = (SettingsEditProfileEmailFragment) target;
				SettingsEditProfileViewModel pefv = psefe.getViewModel();
				// isValid starts true and either failed check clears it; the save below depends on
				// it.
				boolean isValid = true;
				//Require
				CharSequence email = pefv.email.getValue();
				// A null or zero-length value gets the required message and never reaches the
				// format check.
				if (email == null || email.length() == 0) {
					pefv.emailError.setValue(R.string.register_email_error_required);
					isValid = false;
				} else {
					// The value is read again and null-checked once more before matching Android's
					// EMAIL_ADDRESS pattern; a match clears any earlier error by setting null.
					String address = pefv.email.getValue();
					if (address != null && Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
						pefv.emailError.setValue(null);
					} else {
						pefv.emailError.setValue(R.string.register_email_error_invalid);
						isValid = false;
					}
				}

				// The save coroutine starts only when neither error branch ran.
				if (isValid) BuildersKt.launch(ViewModelKt.getViewModelScope(pefv), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveEmailBlock(pefv, null));
				return;
			case 20:
				SettingsEditProfileGenderFragment segf = (SettingsEditProfileGenderFragment) target;
				// The gender popup anchors to the clicked view itself.
				androidx.appcompat.widget.PopupMenu genderPopupMenu = new androidx.appcompat.widget.PopupMenu(segf.requireContext(), view);
				int i = 0;
				for (Gender gender : segf.genders) {
					// Java evaluates arguments left to right, so both the item id and the order
					// get i before i++ raises it: the first gender gets id 0 and order 0, the
					// second gets 1 and 1, so each id equals its position in segf.genders.
					genderPopupMenu.getMenu().add(0, i, i++, App_utils.styledText(segf.requireContext(), segf.getString(gender.getTranslatedName())));
				}
				// GenderMenuClickListener receives the whole fragment, not the menu items.
				genderPopupMenu.setOnMenuItemClickListener(new GenderMenuClickListener(segf));
				genderPopupMenu.show();
				return;
			case 21:
				SettingsEditProfileRoleFragment sepf = (SettingsEditProfileRoleFragment) target;
				SettingsEditProfileViewModel pefv2 = sepf.getViewModel();
				// This click only starts the coroutine that saves the role already held in the
				// view model.
				BuildersKt.launch(ViewModelKt.getViewModelScope(pefv2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveRoleBlock(pefv2, null));
				return;
			case 22:
				SettingsEditProfileStartNumberFragment sesnf = (SettingsEditProfileStartNumberFragment) target;
				// Nothing is unlinked here: only the dialog's Yes button runs
				// UnlinkStartNumberClickListener, and No has no listener attached.
				DialogBuilder materialAlertDialogBuilder = new DialogBuilder(sesnf.requireContext());
				// The icon is tinted with the active event's primary color from ActiveEventStore.
				materialAlertDialogBuilder.setIcon(R.drawable.ic_link_broken, ActiveEventStore.INSTANCE.primaryColor());
				materialAlertDialogBuilder.setTitle(R.string.profile_start_number_disconnect_dialog_title);
				materialAlertDialogBuilder.setMessage(R.string.profile_start_number_disconnect_dialog_message);
				materialAlertDialogBuilder.setPositiveButton(R.string.general_yes, new UnlinkStartNumberClickListener(sesnf));
				materialAlertDialogBuilder.setNegativeButton(R.string.general_no);
				materialAlertDialogBuilder.show();
				return;
			case 23:
				ShareResultFragment srf = (ShareResultFragment) target;
				Participant participant = srf.getViewModel().participant.getValue();
				// The snapshot is taken only when a participant is loaded and the map object is
				// set; otherwise the click does nothing. GoogleMap.snapshot hands the bitmap to
				// the callback later, together with the participant read here.
				if (participant != null && srf.googleMap != null) {
					srf.googleMap.snapshot(new ResultSnapshotCallback(srf, participant));
				}
				return;
			case 24:
				ShortcutDetailBottomSheetFragment sdbsf = (ShortcutDetailBottomSheetFragment) target;
				// The shortcut from the fragment arguments is wrapped in an Open action and
				// handled with the hosting activity as context.
				ShortcutAction.Open instruction = new ShortcutAction.Open(sdbsf.getArgs().shortcut);
				ShortcutActionHandler.handle(sdbsf.requireActivity(), instruction);
				return;
			case 25:
				ActionItemViewHolder sf2 = (ActionItemViewHolder) target;
				// Same pattern as the filter holder: the click runs the function stored in the
				// holder's onClick.
				sf2.onClick.invoke();
				return;
			case 26:
				TimetableFragment tf = (TimetableFragment) target;
				TimetableViewModel timetableViewModel = tf.getViewModel();
				long eventId = tf.getArgs().eventId;

				// The analytics params carry the event id and the day selected at the moment of
				// the click, and tracking happens before navigation.
				timetableViewModel.analytics.tracker.track(new AnalyticsEvent("timetable_click_show_map", new AnalyticsParams.Timetable(eventId, timetableViewModel.selectedDay.getValue())));
				NavControllerExtensions.navigateSafe(tf.navController.getValue(), new TimetableMapDirections(-1L, tf.getArgs().eventId));
				return;
			case 27: {
				VeldezoImageFragment pcf = (VeldezoImageFragment) target;
				// Raises an observed flag; the reaction is left to whatever observes clickEvent.
				pcf.getViewModel().clickEvent.setValue(true);
				return;
			}

			case 28:
				MaterialLoginFragment materialLoginFragment = (MaterialLoginFragment) target;
				// Starts login through the view model; the default branch does the same for
				// VeldezoLoginFragment.
				materialLoginFragment.getViewModel().login();
				return;
			// Every type outside 0 to 28, negative ones included, lands here and treats target as
			// a VeldezoLoginFragment.
			default:
				VeldezoLoginFragment loginFragment = (VeldezoLoginFragment) target;
				loginFragment.getViewModel().login();
		}
	}

	/**
	 * Nothing checks that target fits type; the pairing is only tested by the cast when a click
	 * arrives.
	 */
	public ViewClickDispatcher(Object target, int type) {
		this.target = target;
		this.type = type;
	}
}
