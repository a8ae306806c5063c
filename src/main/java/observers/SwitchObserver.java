/*
 * Routes each change delivered to this androidx Observer to one of thirty handlers, chosen by the
 * branch number fixed at construction. Each instance pairs one branch with one target. onChanged
 * casts the target and the emitted value to the types that branch expects, then updates views,
 * adapters, live values or coroutine jobs on that target. Branches 0 to 28 each have their own
 * case, and every other number falls to the default start-number handler. No state is kept between
 * calls beyond the two final fields.
 */
package observers;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import viewupdaters.ChipStrokeTinter;

import app.participants.ui.ParticipantListAdapter;
import participantlist.RaceSelectListener;

import triggers.RefreshTrigger;

import eventfilter.EventFilterAdapter;
import eventfilter.EventFilterItem;

import events.tracx.halvemarathonrotterdam.R;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import eventsearch.SearchEventsAction;

import helpers.FeatureViews;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.SportChip;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import nu.veldezo.event_core.databinding.NotificationsBinding;
import nu.veldezo.event_core.databinding.SwitchRowBinding;

import flows.FlowHelper;

import results.ResultSender;

import participantstate.ParticipantStateHandler;

import participantnav.ParticipantStateResult;

import followinglisteners.ParticipantClickListener;

import racetags.RaceTags;

import splits.SplitsAdapter;

import listeners.SplitsClickListener;

import store.ActiveEventStore;

import filters.EventFilterState;

import state.FeatureState;

import notificationsetup.LiveTrackingSwitchBinder;

/**
 * Observer shared by several screens; {@code branch} selects which handler runs for {@code target}.
 */
