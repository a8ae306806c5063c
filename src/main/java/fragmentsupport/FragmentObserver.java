/*
 * Routes LiveData emissions to one of thirty UI or view-model reactions, chosen by an integer case
 * id fixed at construction. Each instance pairs a case id with a target object. onChanged casts
 * both the target and the emitted value to the types that case expects, so the id and the target
 * must be matched when the observer is created. Most cases update views through the target's
 * binding or feed a list adapter. A few rewrite a view model's list in place or launch a coroutine
 * in the view model's scope. Cases share no state beyond the target each one acts on.
 */
package fragmentsupport;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.SplitsClickListener;

import filters.EventFilterState;
import eventloading.EventLoadCoroutine;
import store.ActiveEventStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.ExploreHeaderComponent;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import participantdetail.ParticipantProgressAdapter;

import app.participants.ui.ParticipantListAdapter;
import app.participants.ui.RaceParticipantsCoroutine;

import racelist.RaceListAdapter;
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragmentArgs;

import app.ranking.ui.SearchRankingAdapter;

import selfie.SelfieFrameAdapter;
import selfie.SelfieOverlayAdapter;

import triggers.RefreshTrigger;

/**
 * One Observer class serves many screens: the case id picks the branch and the target is the
 * object that branch works on. A target whose type does not match its case fails with
 * ClassCastException on the first emission, not at construction.
 */
public final class FragmentObserver implements Observer {
    /**
     * Selects the branch in onChanged; ids 0 to 28 have their own case and any other value,
     * including negatives, falls to the default branch.
     */
    public final int caseId;
    /**
     * Held as Object and cast per case, so one field can hold a fragment, an activity or a view
     * model.
     */
    public final Object target;

