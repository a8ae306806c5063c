/*
 * Routes LiveData emissions to one of many screens: each instance pairs an owner (a fragment or
 * activity) with an integer type, and onChanged switches on that type to cast both the owner and
 * the emitted value and then update that screen. Each branch is independent and shares nothing
 * with the others. Branches read and write state held on the owner, such as bindings, adapters,
 * view models, the map and the current item decoration. The caller must pair each type with the
 * matching owner class and value type. Branches 0 to 28 each expect a specific screen, and any
 * other type is handled as the splash screen handing off to the main activity.
 */
package app.observers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ShareCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import countries.Country;

import adapter.EventsAdapter;

import events.tracx.halvemarathonrotterdam.R;

import explore.GridWidgetDecoration;
import explore.LinearWidgetDecoration;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import markers.MarkerIcons;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Notification;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationHeader;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.shortcut.ShortcutListFragment;
import nu.veldezo.event_core.feature.splash.SplashActivity;
import nu.veldezo.event_core.feature.splash.StartupState;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import profilesetup.ProfileSetupAdapter;

import rankingfilter.FilterItem;

import store.ActiveEventStore;

import util.Dimensions;

/**
 * Shared observer that forwards a value to the screen selected by {@code type}.
 */
public final class DispatchingObserver implements Observer {
    /**
     * Chooses the branch onChanged runs and so the class owner is cast to. Every value from 0 to
     * 28 has its own case, and any other value falls into the default splash branch.
     */
    public final int type;
    /**
     * The screen this observer writes to, kept as Object and cast in each branch. A type paired
     * with the wrong owner class throws ClassCastException on the first emitted value, not at
     * construction.
     */
    public final Object owner;