public final class SwitchObserver implements Observer {
    /**
     * Selects the case in onChanged. Numbers 0 to 28 have dedicated cases, and any other value,
     * negative ones included, runs the default start-number handler.
     */
    public final int branch;
    /**
     * The screen or view model the chosen case acts on. Each case casts it to one concrete type,
     * so a branch paired with a target of another type fails with a ClassCastException on the
     * first emission.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        // Every case returns or throws inside its own block, so no case falls through into the
        // next.
        switch (branch) {
            case 0: {
                EmailValidationFragment owner = (EmailValidationFragment) target;
                // The emitted Boolean is never read. Any emission, true or false, fires the
                // refresh trigger.
                Boolean event = (Boolean) value;
                la.i_2.e(owner, "this$0");
                ((RefreshTrigger) owner.refreshTriggerLazy.getValue()).trigger();
                return;
            }
            case 1: {
                EventDetailBottomSheetFragment owner = (EventDetailBottomSheetFragment) target;
                List list = (List) value;
                la.i_2.e(owner, "this$0");
                la.i_2.d(list, "sports");
                // The old chips are removed and rebuilt only for a non-empty list. An empty list
                // leaves them in place and only hides the container below.
                if (!list.isEmpty()) {
                    int[] referencedIds = owner.getBinding().sportsFlow.getReferencedIds();
                    la.i_2.d(referencedIds, "binding.sportsFlow.referencedIds");
                    // Removes the chips added by the previous emission, found through the ids the
                    // flow still references. Without this, each emission would stack another set
                    // of chips in the container.
                    for (int it : referencedIds) {
                        owner.getBinding().sportsContainer.removeView(owner.getBinding().sportsContainer.findViewById(it));
                    }
                    ArrayList arrayList = new ArrayList();
                    for (Sport sport : (List<Sport>) list) {
                        // UNKNOWN sports get no chip. A list holding only UNKNOWN therefore leaves
                        // the container visible with no chips in it.
                        if (sport != Sport.UNKNOWN) {
                            SportChip sportChip = new SportChip(owner.requireContext());
                            sportChip.setSport(sport);
                            arrayList.add(Integer.valueOf(sportChip.getId()));
                            owner.getBinding().sportsContainer.addView(sportChip);
                        }
                    }
                    // The flow only lays out views whose ids it references, so the new chip ids
                    // must be set before the tint pass that walks the flow's views.
                    owner.getBinding().sportsFlow.setReferencedIds(CollectionsKt.toIntArray(arrayList));
                    FlowHelper.applyToViews(owner.getBinding().sportsFlow, ChipStrokeTinter.INSTANCE);
                }
                View view = owner.getBinding().sportsContainer;
                la.i_2.d(view, "binding.sportsContainer");
                // 8 is View.GONE and 0 is View.VISIBLE, so an empty sports list hides the whole
                // container.
                view.setVisibility(list.isEmpty() ? 8 : 0);
                return;
            }
            case 2: {
                EventsFilterMapViewModel owner = (EventsFilterMapViewModel) target;
                String str = (String) value;
                la.i_2.e(owner, "this$0");
                // Queries of three or more characters search. An empty or null query searches with
                // null. One or two characters only cancel the running search job, so stale results
                // from a longer query stop loading.
                if (str == null || str.length() == 0) {
                    owner.searchEvents(null);
                } else if (str.length() >= 3) {
                    owner.searchEvents(str);
                } else {
                    // The job is nulled neither here nor in the branches above. A cancelled job
                    // stays in searchJob until something else replaces it.
                    Job oneTimeCancellableJob = owner.searchJob;
                    if (oneTimeCancellableJob != null) {
                        oneTimeCancellableJob.cancel(null);
                    }
                }
                return;
            }
            case 3: {
                EventFilterBottomSheetFragment owner = (EventFilterBottomSheetFragment) target;
                EventFilterState eventState = (EventFilterState) value;
                la.i_2.e(owner, "this$0");
                View view2 = owner.getBinding().reset;
                la.i_2.d(view2, "binding.reset");
                // 4 is View.INVISIBLE rather than GONE, so the reset control keeps its space in
                // the layout while no filter is active.
                view2.setVisibility(eventState.hasActiveFilters() ? 0 : 4);
                EventFilterAdapter eventFilterAdapter = owner.adapter;
                if (eventFilterAdapter != null) {
                    // Builds the rows in a fixed order: SPORT, DATE, COUNTRY (only when the
                    // adapter is expandable), DISTANCE, STATE. A non-expandable adapter therefore
                    // receives four items and an expandable one five.
                    ArrayList arrayList2 = new ArrayList();
                    EventFilterKey eventFilterKey = EventFilterKey.SPORT;
                    arrayList2.add(new EventFilterItem(eventFilterKey, eventState.sports));
                    EventFilterKey eventFilterKey2 = EventFilterKey.DATE;
                    arrayList2.add(new EventFilterItem(eventFilterKey2, eventState.dateRange));
                    if (eventFilterAdapter.expandable) {
                        arrayList2.add(new EventFilterItem(EventFilterKey.COUNTRY, eventState.country));
                    }
                    arrayList2.add(new EventFilterItem(EventFilterKey.DISTANCE, eventState.distance));
                    arrayList2.add(new EventFilterItem(EventFilterKey.STATE, eventState.races));
                    // Selected keys are seeded only while the adapter still shows nothing, which
                    // means the first submission. Later emissions leave selectedKeys as the user
                    // has changed it.
                    if (eventFilterAdapter.getCurrentList().isEmpty()) {
                        for (EventFilterItem filterItem : (ArrayList<EventFilterItem>) arrayList2) {
                            if (filterItem.selected != null) {
                                eventFilterAdapter.selectedKeys.add(filterItem.key);
                            }
                        }
                    }
                    // currentFilter is assigned before submitList so that rows bound from the new
                    // list see the matching state.
                    eventFilterAdapter.currentFilter = eventState;
                    eventFilterAdapter.submitList(arrayList2);
                    return;
                }
                // Reached only when the adapter was never assigned. The case then ends in a throw
                // instead of returning.
                la.i_2.l("adapter");
                throw null;
            }
            case 4: {
                SearchEventsViewModel owner = (SearchEventsViewModel) target;
                String str2 = (String) value;
                la.i_2.e(owner, "this$0");
                // Same length rules as the map search, but here a query of three or more
                // characters cancels the old job before launching a new one in the view-model
                // scope. At most one search job is therefore referenced at a time.
                if (str2 == null || str2.length() == 0) {
                    owner.clearSearch();
                } else if (str2.length() >= 3) {
                    Job oneTimeCancellableJob2 = owner.searchJob;
                    if (oneTimeCancellableJob2 != null) {
                        oneTimeCancellableJob2.cancel(null);
                    }
                    // The launched job is stored so the next emission can cancel it. For example,
                    // typing "ams" and then "amst" cancels the "ams" search before starting the
                    // "amst" one.
                    owner.searchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchEventsAction(owner, str2, null));
                } else {
                    Job oneTimeCancellableJob3 = owner.searchJob;
                    if (oneTimeCancellableJob3 != null) {
                        oneTimeCancellableJob3.cancel(null);
                    }
                }
                return;
            }
            case 5: {
                FollowingFragment followingFragment = (FollowingFragment) target;
                List list2 = (List) value;
                la.i_2.e(followingFragment, "this$0");
                ParticipantListAdapter participantListAdapter = followingFragment.participantsAdapter;
                if (participantListAdapter != null) {
                    la.i_2.d(list2, "participants");
                    // Passes false for the second flag. The search list in case 10 passes whether
                    // a next page exists, so this list is submitted as one that does not page.
                    participantListAdapter.submit(list2, false, new ParticipantClickListener(followingFragment));
                    return;
                }
                la.i_2.l("participantsAdapter");
                throw null;
            }
            case 6: {
                ParticipantDetailBottomSheetFragment owner = (ParticipantDetailBottomSheetFragment) target;
                // The Boolean is ignored. Each emission sends the current participant's identifier
                // to the result owner.
                Boolean bool = (Boolean) value;
                la.i_2.e(owner, "this$0");
                RefreshTrigger resultOwner = owner.getResultOwner();
                Participant d2 = (Participant) owner.getViewModel().participant.getValue();
                // When the participant live value is still empty, the result carries a null
                // identifier rather than skipping the send.
                ResultSender.send(resultOwner, new ParticipantStateResult(d2 == null ? null : d2.identifier));
                return;
            }
            case 7: {
                ParticipantDetailAfterFragment owner = (ParticipantDetailAfterFragment) target;
                Pair it2 = (Pair) value;
                la.i_2.e(owner, "this$0");
                // The pair carries the splits list first and the race state second. Both go to the
                // lazily created state handler, and the list is also captured by the click
                // listener.
                List list3 = (List) it2.getFirst();
                RaceState race = (RaceState) it2.getSecond();
                ParticipantStateHandler participantStateHandler = (ParticipantStateHandler) owner.participantStateLazy.getValue();
                participantStateHandler.showSplits(list3, race, new SplitsClickListener(owner, list3, 3));
                return;
            }
            case 8: {
                ParticipantDetailDuringFragment owner = (ParticipantDetailDuringFragment) target;
                List list4 = (List) value;
                la.i_2.e(owner, "this$0");
                SplitsAdapter splitsAdapter = owner.splitsAdapter;
                la.i_2.d(list4, "splits");
                // The same list instance is given to the adapter and to the click listener, so
                // clicks map against the splits that were just displayed.
                splitsAdapter.submitSplits(list4, new SplitsClickListener(owner, list4, 3));
                return;
            }
            case 9: {
                FindParticipantsFragment owner = (FindParticipantsFragment) target;
                List list5 = (List) value;
                la.i_2.e(owner, "this$0");
                Long selectedId = (Long) owner.getViewModel().selectedRaceId.getValue();
                // With no race selected, the id becomes -1, the same id as the placeholder race
                // added below. The placeholder then matches the selection.
                if (selectedId == null) {
                    selectedId = -1L;
                }
                long longValue = selectedId.longValue();
                ListAdapter recyclerAdapter = owner.raceAdapter;
                if (recyclerAdapter != null) {
                    la.i_2.d(list5, "list");
                    RaceSelectListener raceSelectListener = new RaceSelectListener(owner, longValue);
                    // The real races follow the placeholder, so the adapter list is always one
                    // item longer than the emitted list. For example, three races from the view
                    // model become four rows.
                    List raceList = CollectionsKt.createListBuilder();
                    // The placeholder's start time is taken fresh on every emission, so it is not
                    // stable between submissions.
                    ZonedDateTime now = ZonedDateTime.now();
                    la.i_2.d(now, "now()");
                    // Placeholder race with id -1 placed before the real races
                    raceList.add(new Race(-1L, "", now, 0.0, RaceState.BEFORE, Sport.UNKNOWN, RaceStartType.GUNTIME, new RaceStats(null, null, null, null, null, null), new RaceTags(CollectionsKt.emptyList()), null, null, null, 0.0));
                    raceList.addAll(list5);
                    recyclerAdapter.submitList(CollectionsKt.build(raceList), raceSelectListener);
                    return;
                }
                la.i_2.l("raceAdapter");
                throw null;
            }
            case 10: {
                SearchParticipantsFragment owner = (SearchParticipantsFragment) target;
                List list6 = (List) value;
                la.i_2.e(owner, "this$0");
                ParticipantListAdapter participantListAdapter2 = owner.adapter;
                if (participantListAdapter2 != null) {
                    la.i_2.d(list6, "it");
                    // The "has more" flag is true only when pagination, its links and a next link
                    // all exist. A missing pagination object or missing links counts as the last
                    // page.
                    Pagination pagination = owner.getViewModel().pagination;
                    String str3 = null;
                    if (pagination != null) {
                        Links links = pagination.links;
                        str3 = links != null ? links.next : null;
                    }
                    // No click listener is passed here, unlike the following list in case 5.
                    participantListAdapter2.submit(list6, str3 != null, null);
                    return;
                }
                la.i_2.l("adapter");
                throw null;
            }
            case 11: {
                FollowPinCodeFragment owner = (FollowPinCodeFragment) target;
                Boolean bool2 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                View view3 = owner.getBinding().loadingOverlay;
                la.i_2.d(view3, "binding.loadingOverlay");
                la.i_2.d(bool2, "loading");
                // True shows the loading overlay (0, VISIBLE). False removes it from layout (8,
                // GONE).
                view3.setVisibility(bool2.booleanValue() ? 0 : 8);
                return;
            }
            case 12: {
                EventProfileFragment owner = (EventProfileFragment) target;
                Boolean bool3 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = owner.getBinding().refreshLayout;
                la.i_2.d(bool3, "it");
                // The refresh indicator mirrors the emitted loading flag. A null value would fail
                // when unboxed.
                swipeRefreshLayout.setRefreshing(bool3.booleanValue());
                return;
            }
            case 13: {
                GlobalProfileFragment owner = (GlobalProfileFragment) target;
                List list7 = (List) value;
                la.i_2.e(owner, "this$0");
                View view4 = owner.getBinding().eventsRecycler;
                la.i_2.d(view4, "binding.eventsRecycler");
                la.i_2.d(list7, "it");
                // The recycler and the empty-state card below use opposite conditions, so exactly
                // one of them is visible after each emission.
                view4.setVisibility(!list7.isEmpty() ? 0 : 8);
                ListAdapter recyclerAdapter2 = owner.eventsAdapter;
                // Throws a NullPointerException when the events adapter has not been created yet.
                // The list is only submitted after that check.
                Objects.requireNonNull(recyclerAdapter2);
                recyclerAdapter2.submitList(list7);
                View view5 = (CardView) owner.getBinding().eventsEmpty.getRoot();
                la.i_2.d(view5, "binding.eventsEmpty.root");
                view5.setVisibility(list7.isEmpty() ? 0 : 8);
                return;
            }
            case 14: {
                ProfileSetupImageFragment owner = (ProfileSetupImageFragment) target;
                // The emitted value is unused. Every emission completes setup, passing the lazily
                // held connected flag.
                Boolean bool4 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                ((ProfileSetupViewModel) owner.setupViewModelLazy.getValue()).complete((Boolean) owner.connectedLazy.getValue());
                return;
            }
            case 15: {
                ProfileSetupNotificationsFragment owner = (ProfileSetupNotificationsFragment) target;
                Map map = (Map) value;
                la.i_2.e(owner, "this$0");
                NotificationsBinding notificationsBinding = owner.getBinding().notifications;
                SwitchRowBinding switchBinding = (SwitchRowBinding) notificationsBinding.generalUpdates;
                la.i_2.d(switchBinding, "generalUpdates");
                // The live-tracking feature flag is read on each emission and passed to the
                // general-updates switch. The switch's checked state comes from the map.
                boolean liveTrackingEnabled = FeatureState.INSTANCE.isActive(Feature.LIVE_TRACKING);
                // A missing "general" entry defaults to true, so an empty or partial preference
                // map shows general updates as on.
                Boolean general = (Boolean) map.get("general");
                owner.bindSwitch(switchBinding, R.string.settings_general_updates, liveTrackingEnabled, general != null ? general.booleanValue() : true);
                // The live-tracking row is bound through the feature helper, which receives the
                // same map and bindings through the binder.
                FeatureViews.bindFeatures(((SwitchRowBinding) notificationsBinding.liveTracking).getRoot(), new Feature[]{Feature.LIVE_TRACKING}, true, new LiveTrackingSwitchBinder(owner, notificationsBinding, map));
                View linearLayout = (LinearLayout) notificationsBinding.getRoot();
                la.i_2.d(linearLayout, "root");
                // An empty preference map hides the whole notifications block (GONE). Any entry
                // shows it.
                linearLayout.setVisibility(map.isEmpty() ? 8 : 0);
                return;
            }
            case 16: {
                ProfileSetupStartNumberFragment owner = (ProfileSetupStartNumberFragment) target;
                Boolean bool5 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                View view6 = owner.getBinding().startNumberLayout.getRoot();
                // The emitted Boolean only acts as a signal to replay the animation on the
                // start-number layout. Without an animation, the case ends in a throw.
                Animation animation = owner.animation;
                if (animation != null) {
                    view6.startAnimation(animation);
                    return;
                } else {
                    la.i_2.l("animation");
                    throw null;
                }
            }
            case 17: {
                ProfileStartNumberBottomSheetFragment owner = (ProfileStartNumberBottomSheetFragment) target;
                Boolean bool6 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                EventButton eventButton = owner.getBinding().confirmButton;
                la.i_2.d(bool6, "it");
                // True switches the confirm button label to the finish text. False keeps the
                // connect text.
                eventButton.setText(bool6.booleanValue() ? R.string.general_finish : R.string.profile_setup_start_number_connect);
                return;
            }
            case 18: {
                RankingViewModel owner = (RankingViewModel) target;
                RankingFilter rankingFilter = (RankingFilter) value;
                la.i_2.e(owner, "this$0");
                // Results reload only for a non-null filter, and only when the current ranking
                // exists and reports hasFilters. Otherwise the emission is ignored.
                if (rankingFilter != null) {
                    Ranking d3 = (Ranking) owner.raceRankings.getValue();
                    if (d3 != null && d3.hasFilters) {
                        Race d4 = (Race) owner.rankingLive.getValue();
                        // A missing live race or ranking is passed on as id -1 rather than
                        // skipping the load, so loadResultsForRanking can receive -1 for either
                        // id.
                        long longValue2 = d4 == null ? -1L : d4.id;
                        Ranking d5 = (Ranking) owner.raceRankings.getValue();
                        owner.loadResultsForRanking(longValue2, d5 != null ? d5.id : -1L, rankingFilter.filters);
                    }
                }
                return;
            }
            case 19: {
                SearchRankingFragment owner = (SearchRankingFragment) target;
                Boolean bool7 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                SwipeRefreshLayout swipeRefreshLayout2 = owner.getBinding().swipeRefresh;
                la.i_2.d(bool7, "loading");
                swipeRefreshLayout2.setRefreshing(bool7.booleanValue());
                return;
            }
            case 20: {
                SearchRankingViewModel owner = (SearchRankingViewModel) target;
                String str4 = (String) value;
                la.i_2.e(owner, "this$0");
                // An empty or null query resets the search with null. Three or more characters
                // search. One or two characters do nothing, and unlike the event searches, no
                // running request is cancelled.
                if (str4 == null || str4.length() == 0) {
                    owner.search(null, false);
                } else if (str4.length() >= 3) {
                    owner.search(str4, false);
                }
                return;
            }
            case 21: {
                SavedEventsFragment owner = (SavedEventsFragment) target;
                Event event = (Event) value;
                la.i_2.e(owner, "this$0");
                SavedEventsViewModel viewModel = owner.getViewModel();
                la.i_2.d(event, "event");
                Objects.requireNonNull(viewModel);
                MutableLiveData<Integer> mutableLiveData = viewModel.getEventsAmount();
                // Each emitted event adjusts the count by one. A saved event adds one and an
                // unsaved one subtracts one. A count with no value yet is treated as 0, so a first
                // saved event gives 1.
                if (event.saved) {
                    Integer d6 = mutableLiveData.getValue();
                    if (d6 == null) {
                        d6 = 0;
                    }
                    mutableLiveData.setValue(Integer.valueOf(d6.intValue() + 1));
                    return;
                }
                Integer d7 = mutableLiveData.getValue();
                if (d7 == null) {
                    d7 = 0;
                }
                // Subtracts without a lower bound. An unsaved event against a missing count yields
                // -1.
                mutableLiveData.setValue(Integer.valueOf(d7.intValue() - 1));
                return;
            }
            case 22: {
                SettingsFragment owner = (SettingsFragment) target;
                Boolean bool8 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                View view7 = owner.getBinding().loadingOverlay;
                la.i_2.d(view7, "binding.loadingOverlay");
                la.i_2.d(bool8, "show");
                // True shows the loading overlay and false removes it (GONE), as in the pin-code
                // screen.
                view7.setVisibility(bool8.booleanValue() ? 0 : 8);
                return;
            }
            case 23: {
                SettingsEditProfileCountryFragment owner = (SettingsEditProfileCountryFragment) target;
                // The Boolean is ignored. Any emission fires the refresh trigger, as in cases 0
                // and 27.
                Boolean bool9 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                ((RefreshTrigger) owner.refreshTriggerLazy.getValue()).trigger();
                return;
            }
            case 24: {
                SettingsEditProfileDateOfBirthFragment owner = (SettingsEditProfileDateOfBirthFragment) target;
                String str5 = (String) value;
                la.i_2.e(owner, "this$0");
                // A null date string clears the input instead of leaving the previous text.
                owner.getBinding().dateInput.setText(str5 != null ? str5 : "");
                return;
            }
            case 25: {
                SettingsEditProfileEmailFragment owner = (SettingsEditProfileEmailFragment) target;
                Boolean bool10 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                View view8 = owner.getBinding().saveButton;
                la.i_2.d(view8, "binding.saveButton");
                // The save button and the loader take opposite states: while loading, the loader
                // shows and the button is GONE, and vice versa. A null value would fail when
                // unboxed.
                view8.setVisibility(bool10.booleanValue() ^ true ? 0 : 8);
                View view9 = owner.getBinding().loader;
                la.i_2.d(view9, "binding.loader");
                view9.setVisibility(bool10.booleanValue() ? 0 : 8);
                return;
            }
            case 26: {
                SettingsEditProfileGenderFragment owner = (SettingsEditProfileGenderFragment) target;
                Integer num = (Integer) value;
                la.i_2.e(owner, "this$0");
                // The Integer goes straight to the picker's error setter, null included.
                owner.getBinding().genderPicker.setError(num);
                return;
            }
            case 27: {
                SettingsEditProfilePasswordFragment owner = (SettingsEditProfilePasswordFragment) target;
                Boolean bool11 = (Boolean) value;
                // The Boolean is ignored. Each emission fires the refresh trigger.
                la.i_2.e(owner, "this$0");
                ((RefreshTrigger) owner.refreshTriggerLazy.getValue()).trigger();
                return;
            }
            case 28: {
                SettingsEditProfileRoleFragment owner = (SettingsEditProfileRoleFragment) target;
                Boolean bool12 = (Boolean) value;
                la.i_2.e(owner, "this$0");
                // The emitted value is ignored, and every emission calls reloadRole.
                owner.getViewModel().reloadRole();
                return;
            }
            // Also handles every branch number outside 0 to 28. The target must be the
            // start-number settings fragment and the value a start-number state.
            default: {
                SettingsEditProfileStartNumberFragment owner = (SettingsEditProfileStartNumberFragment) target;
                ProfileStartNumberViewModel.ProfileStartNumberState profileStartNumberState = (ProfileStartNumberViewModel.ProfileStartNumberState) value;
                la.i_2.e(owner, "this$0");
                // Empty resets the title, description and icon, but unlike the other states it
                // does not call setInputEnabled.
                if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Empty) {
                    owner.getBinding().statusTitle.setText("");
                    owner.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    ImageView imageView = (ImageView) owner.getBinding().startNumberLayout.statusIcon;
                    la.i_2.d(imageView, "binding.startNumberLayout.statusIcon");
                    imageView.setVisibility(8);
                } else if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Connected) {
                    owner.getBinding().statusTitle.setText(R.string.profile_setup_start_number_connected_title);
                    TextView textView2 = owner.getBinding().startNumberLayout.description;
                    // Fills the two format arguments: the race name, then its display distance. A
                    // missing race or name falls back to empty strings, so the text still formats.
                    Object[] strArr = new Object[2];
                    Race race = ((ProfileStartNumberViewModel.ProfileStartNumberState.Connected) profileStartNumberState).participant.race;
                    String str6;
                    if (race == null || (str6 = race.name) == null) {
                        str6 = "";
                    }
                    strArr[0] = str6;
                    strArr[1] = race != null ? race.getDisplayDistance() : "";
                    textView2.setText(owner.getString(R.string.profile_setup_start_number_connected_description, strArr));
                    ImageView imageView2 = (ImageView) owner.getBinding().startNumberLayout.statusIcon;
                    imageView2.setImageResource(R.drawable.ic_check_circle);
                    imageView2.setImageTintList(ActiveEventStore.INSTANCE.positiveTint());
                    imageView2.setVisibility(0);
                    // Besides showing the check icon, a connection publishes the participant to
                    // the main view model's claimedParticipant, so other screens sharing that view
                    // model see the claim.
                    owner.getViewModel().setInputEnabled(true);
                    MainViewModel mainViewModel = owner.getMainViewModel();
                    Objects.requireNonNull(mainViewModel);
                    la.i_2.e(((ProfileStartNumberViewModel.ProfileStartNumberState.Connected) profileStartNumberState).participant, "participant");
                    mainViewModel.claimedParticipant.setValue(((ProfileStartNumberViewModel.ProfileStartNumberState.Connected) profileStartNumberState).participant);
                } else if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.NotValidated) {
                    owner.getBinding().statusTitle.setText(R.string.profile_setup_start_number_not_validated_title);
                    owner.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView imageView3 = (ImageView) owner.getBinding().startNumberLayout.statusIcon;
                    imageView3.setImageResource(R.drawable.ic_question_circle);
                    imageView3.setImageTintList(ActiveEventStore.INSTANCE.neutralTint());
                    imageView3.setVisibility(0);
                    owner.getViewModel().setInputEnabled(true);
                } else if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Error) {
                    int i = ((ProfileStartNumberViewModel.ProfileStartNumberState.Error) profileStartNumberState).code;
                    if (i != 409) {
                        if (i == 422) {
                            owner.getBinding().statusTitle.setText(R.string.profile_setup_start_number_invalid_title);
                            owner.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                            ImageView imageView4 = (ImageView) owner.getBinding().startNumberLayout.statusIcon;
                            la.i_2.d(imageView4, "binding.startNumberLayout.statusIcon");
                            imageView4.setVisibility(8);
                            owner.getViewModel().clearStartNumber();
                        }
                    } else {
                        owner.getBinding().statusTitle.setText(R.string.profile_setup_start_number_already_claimed_title);
                        owner.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        ImageView imageView5 = (ImageView) owner.getBinding().startNumberLayout.statusIcon;
                        la.i_2.d(imageView5, "binding.startNumberLayout.statusIcon");
                        imageView5.setVisibility(8);
                        owner.getViewModel().clearStartNumber();
                    }
                    owner.getViewModel().setInputEnabled(true);
                } else if (profileStartNumberState instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Unlinked) {
                    owner.getBinding().statusTitle.setText(R.string.profile_start_number_unlinked_title);
                    owner.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    owner.getViewModel().setInputEnabled(true);
                }
                return;
            }
        }
    }

    /**
     * Takes the target first and the branch second, the reverse of the field order. Both are fixed
     * for the life of the observer.
     */
    public SwitchObserver(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }
}
