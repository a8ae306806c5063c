/*
 * Reacts to LiveData updates for many screens through one Observer class, picking one of thirty
 * branches by an integer fixed at construction. The constructor stores that selector and a target
 * object, and onChanged casts the target, and usually the emitted value, to the types that branch
 * expects before it updates views, adapters, dialogs or navigation. The selector and target must
 * be paired correctly by whoever builds the observer, because a mismatch only shows up as a
 * ClassCastException when a value is first delivered. Kinds 0 to 28 have their own cases and every
 * other value falls to the default branch, which treats the target as a view-binding delegate.
 */
package androidx.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nu.veldezo.event_core.databinding.ProfileSetupGpsBinding;
import common.DialogBuilder;
import dialog.GpsActionClickListener;
import adapter.EventsAdapter;
import listeners.SplitsClickListener;
import kotlin.jvm.functions.Function1;
import navigation.ScreenNavigator;
import participantdetail.CreateProfileClickListener;
import app.participants.ui.RaceAdapter;
import app.participants.ui.SelectRaceCoroutine;
import splits.SplitsAdapter;
import store.ActiveEventStore;

import events.tracx.halvemarathonrotterdam.R;

import java.util.Iterator;
import java.util.List;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.shared.data.model.Gender;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;
import nu.veldezo.shared.util.FragmentViewBindingDelegate;
import nu.veldezo.shared.util.ViewBindingClearObserver;

public final class FragmentLiveDataObserver implements Observer {
    /**
     * Selects the branch run by onChanged. Values 0 to 28 map to dedicated cases, and any other
     * value, negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. Its required type depends on kind: for example kind 2
     * needs a SearchEventsFragment, kind 0 a Function1, and the default branch a
     * FragmentViewBindingDelegate.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order. Neither argument
     * is checked here, so a wrong pairing fails later inside onChanged.
     */
    public FragmentLiveDataObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Shared flag that starts true. Case 2 uses it as the has-next-page answer, and case 28
        // clears it when either record text is missing so the divider is hidden.
        boolean z = true;
        // Stays null unless case 2 finds a next-page link, so a missing link leaves it null.
        String str = null;
        // Fallback text shared by case 13, for a missing race distance, and case 28, for a missing
        // women's record.
        String str2 = "";