    /**
     * Nothing is validated here; a wrong pairing of target and case id only shows up when a value
     * is emitted.
     */
    public FragmentObserver(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    /**
     * The emitted value's runtime type depends on the case: String, Boolean, List, Pair, Long,
     * Integer or a model object. Each branch casts it blindly.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                CircuitBreakerDialogFragment circuitBreakerDialogFragment = (CircuitBreakerDialogFragment) this.target;
                String str = (String) obj;
                la.i_2.e(circuitBreakerDialogFragment, "this$0");
                circuitBreakerDialogFragment.getBinding().message.setText(str);
                break;
            case 1:
                EmailValidationFragment emailValidationFragment = (EmailValidationFragment) this.target;
                Boolean bool = (Boolean) obj;
                la.i_2.e(emailValidationFragment, "this$0");
                // Visibility codes used throughout are the Android View constants: 0 is VISIBLE, 4
                // is INVISIBLE (keeps its layout space), 8 is GONE.
                View view = emailValidationFragment.getBinding().loader;
                la.i_2.d(view, "binding.loader");
                la.i_2.d(bool, "loading");
                // While loading, the loader shows and both buttons turn INVISIBLE rather than
                // GONE, so the layout does not shift when loading ends.
                view.setVisibility(bool.booleanValue() ? 0 : 8);
                View confirmButton = emailValidationFragment.getBinding().confirmButton;
                la.i_2.d(confirmButton, "binding.confirmButton");
                confirmButton.setVisibility(bool.booleanValue() ? 4 : 0);
                View resendButton = emailValidationFragment.getBinding().resendButton;
                la.i_2.d(resendButton, "binding.resendButton");
                resendButton.setVisibility(!bool.booleanValue() ? 0 : 4);
                break;
            case 2:
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) this.target;
                List list = (List) obj;
                la.i_2.e(eventDetailBottomSheetFragment, "this$0");
                la.i_2.d(list, "participants");
                // The header, recycler and divider all follow the same emptiness test, so they
                // appear and disappear together.
                View followingHeader = eventDetailBottomSheetFragment.getBinding().followingHeader;
                la.i_2.d(followingHeader, "binding.followingHeader");
                followingHeader.setVisibility(!list.isEmpty() ? 0 : 8);
                View followingRecycler = eventDetailBottomSheetFragment.getBinding().followingRecycler;
                la.i_2.d(followingRecycler, "binding.followingRecycler");
                followingRecycler.setVisibility(!list.isEmpty() ? 0 : 8);
                View followingDivider = eventDetailBottomSheetFragment.getBinding().followingDivider;
                la.i_2.d(followingDivider, "binding.followingDivider");
                followingDivider.setVisibility(!list.isEmpty() ? 0 : 8);
                ParticipantListAdapter followingAdapter = eventDetailBottomSheetFragment.followingAdapter;
                // The adapter must be set before the first emission; the else branch ends in a
                // throw, so an unset adapter is never silently skipped.
                if (followingAdapter != null) {
                    followingAdapter.submit(list, false, null);
                    break;
                } else {
                    la.i_2.l("followingAdapter");
                    throw null;
                }
            case 3:
                EventsFilterMapFragment eventsFilterMapFragment = (EventsFilterMapFragment) this.target;
                Event event = (Event) obj;
                la.i_2.e(eventsFilterMapFragment, "this$0");
                // Replaces the matching event inside the map view model's event list with the
                // freshly emitted copy, matched by id.
                EventsFilterMapViewModel mapViewModel = eventsFilterMapFragment.getViewModel();
                la.i_2.d(event, "it");
                Objects.requireNonNull(mapViewModel);
                List eventList = mapViewModel.events.getValue();
                if (eventList != null) {
                    // toMutableList gives a new list, so the LiveData's current value is not
                    // changed in place and setValue below hands observers a distinct list.
                    eventList = CollectionsKt.toMutableList(eventList);
                } else {
                    eventList = new ArrayList();
                }
                // Linear search for the first event with the same id; index ends as -1 when none
                // matches. Example: ids [5, 7, 9] and an update for id 7 stops at index 1.
                Iterator eventIterator = eventList.iterator();
                int index = 0;
                while (true) {
                    if (!eventIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Event) eventIterator.next()).id == event.id) {
                        break;
                    }
                    index++;
                }
                // When the id is not in the list, nothing is published, so observers of events are
                // not notified for an event they never showed.
                if (index != -1) {
                    eventList.set(index, event);
                    mapViewModel.events.setValue(eventList);
                    break;
                }
                break;
            case 4:
                EventsFilterMapViewModel eventsFilterMapViewModel = (EventsFilterMapViewModel) this.target;
                EventFilterState eventState = (EventFilterState) obj;
                la.i_2.e(eventsFilterMapViewModel, "this$0");
                // Each new filter state launches a fresh load in the view model's scope, so the
                // work is cancelled when the view model is cleared. Earlier launches are not
                // cancelled here.
                BuildersKt.launch(ViewModelKt.getViewModelScope(eventsFilterMapViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventLoadCoroutine(eventsFilterMapViewModel, eventState, null));
                break;
            case 5:
                EventFilterBottomSheetFragment eventFilterBottomSheetFragment = (EventFilterBottomSheetFragment) this.target;
                Boolean filterDone = (Boolean) obj;
                la.i_2.e(eventFilterBottomSheetFragment, "this$0");
                ((RefreshTrigger) eventFilterBottomSheetFragment.refreshTrigger.getValue()).trigger();
                break;
            case 6:
                EventsListFragment eventsListFragment = (EventsListFragment) this.target;
                Boolean eventsRefreshing = (Boolean) obj;
                la.i_2.e(eventsListFragment, "this$0");
                SwipeRefreshLayout eventsRefreshLayout = eventsListFragment.getBinding().refreshLayout;
                la.i_2.d(eventsRefreshing, "it");
                // Mirrors the refreshing flag onto the swipe layout so its spinner starts and
                // stops with the load.
                eventsRefreshLayout.setRefreshing(eventsRefreshing.booleanValue());
                break;
            case 7:
                ExploreFragment exploreFragment = (ExploreFragment) this.target;
                ExploreHeaderComponent exploreHeaderComponent = (ExploreHeaderComponent) obj;
                la.i_2.e(exploreFragment, "this$0");
                ListAdapter headerAdapter = exploreFragment.headerAdapter;
                if (headerAdapter != null) {
                    // The header adapter always receives a single-element list, replacing whatever
                    // header it showed before.
                    headerAdapter.submitList(CollectionsKt.listOf(exploreHeaderComponent));
                    break;
                } else {
                    la.i_2.l("headerAdapter");
                    throw null;
                }
            case 8:
                FollowingFragment followingFragment = (FollowingFragment) this.target;
                Boolean following = (Boolean) obj;
                la.i_2.e(followingFragment, "this$0");
                View scrollContainer = followingFragment.getBinding().scrollContainer;
                la.i_2.d(scrollContainer, "binding.scrollContainer");
                // The scroll container is shown only when the emitted flag is false and is removed
                // from layout when it is true.
                scrollContainer.setVisibility(!following.booleanValue() ? 0 : 8);
                break;
            case 9:
                MainActivity mainActivity = (MainActivity) this.target;
                Boolean eventChanged = (Boolean) obj;
                la.i_2.e(mainActivity, "this$0");
                // The emitted Boolean is only a signal; the event to show is read from
                // ActiveEventStore at this moment, so it may be null if the store holds no event.
                mainActivity.showEvent((Event) ActiveEventStore.event.getValue());
                break;
            case 10:
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.target;
                Profile profile = (Profile) obj;
                la.i_2.e(participantDetailBottomSheetFragment, "this$0");
                View thisIsMeButton = participantDetailBottomSheetFragment.getBinding().thisIsMeButton;
                la.i_2.d(thisIsMeButton, "binding.thisIsMeButton");
                // The button shows only when a profile exists and it has no participant; a null
                // profile hides it as well.
                thisIsMeButton.setVisibility((profile == null || profile.hasParticipant()) ? 8 : 0);
                break;
            case 11:
                ParticipantDetailDuringFragment participantDetailDuringFragment = (ParticipantDetailDuringFragment) this.target;
                Pair racePair = (Pair) obj;
                la.i_2.e(participantDetailDuringFragment, "this$0");
                // The pair carries the passings list first and the race state second; the same
                // passings list is also handed to the click listener so clicks resolve against
                // what is shown.
                List passings = (List) racePair.getFirst();
                RaceState raceState = (RaceState) racePair.getSecond();
                ((ParticipantProgressAdapter) participantDetailDuringFragment.adapter.getValue()).submit(passings, raceState, new SplitsClickListener(participantDetailDuringFragment, passings, 1));
                break;
            case 12:
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.target;
                List<? extends Participant> foundParticipants = (List) obj;
                la.i_2.e(findParticipantsFragment, "this$0");
                ParticipantListAdapter participantsAdapter = findParticipantsFragment.participantsAdapter;
                if (participantsAdapter != null) {
                    la.i_2.d(foundParticipants, "it");
                    // The more-pages flag passed to the adapter is true only when pagination, its
                    // links and a next link all exist; any missing part gives false.
                    Pagination pagination = findParticipantsFragment.getViewModel().pagination;
                    Links links;
                    participantsAdapter.submit(foundParticipants, ((pagination == null || (links = pagination.links) == null) ? null : links.next) != null, null);
                    break;
                } else {
                    la.i_2.l("participantsAdapter");
                    throw null;
                }
            case 13:
                FindParticipantsViewModel findParticipantsViewModel = (FindParticipantsViewModel) this.target;
                Long raceId = (Long) obj;
                la.i_2.e(findParticipantsViewModel, "this$0");
                // -1 stands for "no race selected"
                Long requestedRaceId = (raceId != null && raceId.longValue() == -1L) ? null : raceId;
                // The load runs in the view model's scope, one launch per emitted race id.
                BuildersKt.launch(ViewModelKt.getViewModelScope(findParticipantsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RaceParticipantsCoroutine(findParticipantsViewModel, requestedRaceId, null));
                break;
            case 14:
                SearchParticipantsFragment searchParticipantsFragment = (SearchParticipantsFragment) this.target;
                Participant participant = (Participant) obj;
                la.i_2.e(searchParticipantsFragment, "this$0");
                // Same replace-by-id pattern as the event map case: copy the participant list,
                // find the first entry with the emitted participant's id, replace it and publish
                // only when found.
                SearchParticipantsViewModel viewModel = searchParticipantsFragment.getViewModel();
                la.i_2.d(participant, "it");
                Objects.requireNonNull(viewModel);
                List participantList = viewModel.participants.getValue();
                if (participantList != null) {
                    participantList = CollectionsKt.toMutableList(participantList);
                } else {
                    participantList = new ArrayList<>();
                }
                Iterator participantIterator = participantList.iterator();
                // Reuses the index variable declared in the event map case; it is reset to 0
                // before the search.
                index = 0;
                while (true) {
                    if (!participantIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((Participant) participantIterator.next()).id == participant.id) {
                        break;
                    }
                    index++;
                }
                if (index != -1) {
                    participantList.set(index, participant);
                    viewModel.participants.setValue(participantList);
                    break;
                }
                break;
            case 15:
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) this.target;
                Boolean pinCodeError = (Boolean) obj;
                la.i_2.e(followPinCodeFragment, "this$0");
                // Every emission restarts the animation on the pin code container; the Boolean's
                // value itself is not checked.
                LinearLayout pinCodeContainer = (LinearLayout) followPinCodeFragment.getBinding().pinCodeLayout.container;
                Animation animation = followPinCodeFragment.animation;
                if (animation != null) {
                    pinCodeContainer.startAnimation(animation);
                    break;
                } else {
                    la.i_2.l("animation");
                    throw null;
                }
            case 16:
                EventProfileFragment eventProfileFragment = (EventProfileFragment) this.target;
                List updates = (List) obj;
                la.i_2.e(eventProfileFragment, "this$0");
                View activityHeader = eventProfileFragment.getBinding().activityHeader;
                la.i_2.d(activityHeader, "binding.activityHeader");
                la.i_2.d(updates, "it");
                // Header and recycler share one emptiness test, so an empty list hides both.
                activityHeader.setVisibility(!updates.isEmpty() ? 0 : 8);
                View activityRecycler = eventProfileFragment.getBinding().activityRecycler;
                la.i_2.d(activityRecycler, "binding.activityRecycler");
                activityRecycler.setVisibility(!updates.isEmpty() ? 0 : 8);
                // Only the first update is displayed; the adapter gets a one-element list and
                // later entries in the list are dropped.
                ListUpdate update = (ListUpdate) CollectionsKt.firstOrNull(updates);
                if (update != null) {
                    ListAdapter activityAdapter = eventProfileFragment.activityAdapter;
                    Objects.requireNonNull(activityAdapter);
                    activityAdapter.submitList(CollectionsKt.listOf(update));
                    break;
                }
                break;
            case 17:
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.target;
                Integer titleRes = (Integer) obj;
                la.i_2.e(profileSetupImageFragment, "this$0");
                TextView textView = profileSetupImageFragment.getBinding().title;
                String titleText = "";
                // A null resource id leaves the title empty, because titleText starts as the empty
                // string.
                if (titleRes != null) {
                    CharSequence enteredName = (CharSequence) profileSetupImageFragment.getViewModel().firstName.getValue();
                    // With no first name entered yet, the title is numbered by setup step.
                    // Example: step 2 and label "Photo" give "2. Photo".
                    if (enteredName == null || enteredName.length() == 0) {
                        String label = profileSetupImageFragment.getString(titleRes.intValue());
                        String format = "%d. %s";
                        Object[] formatArgs = {Integer.valueOf(((Number) profileSetupImageFragment.stepNumber.getValue()).intValue()), label};
                        titleText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
                        la.i_2.d(titleText, "format(format, *args)");
                    } else {
                        // Otherwise the resource is formatted with the saved profile's first name,
                        // read from profile rather than from the entered firstName value; a
                        // missing name becomes an empty string.
                        Profile setupProfile = profileSetupImageFragment.getViewModel().profile.getValue();
                        String firstName = setupProfile != null ? setupProfile.firstName : null;
                        titleText = profileSetupImageFragment.getString(titleRes.intValue(), firstName != null ? firstName : "");
                        la.i_2.d(titleText, "{\n                    ge\u2026 ?: \"\")\n                }");
                    }
                }
                textView.setText(titleText);
                break;
            case 18:
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.target;
                String startNumber = (String) obj;
                la.i_2.e(profileSetupStartNumberFragment, "this$0");
                // Text shrinks by 10 for each character beyond four. Example: "123456" has
                // overflow 2, giving 80 - 20 = 60; "1234" or shorter stays at 80.
                int overflow = startNumber.length() - 4;
                float textSize = overflow > 0 ? 80.0f - overflow * 10 : 80.0f;
                ((AppCompatEditText) profileSetupStartNumberFragment.getBinding().startNumberLayout.input).setTextSize(textSize);
                ImageView statusIcon = (ImageView) profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                la.i_2.d(statusIcon, "binding.startNumberLayout.statusIcon");
                // Any edit hides the status icon and marks the number invalid, so a previous
                // validation result never outlives a change to the text.
                statusIcon.setVisibility(8);
                profileSetupStartNumberFragment.getViewModel().setValid(false);
                break;
            case 19:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.target;
                Boolean startNumberError = (Boolean) obj;
                la.i_2.e(profileStartNumberBottomSheetFragment, "this$0");
                View startNumberContainer = profileStartNumberBottomSheetFragment.getBinding().startNumberLayout.container;
                // Like the pin code case, each emission restarts the animation regardless of the
                // Boolean, and a missing animation ends in a throw.
                Animation startNumberAnimation = profileStartNumberBottomSheetFragment.animation;
                if (startNumberAnimation != null) {
                    startNumberContainer.startAnimation(startNumberAnimation);
                    break;
                } else {
                    la.i_2.l("animation");
                    throw null;
                }
            case 20:
                RaceListBottomSheetFragment raceListBottomSheetFragment = (RaceListBottomSheetFragment) this.target;
                List races = (List) obj;
                la.i_2.e(raceListBottomSheetFragment, "this$0");
                RaceListAdapter raceListAdapter = raceListBottomSheetFragment.adapter;
                la.i_2.d(races, "it");
                // The selected race comes from the navigation arguments, not from the emitted
                // list.
                long currentRaceId = ((RaceListBottomSheetFragmentArgs) raceListBottomSheetFragment.args.getValue()).selectedRaceId;
                Objects.requireNonNull(raceListAdapter);
                // The selection is stored on the adapter before submitList so the rows bound for
                // the new list see the current selected race.
                raceListAdapter.selectedRaceId = currentRaceId;
                raceListAdapter.submitList(races);
                break;
            case 21:
                RankingViewModel rankingViewModel = (RankingViewModel) this.target;
                Ranking ranking = (Ranking) obj;
                la.i_2.e(rankingViewModel, "this$0");
                // A null ranking is ignored and no load starts.
                if (ranking != null) {
                    Map filterMap;
                    // Filters apply only when the ranking declares them; their values come from
                    // the details already loaded in the view model.
                    if (ranking.hasFilters) {
                        RankingFilter rankingFilter = (RankingFilter) rankingViewModel.rankingDetails.getValue();
                        filterMap = rankingFilter != null ? rankingFilter.filters : null;
                    } else {
                        filterMap = MapsKt.emptyMap();
                    }
                    // A missing details object or filter map falls back to an empty map, so
                    // loadResultsForRanking always receives a non-null map.
                    if (filterMap == null) {
                        filterMap = MapsKt.emptyMap();
                    }
                    rankingViewModel.loadResultsForRanking(ranking.raceId, ranking.id, filterMap);
                }
                break;
            case 22:
                SearchRankingFragment searchRankingFragment = (SearchRankingFragment) this.target;
                List<? extends Participant> rankingResults = (List) obj;
                la.i_2.e(searchRankingFragment, "this$0");
                // When the adapter is not yet set, the emission is skipped without error, unlike
                // the other adapter cases above.
                SearchRankingAdapter searchRankingAdapter = searchRankingFragment.adapter;
                if (searchRankingAdapter != null) {
                    la.i_2.d(rankingResults, "it");
                    SearchRankingViewModel searchRankingViewModel = searchRankingFragment.getViewModel();
                    // The position is read from the view model's current results, not from the
                    // emitted list. It defaults to 1 when the list is null or empty or the first
                    // entry has no position.
                    List<Participant> currentResults = searchRankingViewModel.results.getValue();
                    Participant firstResult;
                    Integer firstPosition;
                    int position;
                    if (currentResults != null && (firstResult = CollectionsKt.firstOrNull(currentResults)) != null && (firstPosition = firstResult.position) != null) {
                        position = firstPosition;
                    } else {
                        position = 1;
                    }
                    // The second flag is true only when the first position is not 1 and a query is
                    // active. Example: first position 21 with query "smith" gives true, and
                    // position 1 gives false. The third flag tracks whether a next page URL
                    // exists.
                    searchRankingAdapter.submit(rankingResults, position != 1 && searchRankingViewModel.currentQuery != null, searchRankingFragment.getViewModel().nextPageUrl != null);
                    break;
                }
                break;
            case 23:
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this.target;
                Boolean savedRefreshing = (Boolean) obj;
                la.i_2.e(savedEventsFragment, "this$0");
                SwipeRefreshLayout savedRefreshLayout = savedEventsFragment.getBinding().swipeRefresh;
                la.i_2.d(savedRefreshing, "it");
                // Same spinner mirroring as the events list, applied to the saved events layout.
                savedRefreshLayout.setRefreshing(savedRefreshing.booleanValue());
                break;
            case 24:
                SelfieFragment selfieFragment = (SelfieFragment) this.target;
                Pair selfiePair = (Pair) obj;
                la.i_2.e(selfieFragment, "this$0");
                SelfieFrameAdapter frameAdapter = selfieFragment.frameAdapter;
                List frames = (List) selfiePair.getFirst();
                // A null first element is treated as an empty list so the adapter never receives
                // null.
                if (frames == null) {
                    frames = CollectionsKt.emptyList();
                }
                Participant selfieParticipant = (Participant) selfiePair.getSecond();
                Objects.requireNonNull(frameAdapter);
                // The participant is assigned before submitList so frames bound for the new list
                // can use it.
                frameAdapter.participant = selfieParticipant;
                frameAdapter.submitList(frames);
                SelfieOverlayAdapter overlayAdapter = selfieFragment.overlayAdapter;
                List overlays = (List) selfiePair.getFirst();
                if (overlays == null) {
                    overlays = CollectionsKt.emptyList();
                }
                Objects.requireNonNull(overlayAdapter);
                // The overlay adapter's items are replaced in place (clear, then addAll) and
                // refresh is called afterwards. The overlay recycler is then made visible on every
                // emission.
                overlayAdapter.items.clear();
                overlayAdapter.items.addAll(overlays);
                overlayAdapter.refresh();
                View overlayRecycler = selfieFragment.getBinding().overlayRecycler;
                la.i_2.d(overlayRecycler, "binding.overlayRecycler");
                overlayRecycler.setVisibility(0);
                break;
            case 25:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                List settingsItems = (List) obj;
                la.i_2.e(settingsFragment, "this$0");
                ListAdapter settingsAdapter = settingsFragment.adapter;
                // An unset adapter skips the update silently.
                if (settingsAdapter != null) {
                    la.i_2.d(settingsItems, "it");
                    settingsAdapter.submitList(settingsItems);
                    break;
                }
                break;
            case 26:
                SettingsEditProfileDateOfBirthFragment settingsEditProfileDateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) this.target;
                Integer dateOfBirthError = (Integer) obj;
                la.i_2.e(settingsEditProfileDateOfBirthFragment, "this$0");
                // The Integer goes straight to the input layout's setError; null is passed through
                // unchanged.
                settingsEditProfileDateOfBirthFragment.getBinding().inputLayout.setError(dateOfBirthError);
                break;
            case 27:
                SettingsEditProfileEmailFragment settingsEditProfileEmailFragment = (SettingsEditProfileEmailFragment) this.target;
                Integer emailError = (Integer) obj;
                la.i_2.e(settingsEditProfileEmailFragment, "this$0");
                settingsEditProfileEmailFragment.getBinding().inputLayout.setError(emailError);
                break;
            case 28:
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.target;
                Boolean genderSaved = (Boolean) obj;
                la.i_2.e(settingsEditProfileGenderFragment, "this$0");
                ((RefreshTrigger) settingsEditProfileGenderFragment.refreshTrigger.getValue()).trigger();
                break;
            default:
                // Handles every case id not listed above.
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this.target;
                Boolean nameSaving = (Boolean) obj;
                la.i_2.e(settingsEditProfileNameFragment, "this$0");
                View saveButton = settingsEditProfileNameFragment.getBinding().saveButton;
                la.i_2.d(saveButton, "binding.saveButton");
                // While saving, the save button is GONE and the loader is shown; when saving ends,
                // the two swap back.
                saveButton.setVisibility(!nameSaving.booleanValue() ? 0 : 8);
                View nameLoader = settingsEditProfileNameFragment.getBinding().loader;
                la.i_2.d(nameLoader, "binding.loader");
                nameLoader.setVisibility(!nameSaving.booleanValue() ? 8 : 0);
                break;
        }
    }
}