    /**
     * Runs exactly one switch branch per emission and returns from it. Most branches cast, unbox
     * or dereference the value without a null check, so they rely on the emitter sending non-null
     * values of the expected type.
     */
    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                {
                    // Race-map branch. It places start markers for every race, frames the camera
                    // around all placed points, and then zooms out from that framing.
                    EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) owner;
                    List races = (List) value;
                    // Collects every LatLng the camera framing must include. It is filled both by
                    // the per-race loop and by the event-location fallback.
                    ArrayList points = new ArrayList<>();
                    for (Race race : (List<Race>) races) {
                        // Only the first route point is used. A race with an empty route returns
                        // null here and adds neither a point nor markers.
                        LatLng start = CollectionsKt.firstOrNull(race.getRoute());
                        if (start != null) {
                            points.add(start);
                            // The map is re-read and null-checked before each use. While it is not
                            // ready, start points are still collected, but no markers are drawn
                            // and the camera is not moved.
                            GoogleMap map = fragment.googleMap;
                            if (map != null) {
                                MarkerOptions splitMarker = new MarkerOptions();
                                splitMarker.position(start);
                                // The split icon comes from a drawable rendered to a bitmap at its
                                // intrinsic size. If the drawable cannot be loaded, the bitmap
                                // stays null and icon() is given null.
                                Drawable drawable = AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.ic_marker_split);
                                Bitmap bitmap;
                                if (drawable != null) {
                                    bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                                } else {
                                    bitmap = null;
                                }
                                splitMarker.icon(bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : null);
                                // A centre anchor puts the middle of the split icon on the start
                                // point. The race marker below uses a bottom-centre anchor, so its
                                // tip sits on the same point above the split icon.
                                splitMarker.anchor(0.5F, 0.5F);
                                map.addMarker(splitMarker);
                            }
                            GoogleMap raceMap = fragment.googleMap;
                            if (raceMap != null) {
                                MarkerOptions raceMarker = new MarkerOptions();
                                raceMarker.position(start);
                                // The race's own color tints its marker, so starts of different
                                // races can be told apart on one map.
                                raceMarker.icon(MarkerIcons.INSTANCE.createMarkerIcon(fragment.requireContext(), race.color, true));
                                raceMarker.anchor(0.5F, 1.0F);
                                raceMap.addMarker(raceMarker);
                            }
                        }
                    }
                    // Without any route points, fall back to the event's own location
                    if (points.isEmpty()) {
                        // The fallback reads the event currently held by the view model. If there
                        // is no event or no location, points stays empty and the camera is left
                        // alone.
                        Event event = (Event) fragment.getViewModel().event.getValue();
                        if (event != null) {
                            LatLng location = event.getLocation();
                            if (location != null) {
                                // The location is added before the race check. The camera still
                                // frames the event location even when the race list itself is
                                // empty.
                                points.add(location);
                                // Markers at the event location use the first race's color. For
                                // example, two races whose routes are both empty give two markers
                                // at the event location in race one's color.
                                Race race = (Race) CollectionsKt.firstOrNull(races);
                                if (race != null) {
                                    GoogleMap map = fragment.googleMap;
                                    if (map != null) {
                                        MarkerOptions splitMarker = new MarkerOptions();
                                        splitMarker.position(location);
                                        Drawable drawable = AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.ic_marker_split);
                                        Bitmap bitmap;
                                        if (drawable != null) {
                                            bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                                        } else {
                                            bitmap = null;
                                        }
                                        splitMarker.icon(bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : null);
                                        splitMarker.anchor(0.5F, 0.5F);
                                        map.addMarker(splitMarker);
                                    }
                                    GoogleMap raceMap = fragment.googleMap;
                                    if (raceMap != null) {
                                        MarkerOptions raceMarker = new MarkerOptions();
                                        raceMarker.position(location);
                                        raceMarker.icon(MarkerIcons.INSTANCE.createMarkerIcon(fragment.requireContext(), race.color, true));
                                        raceMarker.anchor(0.5F, 1.0F);
                                        raceMap.addMarker(raceMarker);
                                    }
                                }
                            }
                        }
                    }
                    // Reached with no points only when no route had a start and the event had no
                    // location. In that case neither camera move happens.
                    if (!points.isEmpty()) {
                        // The bounds cover every collected point. A single point gives a bounds of
                        // zero size around that point.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (LatLng point : (ArrayList<LatLng>) points) {
                            builder.include(point);
                        }
                        LatLngBounds bounds = builder.build();
                        GoogleMap boundsMap = fragment.googleMap;
                        if (boundsMap != null) {
                            // Fits the bounds with 24 dp of padding converted to pixels, moving
                            // the camera at once rather than animating.
                            boundsMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, Dimensions.dpToPx(24)));
                        }
                        GoogleMap positionMap = fragment.googleMap;
                        if (positionMap != null) {
                            CameraPosition position;
                            // The zoom is read after the bounds move, so it is the zoom that fits
                            // the points. Reading it before would zoom out from the previous
                            // camera instead.
                            position = positionMap.getCameraPosition();
                            if (position != null) {
                                float zoom = position.zoom;
                                GoogleMap zoomMap = fragment.googleMap;
                                if (zoomMap != null) {
                                    // Zooms out eight levels from the fitted zoom. For example, a
                                    // fitted zoom of 15 becomes 7, showing the surroundings of the
                                    // race starts.
                                    float zoomedOut = zoom - 8;
                                    CameraUpdate update = CameraUpdateFactory.zoomTo(zoomedOut);
                                    zoomMap.moveCamera(update);
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    EventsFilterMapFragment fragment = (EventsFilterMapFragment) owner;
                    // The count both picks the plural form and fills the format argument. For
                    // example, 1 uses the singular string and 12 the plural one with 12 inserted.
                    Integer count = (Integer) value;
                    TextView countText = fragment.getBinding().countBar.countText;
                    Resources resources = fragment.getResources();
                    countText.setText(resources.getQuantityString(R.plurals.general_events_amount, count.intValue(),
                            count));
                    return;
                }
            case 2:
                {
                    EventsOverviewFragment fragment = (EventsOverviewFragment) owner;
                    Boolean refreshing = (Boolean) value;
                    // Mirrors the emitted flag directly on the pull-to-refresh spinner of the
                    // overview list.
                    SwipeRefreshLayout swipeRefresh = fragment.getBinding().swipeRefresh;
                    swipeRefresh.setRefreshing(refreshing);
                    return;
                }
            case 3:
                {
                    SearchEventsFragment fragment = (SearchEventsFragment) owner;
                    Boolean loading = (Boolean) value;
                    // Same pattern as the overview branch: the search loading flag drives the
                    // refresh spinner.
                    SwipeRefreshLayout swipeRefresh = fragment.getBinding().swipeRefresh;
                    swipeRefresh.setRefreshing(loading);
                    return;
                }
            case 4:
                {
                    // The shortcut row switches between grid and linear layouts based on how many
                    // shortcuts are emitted.
                    ExploreFragment fragment = (ExploreFragment) owner;
                    List shortcuts = (List) value;
                    int size = shortcuts.size();
                    // The fragment keeps the decoration currently attached. Removing it before
                    // adding a new one stops decorations from piling up across emissions, which
                    // would add spacing each time.
                    RecyclerView.ItemDecoration oldDecoration = fragment.itemDecoration;
                    if (oldDecoration != null) {
                        fragment.getBinding().widgetRecycler.removeItemDecoration(oldDecoration);
                    }
                    // More than two shortcuts are laid out as a two-row grid
                    if (size > 2) {
                        RecyclerView recycler = fragment.getBinding().widgetRecycler;
                        Context context = fragment.requireContext();
                        // Orientation 0 is horizontal, so the two spans are rows and columns
                        // scroll sideways. For example, five shortcuts fill three columns.
                        recycler.setLayoutManager(new GridLayoutManager(context, 2, 0, false));
                        fragment.itemDecoration = new GridWidgetDecoration(fragment);
                    } else {
                        RecyclerView recycler = fragment.getBinding().widgetRecycler;
                        Context context = fragment.requireContext();
                        // Zero to two shortcuts use a single horizontal row.
                        recycler.setLayoutManager(new LinearLayoutManager(context, 0, false));
                        fragment.itemDecoration = new LinearWidgetDecoration(fragment);
                    }
                    // The decoration built just above is read back from the fragment field and
                    // attached, so the field and the recycler stay in step for the next emission.
                    RecyclerView.ItemDecoration newDecoration = fragment.itemDecoration;
                    if (newDecoration != null) {
                        fragment.getBinding().widgetRecycler.addItemDecoration(newDecoration);
                    }
                    ListAdapter shortcutAdapter = fragment.shortcutAdapter;
                    // The list is submitted after the layout manager and decoration are set, so
                    // the new items are laid out with them.
                    shortcutAdapter.submitList(shortcuts);
                    View widgetRecycler = fragment.getBinding().widgetRecycler;
                    // In Android visibility, 0 is VISIBLE and 8 is GONE. An empty list hides both
                    // the recycler and its header, so no empty section is left behind.
                    widgetRecycler.setVisibility(!shortcuts.isEmpty() ? 0 : 8);
                    View shortcutsHeader = fragment.getBinding().shortcutsHeader;
                    shortcutsHeader.setVisibility(shortcuts.isEmpty() ? 8 : 0);
                    return;
                }
            case 5:
                {
                    // Any emitted value, true or false, dismisses the newsletter sheet.
                    BottomSheetDialogFragment sheet = (NewsletterBottomSheetFragment) owner;
                    Boolean result = (Boolean) value;
                    sheet.dismiss();
                    return;
                }
            case 6:
                {
                    // Builds a mixed item list for one adapter. The adapter must handle the string
                    // markers "empty" and "load_next", NotificationHeader entries and
                    // notifications.
                    NotificationsFragment fragment = (NotificationsFragment) owner;
                    List notifications = (List) value;
                    ListAdapter adapter = fragment.adapter;
                    Object nextLink = null;
                    // Any non-null next link on the view model's pagination means another page
                    // exists. Missing pagination or links count as no next page.
                    Pagination pagination = fragment.getViewModel().pagination;
                    if (pagination != null) {
                        Links links = pagination.links;
                        if (links != null) {
                            nextLink = links.next;
                        }
                    }
                    boolean hasNextPage = nextLink != null;
                    List items = CollectionsKt.createListBuilder();
                    // An empty list becomes a single "empty" item. "load_next" is not added in
                    // this case even when a next page exists.
                    if (notifications.isEmpty()) {
                        items.add("empty");
                    } else {
                        // Notifications from the last hour are listed as recent
                        ArrayList recent = new ArrayList<>();
                        Iterator iterator = notifications.iterator();
                        while (iterator.hasNext()) {
                            Object notification = iterator.next();
                            // A notification counts as recent when it was created after one hour
                            // before now. For example, one from 30 minutes ago is recent and one
                            // from two hours ago is not.
                            if (((Notification) notification).getCreatedAt().isAfter(ZonedDateTime.now().minusHours(1L))) {
                                recent.add(notification);
                            }
                        }
                        ArrayList earlier = new ArrayList<>();
                        Iterator earlierIterator = notifications.iterator();
                        while (earlierIterator.hasNext()) {
                            Object notification = earlierIterator.next();
                            // Keeps the notifications not taken as recent. Both passes walk the
                            // input in order, so each group keeps the order the list arrived in.
                            if (!((Notification) notification).getCreatedAt().isAfter(ZonedDateTime.now().minusHours(1L))) {
                                earlier.add(notification);
                            }
                        }
                        // A header is added only for a group that has items. A page of only old
                        // notifications therefore shows just the EARLIER header.
                        if (!recent.isEmpty()) {
                            items.add(NotificationHeader.RECENT);
                            items.addAll(recent);
                        }
                        if (!earlier.isEmpty()) {
                            items.add(NotificationHeader.EARLIER);
                            items.addAll(earlier);
                        }
                        // The load marker goes last, after both groups, so it appears at the
                        // bottom of the list.
                        if (hasNextPage) {
                            items.add("load_next");
                        }
                    }
                    // Hands the adapter the finished read-only list built from the builder.
                    adapter.submitList(CollectionsKt.build(items));
                    return;
                }
            case 7:
                {
                    ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) owner;
                    Boolean following = (Boolean) value;
                    View followState = fragment.getBinding().followState;
                    // Both views get the same visibility: a true value shows followState and
                    // followButton, and false hides both.
                    followState.setVisibility(following.booleanValue() ? 0 : 8);
                    View followButton = fragment.getBinding().followButton;
                    followButton.setVisibility(!following.booleanValue() ? 8 : 0);
                    return;
                }
            case 8:
                {
                    FollowPinCodeFragment fragment = (FollowPinCodeFragment) owner;
                    Participant participant = (Participant) value;
                    // Passes the emitted participant's id to the fragment.
                    fragment.setParticipantId(participant.id);
                    return;
                }
            case 9:
                {
                    GlobalProfileFragment fragment = (GlobalProfileFragment) owner;
                    Event event = (Event) value;
                    // The emitted event is only a trigger. Every emission asks the profile view
                    // model to refresh.
                    fragment.getViewModel().refresh();
                    return;
                }
            case 10:
                {
                    ProfileSetupFragment fragment = (ProfileSetupFragment) owner;
                    Integer page = (Integer) value;
                    int pageIndex = page;
                    RecyclerView.Adapter pagerAdapter = fragment.getBinding().viewPager.getAdapter();
                    // Pages at or past the pager's item count are ignored. With no adapter the
                    // bound is 0, so nothing changes. For example, with four steps, page 4 is
                    // dropped.
                    if (pageIndex < (pagerAdapter != null ? pagerAdapter.getItemCount() : 0)) {
                        // Indicator and pager are moved to the same page, so they stay in step.
                        fragment.getBinding().pageIndicator.setSelection(page);
                        fragment.getBinding().viewPager.setCurrentItem(page);
                        View back = fragment.getBinding().back;
                        // The back control is hidden on the first page only.
                        back.setVisibility(page.intValue() != 0 ? 0 : 8);
                        View startNumberInfo = fragment.getBinding().startNumberInfo;
                        ProfileSetupAdapter stepAdapter = fragment.stepAdapter;
                        // Start-number info shows only while the current step is the start-number
                        // fragment. A missing step adapter gives a null step and hides it.
                        Object step = stepAdapter != null ? stepAdapter.getFragmentAt(page.intValue()) : null;
                        startNumberInfo.setVisibility(!(step instanceof ProfileSetupStartNumberFragment) ? 8 : 0);
                    }
                    return;
                }
            case 11:
                {
                    ProfileSetupImageFragment fragment = (ProfileSetupImageFragment) owner;
                    Integer textRes = (Integer) value;
                    EventButton photoButton = fragment.getBinding().photoButton;
                    // The value is a string resource id for the button label.
                    photoButton.setText(textRes.intValue());
                    EventButton iconButton = fragment.getBinding().photoButton;
                    Integer icon = null;
                    // The camera icon shows only while the view model holds no image. Once an
                    // image is set, the icon is cleared with null.
                    if ((String) fragment.getViewModel().image.getValue() == null) {
                        icon = R.drawable.ic_camera;
                    }
                    iconButton.setIcon(icon);
                    return;
                }
            case 12:
                {
                    ProfileSetupRoleFragment fragment = (ProfileSetupRoleFragment) owner;
                    Boolean enabled = (Boolean) value;
                    EventButton nextButton = fragment.getBinding().nextButton;
                    // The emitted flag enables or disables the next step.
                    nextButton.setEnabled(enabled);
                    return;
                }
            case 13:
                {
                    ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment) owner;
                    // Each start-number state sets the title, the description and the status icon,
                    // and records whether the step may proceed. Connected and NotValidated mark it
                    // valid, and every other state marks it invalid.
                    ProfileStartNumberViewModel.ProfileStartNumberState state = (ProfileStartNumberViewModel.ProfileStartNumberState) value;
                    if (state instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Empty) {
                        TextView title = fragment.getBinding().title;
                        Object[] args = new Object[2];
                        // The step number is this fragment's position in the parent's step list
                        // plus one. For example, index 2 titles the step "3. …". This needs the
                        // parent to be ProfileSetupFragment with a step adapter.
                        Integer currentPage = ((ProfileSetupFragment) fragment.requireParentFragment()).stepAdapter.getSteps().indexOf(fragment);
                        args[0] = (currentPage == null ? Integer.valueOf(0) : currentPage).intValue() + 1;
                        args[1] = fragment.getString(R.string.profile_setup_start_number_title);
                        // Builds the numbered title from the step number and the localized title
                        // text.
                        String text = String.format("%d. %s", Arrays.copyOf(args, 2));
                        title.setText(text);
                        fragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_description);
                        View statusIcon = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setVisibility(8);
                        fragment.getViewModel().setValid(false);
                    } else if (state instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Connected) {
                        fragment.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                        TextView description = fragment.getBinding().startNumberLayout.description;
                        Object[] args = new Object[2];
                        // The race name and its display distance fill the two description
                        // placeholders. A missing race or name becomes an empty string in that
                        // slot.
                        Race race = ((ProfileStartNumberViewModel.ProfileStartNumberState.Connected) state).participant.race;
                        String empty = "";
                        String raceName;
                        if (race == null || (raceName = race.name) == null) {
                            raceName = "";
                        }
                        args[0] = raceName;
                        args[1] = race != null ? race.getDisplayDistance() : empty;
                        description.setText(fragment.getString(R.string.profile_setup_start_number_connected_description, args));
                        ImageView statusIcon = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setImageResource(R.drawable.ic_check_circle);
                        // The connected check icon takes the positive tint from the active event
                        // store.
                        statusIcon.setImageTintList(ActiveEventStore.INSTANCE.positiveTint());
                        statusIcon.setVisibility(0);
                        fragment.getViewModel().setValid(true);
                    } else if (state instanceof ProfileStartNumberViewModel.ProfileStartNumberState.NotValidated) {
                        fragment.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                        fragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                        ImageView statusIcon = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setImageResource(R.drawable.ic_question_circle);
                        // A not-validated number still counts as valid but shows a neutral
                        // question icon.
                        statusIcon.setImageTintList(ActiveEventStore.INSTANCE.neutralTint());
                        statusIcon.setVisibility(0);
                        fragment.getViewModel().setValid(true);
                    } else if (state instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Error) {
                        int statusCode = ((ProfileStartNumberViewModel.ProfileStartNumberState.Error) state).code;
                        // Code 409 shows the already-claimed texts and 422 the invalid-number
                        // texts, and both clear the entered start number. Any other code leaves
                        // the title and description as they were, but still marks the step
                        // invalid.
                        if (statusCode != 409) {
                            if (statusCode == 422) {
                                fragment.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                                fragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                                View statusIcon = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                                statusIcon.setVisibility(8);
                                fragment.getStartNumberViewModel().resetStartNumber();
                            }
                        } else {
                            fragment.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                            fragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                            View statusIcon = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                            statusIcon.setVisibility(8);
                            fragment.getStartNumberViewModel().resetStartNumber();
                        }
                        fragment.getViewModel().setValid(false);
                    } else if (state instanceof ProfileStartNumberViewModel.ProfileStartNumberState.Unlinked) {
                        // Unlinked changes only the texts and validity. The status icon keeps
                        // whatever visibility and image the previous state left.
                        fragment.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                        fragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                        fragment.getViewModel().setValid(false);
                    }
                    return;
                }
            case 14:
                {
                    ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) owner;
                    Boolean enabled = (Boolean) value;
                    EventButton confirmButton = fragment.getBinding().confirmButton;
                    // The emitted flag enables or disables the confirm button.
                    confirmButton.setEnabled(enabled);
                    return;
                }
            case 15:
                {
                    ScanQrFragment fragment = (ScanQrFragment) owner;
                    Participant participant = (Participant) value;
                    // Returns the scanned participant id as a fragment result under
                    // "request_scanned_qr", with the id keyed "extra_participant_id". A listener
                    // must use these same keys.
                    Pair[] pairs = new Pair[1];
                    Long participantId = participant.id;
                    pairs[0] = new Pair<>("extra_participant_id", participantId);
                    FragmentKt.setFragmentResult(fragment, "request_scanned_qr", BundleKt.bundleOf(pairs));
                    // The view model is reset only after the result is set, and the id has already
                    // been read from the value.
                    fragment.getViewModel().reset();
                    return;
                }
            case 16:
                {
                    RankingFilterFragment fragment = (RankingFilterFragment) owner;
                    List items = (List) value;
                    View reset = fragment.getBinding().reset;
                    // The reset action only shows once some filter has a value
                    boolean allEmpty = true;
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        // A filter counts as set when its value is non-null and non-empty. For
                        // example, values null, "" and "M" stop at "M" and show the reset action.
                        String filterValue = ((FilterItem) iterator.next()).value;
                        if (filterValue != null && filterValue.length() != 0) {
                            allEmpty = false;
                            break;
                        }
                    }
                    // 4 is INVISIBLE, so a hidden reset action keeps its place in the layout.
                    reset.setVisibility(allEmpty ? 4 : 0);
                    ListAdapter adapter = fragment.adapter;
                    adapter.submitList(items);
                    return;
                }
            case 17:
                {
                    // The saved-events list is passed to the adapter together with a flag for
                    // whether more pages follow.
                    SavedEventsFragment fragment = (SavedEventsFragment) owner;
                    List events = (List) value;
                    EventsAdapter eventsAdapter = fragment.eventsAdapter;
                    Object nextLink = null;
                    Pagination pagination = fragment.getViewModel().pagination;
                    if (pagination != null) {
                        Links links = pagination.links;
                        if (links != null) {
                            nextLink = links.next;
                        }
                    }
                    // The adapter is given the page and whether a next link exists, using the same
                    // pagination rule as the notifications branch.
                    eventsAdapter.submitPage(events, nextLink != null);
                    View emptyState = fragment.getBinding().emptyState;
                    // The empty state shows only when the emitted list is empty.
                    emptyState.setVisibility(!events.isEmpty() ? 8 : 0);
                    return;
                }
            case 18:
                {
                    Fragment fragment = (SelfieFragment) owner;
                    Uri uri = (Uri) value;
                    // Opens a share chooser for the emitted image Uri from the hosting activity.
                    FragmentActivity activity = fragment.requireActivity();
                    ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(activity);
                    shareBuilder.addStream(uri);
                    shareBuilder.setChooserTitle("Select app");
                    shareBuilder.setType("image/*");
                    Intent chooser = shareBuilder.createChooserIntent();
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app
                    // read the shared Uri.
                    chooser.addFlags(1);
                    fragment.startActivity(chooser);
                    return;
                }
            case 19:
                {
                    // As with the newsletter sheet, any emitted value dismisses this sheet.
                    BottomSheetDialogFragment sheet = (SelfieActionBottomSheetFragment) owner;
                    Boolean result = (Boolean) value;
                    sheet.dismiss();
                    return;
                }
            case 20:
                {
                    SettingsEditProfileCountryFragment fragment = (SettingsEditProfileCountryFragment) owner;
                    Country country = (Country) value;
                    // Writes the chosen country's name into the country field.
                    fragment.getBinding().countryField.setText(country.getName());
                    return;
                }
            case 21:
                {
                    SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment) owner;
                    // While loading, the save button is swapped for the loader, and the reverse
                    // once loading ends.
                    Boolean loading = (Boolean) value;
                    View saveButton = fragment.getBinding().saveButton;
                    saveButton.setVisibility(!loading.booleanValue() ? 0 : 8);
                    View loader = fragment.getBinding().loader;
                    loader.setVisibility(!loading.booleanValue() ? 8 : 0);
                    return;
                }
            case 22:
                {
                    SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment) owner;
                    Integer error = (Integer) value;
                    // The error value is passed to the name input unchanged.
                    fragment.getBinding().nameInput.setError(error);
                    return;
                }
            case 23:
                {
                    SettingsEditProfilePasswordFragment fragment = (SettingsEditProfilePasswordFragment) owner;
                    Integer error = (Integer) value;
                    // The error value is passed to the password input unchanged.
                    fragment.getBinding().passwordInput.setError(error);
                    return;
                }
            case 24:
                {
                    SettingsEditProfileRoleFragment fragment = (SettingsEditProfileRoleFragment) owner;
                    Boolean loading = (Boolean) value;
                    View saveButton = fragment.getBinding().saveButton;
                    // Same swap as the gender screen: loading hides the save button and shows the
                    // loader.
                    saveButton.setVisibility(!loading.booleanValue() ? 0 : 8);
                    View loader = fragment.getBinding().loader;
                    loader.setVisibility(!loading.booleanValue() ? 8 : 0);
                    return;
                }
            case 25:
                {
                    SettingsEditProfileStartNumberFragment fragment = (SettingsEditProfileStartNumberFragment) owner;
                    String startNumber = (String) value;
                    // Shrink the text for start numbers longer than four characters
                    int extraDigits = startNumber.length() - 4;
                    // Each character beyond four takes 10 off the 80 text size. For example,
                    // "123456" has two extra characters and gets size 60, while "42" keeps 80.
                    float textSize = extraDigits > 0 ? 80.0F - extraDigits * 10 : 80.0F;
                    ((AppCompatEditText) fragment.getBinding().startNumberLayout.input).setTextSize(textSize);
                    View statusIcon = (ImageView) fragment.getBinding().startNumberLayout.statusIcon;
                    // The status icon is hidden on every edit of the number.
                    statusIcon.setVisibility(8);
                    Object linkedStartNumber = null;
                    // The linked start number comes from the profile's event settings. A missing
                    // profile or settings counts as not linked.
                    Profile profile = (Profile) fragment.getViewModel().profile.getValue();
                    if (profile != null) {
                        EventSettings eventSettings = profile.settings;
                        if (eventSettings != null) {
                            linkedStartNumber = eventSettings.startNumber;
                        }
                    }
                    boolean linked = linkedStartNumber != null;
                    View disconnectButton = fragment.getBinding().disconnectButton;
                    // INVISIBLE (4) rather than GONE keeps the disconnect button's space in the
                    // layout. The navigator is valid only while the typed number is the linked one.
                    disconnectButton.setVisibility(!linked ? 4 : 0);
                    // For example, with "123" linked, typing "1234" makes the navigator invalid
                    // and typing "123" makes it valid again. With nothing linked it is always
                    // invalid.
                    fragment.getNavigator().setValid(startNumber.equals(linkedStartNumber));
                    return;
                }
            case 26:
                {
                    SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) owner;
                    Boolean loading = (Boolean) value;
                    View loadingOverlay = fragment.getBinding().loadingOverlay;
                    // The loading flag shows or hides the full overlay.
                    loadingOverlay.setVisibility(!loading.booleanValue() ? 8 : 0);
                    return;
                }
            case 27:
                {
                    ShareResultFragment fragment = (ShareResultFragment) owner;
                    Boolean result = (Boolean) value;
                    // Any emitted value triggers a refresh of the share-result view model.
                    fragment.getViewModel().refresh();
                    return;
                }
            case 28:
                {
                    ShortcutListFragment fragment = (ShortcutListFragment) owner;
                    Boolean loading = (Boolean) value;
                    View loader = fragment.getBinding().loader;
                    // The loading flag shows or hides the shortcut loader.
                    loader.setVisibility(!loading.booleanValue() ? 8 : 0);
                    return;
                }
            default:
                {
                    // Any type outside 0 to 28 lands here. The splash screen passes the startup
                    // state to the main activity and then finishes itself.
                    SplashActivity activity = (SplashActivity) owner;
                    StartupState state = (StartupState) value;
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("extra_startup_state", state);
                    Intent launchIntent = activity.getIntent();
                    // A deep-link Uri takes precedence. Launch extras are looked at only when the
                    // launch intent carries no data.
                    if (launchIntent.getData() != null) {
                        intent.putExtra("extra_deep_link", activity.getIntent().getData());
                    } else {
                        BaseBundle launchExtras = activity.getIntent().getExtras();
                        String eventIdText;
                        Long eventId;
                        // event_id must be a string that parses as a long. For example, "42"
                        // passes all launch extras on, while "abc" or a missing key passes none.
                        if (launchExtras != null && (eventIdText = launchExtras.getString("event_id")) != null) {
                            eventId = StringsKt.toLongOrNull(eventIdText);
                        } else {
                            eventId = null;
                        }
                        if (eventId != null) {
                            // This copies every extra of the launch intent, not just event_id.
                            intent.putExtras(activity.getIntent());
                        }
                    }
                    activity.startActivity(intent);
                    // After the main activity is started, event_id and the data Uri are removed
                    // from the launch intent, so later reads of getIntent() no longer see them.
                    Bundle extras = activity.getIntent().getExtras();
                    if (extras != null) {
                        activity.getIntent().removeExtra("event_id");
                    }
                    activity.getIntent().setData(null);
                    // The splash activity is finished so it is not left behind the main activity.
                    activity.finish();
                    return;
                }
        }
    }

    /**
     * Note the argument order, owner first and then type. Both fields are final and fixed for the
     * life of the observer.
     */
    public DispatchingObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