        // Default start-number button label. Case 12 replaces it only when its Boolean is true,
        // and case 15 uses it unchanged whenever a profile exists.
        int i2 = R.string.profile_setup_start_number_connect;
        // 8 is View.GONE, the hidden visibility used by the branches that toggle views through i3.
        int i3 = 8;
        switch (i) {
            // Kind 0 forwards the value unchanged to the stored Kotlin function, so any lambda can
            // be wrapped as an observer.
            case 0:
                ((Function1) this.target).invoke(obj);
                return;
            case 1:
                // Kind 1 ignores the value: every emission closes the filter sheet by navigating
                // back.
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) this.target;
                ((ScreenNavigator) eventFilterBottomSheetFragment.navigator.getValue()).goBack();
                return;
            case 2:
                // Kind 2 submits a search result page. The has-more flag is true only if
                // pagination, its links and links.next are all non-null. If the adapter is still
                // null, the page is dropped.
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) this.target;
                List list = (List) obj;
                EventsAdapter searchEventsAdapter = searchEventsFragment.eventsAdapter;
                if (searchEventsAdapter != null) {
                    Pagination pagination = searchEventsFragment.getViewModel().pagination;
                    if (pagination != null) {
                        Links links = pagination.links;
                        if (links != null) {
                            str = links.next;
                        }
                    }
                    // Example: with links.next present, str is non-null and submitPage gets (list,
                    // true). With pagination null, str stays null and it gets (list, false).
                    searchEventsAdapter.submitPage(list, str == null ? false : z);
                }
                return;
            case 3:
                // Kind 3 mirrors the Boolean onto the pull-to-refresh spinner. A null Boolean
                // throws when it is unboxed.
                FollowingFragment followingFragment = (FollowingFragment) this.target;
                Boolean bool = (Boolean) obj;
                SwipeRefreshLayout refreshLayout = followingFragment.getBinding().swipeRefresh;
                refreshLayout.setRefreshing(bool.booleanValue());
                return;
            case 4:
                // Kind 4 ignores the value and builds and shows a new dialog on every emission.
                // requireContext throws if the fragment is not attached at that moment.
                Fragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.target;
                DialogBuilder dialogBuilder = new DialogBuilder(participantDetailBottomSheetFragment.requireContext());
                dialogBuilder.setIcon(R.drawable.ic_profile, ActiveEventStore.INSTANCE.primaryColor());
                dialogBuilder.setTitle(R.string.claim_participant_create_profile_dialog_title);
                dialogBuilder.setMessage(R.string.claim_participant_create_profile_dialog_message);
                // Only the positive button carries an action, CreateProfileClickListener. Cancel
                // just dismisses the dialog.
                dialogBuilder.setPositiveButton(R.string.general_create_profile, new CreateProfileClickListener(participantDetailBottomSheetFragment));
                dialogBuilder.setNegativeButton(R.string.general_cancel);
                dialogBuilder.show();
                return;
            case 5:
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) this.target;
                List list2 = (List) obj;
                // Kind 5 builds a fresh click listener around the same list it submits, so click
                // handling always refers to the list that is currently shown.
                SplitsAdapter splitsAdapter = participantDetailAfterFragment.splitsAdapter;
                splitsAdapter.submitSplits(list2, new SplitsClickListener(participantDetailAfterFragment, list2, 2));
                return;
            case 6:
                // Kind 6 turns an observed race id into an adapter position by a linear scan.
                // Example: current ids [10, 20, 30] and observed 20 give i4 = 1, while observed 99
                // scans to the end and gives -1.
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.target;
                Long l = (Long) obj;
                RaceAdapter raceAdapter = findParticipantsFragment.raceAdapter;
                long longValue = l.longValue();
                // Position of the race with the observed id, or -1 when it is not listed
                Iterator it = raceAdapter.getCurrentList().iterator();
                int i4 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i4 = -1;
                        break;
                    }
                    if (((Race) it.next()).id == longValue) {
                        break;
                    }
                    i4++;
                }
                RaceAdapter raceAdapter2 = findParticipantsFragment.raceAdapter;
                // The old position is read before it is overwritten so that both the previously
                // selected row and the newly selected row are rebound.
                int i5 = raceAdapter2.selectedPosition;
                raceAdapter2.selectedPosition = i4;
                raceAdapter2.notifyItemChanged(i5);
                raceAdapter2.notifyItemChanged(raceAdapter2.selectedPosition);
                RaceAdapter raceAdapter3 = findParticipantsFragment.raceAdapter;
                // The selection coroutine is launched only when the adapter has rows.
                // launchWhenStarted defers its body until the fragment's lifecycle is at least
                // STARTED. It receives i4, which can be -1.
                if (raceAdapter3.getItemCount() > 0) {
                    LifecycleOwnerKt.getLifecycleScope(findParticipantsFragment).launchWhenStarted(new SelectRaceCoroutine(findParticipantsFragment, i4, null));
                }
                return;
            case 7:
                // Kind 7 follows the same refresh-spinner pattern as kind 3, here for participant
                // search.
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                SwipeRefreshLayout refreshLayout2 = searchParticipantsFragment.getBinding().swipeRefresh;
                refreshLayout2.setRefreshing(bool2.booleanValue());
                return;
            case 8:
                // Kind 8 follows the same refresh-spinner pattern for the global profile screen.
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) this.target;
                Boolean bool3 = (Boolean) obj;
                SwipeRefreshLayout refreshLayout3 = globalProfileFragment.getBinding().swipeRefresh;
                refreshLayout3.setRefreshing(bool3.booleanValue());
                return;
            case 9:
                // Kind 9 swaps the loader for the QR content only once a bitmap arrives. A null
                // bitmap leaves the loader visible. The image is set before the content is made
                // visible, so the content never appears without it.
                ProfileQrBottomSheetFragment profileQrBottomSheetFragment = (ProfileQrBottomSheetFragment) this.target;
                Bitmap bitmap = (Bitmap) obj;
                if (bitmap != null) {
                    profileQrBottomSheetFragment.getBinding().qrImage.setImageBitmap(bitmap);
                    View view = profileQrBottomSheetFragment.getBinding().loader;
                    view.setVisibility(8);
                    View view2 = profileQrBottomSheetFragment.getBinding().content;
                    view2.setVisibility(0);
                }
                return;
            case 10:
                // Kind 10 ignores the value. The profile refresh is requested before navigating
                // back, in that order.
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) this.target;
                ((MainViewModel) profileSetupFragment.mainViewModel.getValue()).refreshProfile();
                ((ScreenNavigator) profileSetupFragment.navigator.getValue()).goBack();
                return;
            case 11:
                // Kind 11 renders a GPS setup state: title, description and button text come from
                // the state, and one tint built from its colour resource is applied to both the
                // icon and its background.
                ProfileSetupGpsFragment profileSetupGpsFragment = (ProfileSetupGpsFragment) this.target;
                ProfileSetupGpsViewModel.ProfileSetupGpsState profileSetupGpsState = (ProfileSetupGpsViewModel.ProfileSetupGpsState) obj;
                ProfileSetupGpsBinding binding = (ProfileSetupGpsBinding) profileSetupGpsFragment.getBinding();
                binding.titleText.setText(profileSetupGpsState.title);
                Context context = profileSetupGpsFragment.requireContext();
                ColorStateList valueOf = ColorStateList.valueOf(ContextCompat.getColor(context, profileSetupGpsState.color));
                binding.statusIcon.setImageTintList(valueOf);
                binding.statusIconBackground.setImageTintList(valueOf);
                binding.descriptionText.setText(profileSetupGpsState.description);
                binding.actionButton.setText(profileSetupGpsState.buttonText);
                // A new listener replaces the old one on each emission and captures this state, so
                // a tap acts on the latest state rather than an earlier one.
                binding.actionButton.setOnClickListener(new GpsActionClickListener(profileSetupGpsState, profileSetupGpsFragment));
                View skipButton = binding.skipButton;
                // The skip button is hidden (GONE) only for the Completed state and is visible for
                // every other state.
                skipButton.setVisibility(!(profileSetupGpsState instanceof ProfileSetupGpsViewModel.ProfileSetupGpsState.Completed) ? 0 : i3);
                return;
            case 12:
                // Kind 12: when the Boolean is true, skip is hidden and the button reads finish on
                // the last step or next otherwise. When it is false, skip is shown and the button
                // keeps the connect label from i2.
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.target;
                Boolean bool4 = (Boolean) obj;
                View skipButton2 = profileSetupStartNumberFragment.getBinding().skipButton;
                skipButton2.setVisibility(!bool4.booleanValue() ? 0 : i3);
                EventButton eventButton = profileSetupStartNumberFragment.getBinding().nextButton;
                if (bool4.booleanValue()) {
                    if (profileSetupStartNumberFragment.isLastStep()) {
                        i2 = R.string.general_finish;
                    } else {
                        i2 = R.string.general_next;
                    }
                }
                eventButton.setText(i2);
                return;
            case 13:
                // Kind 13 renders one of five start-number states. A state of any other type
                // leaves the sheet unchanged.
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                ProfileStartNumberViewModel.ProfileStartNumberState profileStartNumberState = (ProfileStartNumberViewModel.ProfileStartNumberState) obj;
                // Empty clears the title, restores the default description and hides the status
                // icon. The confirm flag is not touched here.
                if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Empty) {
                    profileStartNumberBottomSheetFragment.getBinding().titleText.setText("");
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    View imageView = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    imageView.setVisibility(8);
                } else if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Connected) {
                    profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_setup_start_number_connected_title);
                    TextView textView3 = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description;
                    Object[] formatArgs = new Object[2];
                    ProfileStartNumberViewModel.ProfileStartNumberState.Connected connected = (ProfileStartNumberViewModel.ProfileStartNumberState.Connected) profileStartNumberState;
                    Race race = connected.participant.race;
                    String raceName;
                    if (race == null || (raceName = race.name) == null) {
                        raceName = "";
                    }
                    formatArgs[0] = raceName;
                    formatArgs[1] = race != null ? race.getDisplayDistance() : str2;
                    textView3.setText(profileStartNumberBottomSheetFragment.getString(R.string.profile_setup_start_number_connected_description, formatArgs));
                    ImageView imageView2 = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    imageView2.setImageResource(R.drawable.ic_check_circle);
                    imageView2.setImageTintList(ActiveEventStore.INSTANCE.positiveTint());
                    imageView2.setVisibility(0);
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setConfirmEnabled(true);
                    MainViewModel mainViewModel = profileStartNumberBottomSheetFragment.getMainViewModel();
                    Participant participant = connected.participant;
                    mainViewModel.claimedParticipant.setValue(participant);
                } else if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.NotValidated) {
                    profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_setup_start_number_not_validated_title);
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView imageView3 = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                    imageView3.setImageResource(R.drawable.ic_question_circle);
                    imageView3.setImageTintList(ActiveEventStore.INSTANCE.neutralTint());
                    imageView3.setVisibility(0);
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setConfirmEnabled(true);
                } else if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Error) {
                    int i6 = ((ProfileStartNumberViewModel.ProfileStartNumberState.Error) profileStartNumberState).code;
                    if (i6 != 409) {
                        if (i6 == 422) {
                            profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_setup_start_number_invalid_title);
                            profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                            View imageView4 = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                            imageView4.setVisibility(8);
                            profileStartNumberBottomSheetFragment.getStartNumberViewModel().resetStartNumber();
                        }
                    } else {
                        profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_setup_start_number_already_claimed_title);
                        profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        View imageView5 = (ImageView) profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.statusIcon;
                        imageView5.setVisibility(8);
                        profileStartNumberBottomSheetFragment.getStartNumberViewModel().resetStartNumber();
                    }
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setConfirmEnabled(false);
                } else if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Unlinked) {
                    profileStartNumberBottomSheetFragment.getBinding().titleText.setText(R.string.profile_start_number_unlinked_title);
                    profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    profileStartNumberBottomSheetFragment.getStartNumberViewModel().setConfirmEnabled(false);
                }
                return;
            case 14:
                Fragment selfieActionBottomSheetFragment = (SelfieActionBottomSheetFragment) this.target;
                Uri uri = (Uri) obj;
                ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(selfieActionBottomSheetFragment.requireActivity());
                intentBuilder.addStream(uri);
                intentBuilder.setType("image/*");
                Intent chooserIntent = intentBuilder.createChooserIntent();
                // 1 = Intent.FLAG_GRANT_READ_URI_PERMISSION
                chooserIntent.addFlags(1);
                selfieActionBottomSheetFragment.startActivity(chooserIntent);
                return;
            case 15:
                // Kind 15: a null profile gives the create-profile label, and any profile gives
                // the connect label held in i2.
                SelfieCreateProfileBottomSheetFragment selfieCreateProfileBottomSheetFragment = (SelfieCreateProfileBottomSheetFragment) this.target;
                Profile profile = (Profile) obj;
                selfieCreateProfileBottomSheetFragment.getBinding().createProfileButton.setText(profile == null ? R.string.general_create_profile : i2);
                return;
            case 16:
                // Kind 16 shows the appearance's name resource. A null appearance throws.
                SettingsAppearanceFragment settingsAppearanceFragment = (SettingsAppearanceFragment) this.target;
                AppAppearance appAppearance = (AppAppearance) obj;
                settingsAppearanceFragment.getBinding().appearanceText.setText(appAppearance.getNameRes());
                return;
            case 17:
                // Kind 17 passes the Integer, null included, straight to the country input's
                // setError.
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.target;
                Integer integer = (Integer) obj;
                settingsEditProfileCountryFragment.getBinding().countryInput.setError(integer);
                return;
            case 18:
                // Kind 18 keeps save and loader mutually exclusive: true shows the loader and
                // hides save, false does the reverse.
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                Boolean bool5 = (Boolean) obj;
                View saveButton = settingsEditProfileDateOfBirthFragment.getBinding().saveButton;
                saveButton.setVisibility(!bool5.booleanValue() ? 0 : 8);
                View loader = settingsEditProfileDateOfBirthFragment.getBinding().loader;
                loader.setVisibility(bool5.booleanValue() ? 0 : i3);
                return;
            case 19:
                // Kind 19 shows the gender's translated name. A null gender throws.
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.target;
                Gender gender = (Gender) obj;
                settingsEditProfileGenderFragment.getBinding().genderText.setText(gender.getTranslatedName());
                return;
            case 20:
                // Kind 20 ignores the value and navigates back on every emission.
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this.target;
                ((ScreenNavigator) settingsEditProfileNameFragment.navigator.getValue()).goBack();
                return;
            case 21:
                // Kind 21 passes the Integer, null included, to the password input's setError.
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this.target;
                Integer integer2 = (Integer) obj;
                settingsEditProfilePasswordFragment.getBinding().passwordInput.setError(integer2);
                return;
            case 22:
                ((SettingsEditProfileRoleFragment) this.target).getNavigator().goBack();
                return;
            case 23:
                // Kind 23 enables the save button exactly when the Boolean is true.
                SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.target;
                Boolean bool6 = (Boolean) obj;
                EventButton eventButton2 = settingsEditProfileStartNumberFragment.getBinding().saveButton;
                eventButton2.setEnabled(bool6.booleanValue());
                return;
            case 24:
                // Kind 24 treats the Integer as a string resource id and resolves it before
                // display. A null Integer throws on unboxing.
                SettingsPinCodeFragment settingsPinCodeFragment = (SettingsPinCodeFragment) this.target;
                Integer integer3 = (Integer) obj;
                TextView textView5 = settingsPinCodeFragment.getBinding().messageText;
                textView5.setText(settingsPinCodeFragment.getString(integer3.intValue()));
                return;
            case 25:
                // Kind 25 shows the race loading overlay while the Boolean is true and sets it to
                // GONE otherwise.
                ShareResultFragment shareResultFragment = (ShareResultFragment) this.target;
                Boolean bool7 = (Boolean) obj;
                View view3 = shareResultFragment.getBinding().raceLoadingOverlay;
                view3.setVisibility(bool7.booleanValue() ? 0 : i3);
                return;
            case 26:
                // Kind 26 submits the sponsor list and then hides the loader. Nothing in this
                // branch shows the loader again.
                SponsorListBottomSheetFragment sponsorListBottomSheetFragment = (SponsorListBottomSheetFragment) this.target;
                List list3 = (List) obj;
                ListAdapter listAdapter = sponsorListBottomSheetFragment.adapter;
                listAdapter.submitList(list3);
                View loader2 = sponsorListBottomSheetFragment.getBinding().loader;
                loader2.setVisibility(8);
                return;
            case 27:
                // Kind 27 toggles the timetable loading overlay the same way as kind 25.
                TimetableFragment timetableFragment = (TimetableFragment) this.target;
                Boolean bool8 = (Boolean) obj;
                View view4 = timetableFragment.getBinding().loadingOverlay;
                view4.setVisibility(bool8.booleanValue() ? 0 : i3);
                return;
            case 28:
                // Kind 28 writes the three counts as decimal text. Each record row is shown only
                // when its text is non-null, and a missing text is displayed as empty.
                RaceDetailBottomSheetFragment raceDetailBottomSheetFragment = (RaceDetailBottomSheetFragment) this.target;
                RaceStats raceStats = (RaceStats) obj;
                raceDetailBottomSheetFragment.getBinding().participantsText.setText(String.valueOf(raceStats.participantCount));
                raceDetailBottomSheetFragment.getBinding().startedText.setText(String.valueOf(raceStats.startedCount));
                raceDetailBottomSheetFragment.getBinding().finishedText.setText(String.valueOf(raceStats.finishedCount));
                TextView textView6 = raceDetailBottomSheetFragment.getBinding().recordMenText;
                String str3 = raceStats.recordMen;
                textView6.setText(str3 == null ? "" : str3);
                View view5 = raceDetailBottomSheetFragment.getBinding().recordMenContainer;
                view5.setVisibility(raceStats.recordMen != null ? 0 : 8);
                TextView textView7 = raceDetailBottomSheetFragment.getBinding().recordWomenText;
                String str4 = raceStats.recordWomen;
                if (str4 != null) {
                    str2 = str4;
                }
                textView7.setText(str2);
                View view6 = raceDetailBottomSheetFragment.getBinding().recordWomenContainer;
                view6.setVisibility(raceStats.recordWomen != null ? 0 : 8);
                View view7 = raceDetailBottomSheetFragment.getBinding().divider3;
                // Example: recordMen set and recordWomen null gives a visible men row, a hidden
                // women row and z = false, so the divider is hidden. The divider shows only when
                // both records are present.
                if (raceStats.recordMen == null || raceStats.recordWomen == null) {
                    z = false;
                }
                view7.setVisibility(z ? 0 : i3);
                return;
            default:
                // Default branch: when a non-null lifecycle owner is emitted, a clearing observer
                // for the binding delegate is added to that owner's lifecycle. A null owner is
                // skipped.
                FragmentViewBindingDelegate fragmentViewBindingDelegate = (FragmentViewBindingDelegate) this.target;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
                if (lifecycleOwner != null) {
                    lifecycleOwner.getLifecycle().addObserver(new ViewBindingClearObserver(fragmentViewBindingDelegate));
                }
                return;
        }
    }
}
