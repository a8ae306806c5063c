/*
 * Dispatches LiveData emissions to screen-specific handlers, with the same structure as its
 * sibling observer. The case number given at construction selects one branch of onChanged, and the
 * target is cast to the fragment, activity or wrapped observer that branch needs, so the number
 * and the target type must be paired correctly. Its branches shake the PIN field, navigate, save a
 * timetable selection, fill the point list, toggle button and loader visibility, and show field
 * errors. They also validate a password change before launching its job, and finish registration
 * with analytics, a session refresh and an activity result.
 */
package app.observer;

import account.ChangePasswordJob;
import account.PasswordChangeModel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;


import directions.ImageOverlayDirections;

import store.ActiveEventStore;

import events.tracx.halvemarathonrotterdam.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import analytics.AnalyticsEvent;

import triggers.RefreshTrigger;

import nu.veldezo.event_core.data.model.PoiCache;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import analytics.Analytics;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.ChangePasswordActivity;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.RegisterActivity;

import prefs.EventPreferences;

import session.UserSession;

import signup.RegisterResult;

import tracking.SignUpAnalytics;

import common.NavigationUtils;


public final class FragmentObserver implements Observer {


    /**
     * Chooses the onChanged branch. Values 0 to 13 have their own case, and every other value
     * reaches the registration-result default.
     */
    public final int caseId;

    /**
     * Object the chosen branch casts and acts on. It is fixed at construction.
     */
    public final Object target;

    /**
     * Argument order is target then case number, the reverse of the field declarations.
     */
    public FragmentObserver(Object obj, int i10) {
        this.caseId = i10;
        this.target = obj;
    }


    @Override
    public final void onChanged(Object obj) {


        switch (caseId) {
            case 0 -> {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) this.target;
                // The Boolean is not inspected, so any emission plays the shake.
                Boolean wrongPin = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LinearLayout linearLayout = (LinearLayout) fragment.getBinding().pinCode.pinContainer;
                // shakeAnimation must be initialised before the first emission. If it is not,
                // UninitializedPropertyAccessException is thrown and the throw after it is never
                // reached.
                Animation animation = fragment.shakeAnimation;
                if (animation != null) {
                    linearLayout.startAnimation(animation);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animation");
                    throw null;
                }
            }
            case 1 -> {
                ShareResultFragment fragment = (ShareResultFragment) this.target;
                Boolean show = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Every emission navigates to the create-profile bottom sheet, regardless of the
                // value.
                NavigationUtils.navigate(R.id.action_global_selfieCreateProfileBottomSheetFragment, fragment.getNavController());
            }
            case 2 -> {
                TimelineFragment fragment = (TimelineFragment) this.target;
                Boolean show = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The host must be MainActivity or the cast fails. When its launching intent has
                // no deep-link extra, the image overlay for the timeline is opened through the
                // refresh trigger.
                if (((MainActivity) fragment.requireActivity()).getIntent().getParcelableExtra("extra_deep_link") == null) {
                    RefreshTrigger trigger = fragment.getRefreshTrigger();
                    ImageOverlayType imageOverlayType = ImageOverlayType.TIMELINE;
                    Intrinsics.checkNotNullParameter(imageOverlayType, "type");
                    trigger.navigate(new ImageOverlayDirections(imageOverlayType));
                } else {
                    // When a deep link is present, the active event's id is removed from the
                    // stored list instead. The list is copied to a mutable list, edited, then
                    // written back.
                    List eventIds = CollectionsKt.toMutableList(EventPreferences.getEventIds());
                    Long eventId = ActiveEventStore.INSTANCE.getEventId();
                    // eventId is a boxed Long, so remove(Object) is used rather than remove(int
                    // index). Only the first matching entry is removed, and if the id is absent
                    // the unchanged list is still saved.
                    eventIds.remove(eventId);
                    EventPreferences.setEventIds(eventIds);
                }
            }
            case 3 -> {
                TimetableFragment fragment = (TimetableFragment) this.target;
                String selection = (String) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TimetableViewModel viewModel = fragment.getViewModel();
                long eventId = fragment.getArgs().eventId;
                // The selection is stored under the event id taken from the fragment arguments, so
                // each event keeps its own choice.
                viewModel.store.save(eventId, selection);
            }
            case 4 -> {
                RaceDetailBottomSheetFragment fragment = (RaceDetailBottomSheetFragment) this.target;
                PoiCache poiCache = (PoiCache) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // poiAdapter is late-initialised and must be assigned before the first cache
                // emission.
                ListAdapter adapter = fragment.poiAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("poiAdapter");
                    throw null;
                }
                List pois;
                // A null cache and a cache with a null pois list are handled the same way: both
                // fall back to an empty list.
                if (poiCache == null || (pois = poiCache.pois) == null) {
                    pois = CollectionsKt.emptyList();
                }
                // submitList lets the ListAdapter diff the new list against the current one. An
                // empty list clears all rows.
                adapter.submitList(pois);
            }
            case 5 -> {
                Observer observer = (Observer) this.target;
                Intrinsics.checkNotNullParameter(observer, "$observer");
                // Booleans are forwarded only when true, other values only when not null
                if (!(obj instanceof Boolean)) {
                    if (obj != null) {
                        observer.onChanged(obj);
                    }
                } else if (Intrinsics.areEqual(obj, Boolean.TRUE)) {
                    observer.onChanged(obj);
                }
            }
            case 6 -> {
                MaterialImageFragment fragment = (MaterialImageFragment) this.target;
                Boolean isLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view = fragment.getBinding().selectAndStartButton;
                Intrinsics.checkNotNullExpressionValue(view, "binding.selectAndStartButton");
                // The select button shows only when not loading and an image is selected. For
                // example, not loading with no selected image gives 8, so the button is gone.
                view.setVisibility(!isLoading.booleanValue() && fragment.getViewModel().selectedImage.getValue() != null ? 0 : 8);
                View view2 = fragment.getBinding().selectAndStartLoader;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.selectAndStartLoader");
                // The loader follows the loading flag alone.
                view2.setVisibility(isLoading.booleanValue() ? 0 : 8);
            }
            case 7 -> {
                VeldezoImageFragment fragment = (VeldezoImageFragment) this.target;
                Boolean isLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view3 = fragment.getBinding().selectAndStartButton;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.selectAndStartButton");
                // Same rule as the Material image screen: the button needs both not loading and a
                // selected image.
                view3.setVisibility(!isLoading.booleanValue() && fragment.getViewModel().selectedImage.getValue() != null ? 0 : 8);
                View view4 = fragment.getBinding().selectAndStartLoader;
                Intrinsics.checkNotNullExpressionValue(view4, "binding.selectAndStartLoader");
                view4.setVisibility(isLoading.booleanValue() ? 0 : 8);
            }
            case 8 -> {
                VeldezoLoginFragment fragment = (VeldezoLoginFragment) this.target;
                Integer error = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getBinding().emailInput.setError(error);
            }
            case 9 -> {
                ChangePasswordActivity activity = (ChangePasswordActivity) this.target;
                // The Boolean is not read. Each emission runs the full validation of both password
                // fields.
                Boolean clicked = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PasswordChangeModel model = activity.getViewModel();
                boolean currentValid;
                boolean newValid = false;
                // Each field is checked in order: empty first, then at least 6 characters after
                // trimming. Both fields always get their error value set, so both messages can
                // appear at once.
                if (model.getCurrentPassword().length() == 0) {
                    model.currentPasswordError.setValue(R.string.change_password_current_error_required);
                    currentValid = false;
                } else if (TextUtils.getTrimmedLength(model.getCurrentPassword()) >= 6) {
                    model.currentPasswordError.setValue(null);
                    currentValid = true;
                } else {
                    model.currentPasswordError.setValue(R.string.change_password_current_error_min_6_chars);
                    currentValid = false;
                }
                if (model.getNewPassword().length() == 0) {
                    model.newPasswordError.setValue(R.string.change_password_new_error_required);
                } else if (TextUtils.getTrimmedLength(model.getNewPassword()) < 6) {
                    model.newPasswordError.setValue(R.string.change_password_new_error_min_6_chars);
                } else {
                    model.newPasswordError.setValue(null);
                    newValid = true;
                }
                // The job starts only when neither flag is false. With currentValid true and
                // newValid false, the list contains FALSE and nothing is launched.
                Boolean[] results = new Boolean[2];
                results[0] = currentValid;
                results[1] = newValid;
                if (!CollectionsKt.listOf(results).contains(Boolean.FALSE)) {
                    // ChangePasswordJob runs on the view model's scope, so it is cancelled if that
                    // view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangePasswordJob(model));
                }
            }
            case 10 -> {
                VeldezoChangePasswordFragment fragment = (VeldezoChangePasswordFragment) this.target;
                Integer error = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The error Integer, null included, is passed to the current-password input.
                fragment.getBinding().currentPasswordInput.setError(error);
            }
            case 11 -> {
                MaterialForgotPasswordFragment fragment = (MaterialForgotPasswordFragment) this.target;
                Boolean isLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view5 = fragment.getBinding().resetButton;
                Intrinsics.checkNotNullExpressionValue(view5, "binding.resetButton");
                // The reset button and its progress are always opposite. Loading true hides the
                // button and shows the progress.
                view5.setVisibility(!isLoading.booleanValue() ? 0 : 8);
                View view6 = fragment.getBinding().resetProgress;
                Intrinsics.checkNotNullExpressionValue(view6, "binding.resetProgress");
                view6.setVisibility(isLoading.booleanValue() ? 0 : 8);
            }
            case 12 -> {
                VeldezoForgotPasswordFragment fragment = (VeldezoForgotPasswordFragment) this.target;
                Integer error = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The Integer error goes as it is to the email input.
                fragment.getBinding().emailInput.setError(error);
            }
            case 13 -> {
                MaterialRegisterFragment fragment = (MaterialRegisterFragment) this.target;
                Number number = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A non-null value is resolved as a string resource id, and null is passed on as
                // null for the email input.
                fragment.getBinding().emailInput.setError(number != null ? fragment.getString(number.intValue()) : null);
            }
            default -> {
                RegisterActivity activity = (RegisterActivity) this.target;
                RegisterResult result = (RegisterResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The sign-up event is sent once for each listed provider. Only the FIREBASE
                // provider sends it to the tracker, and other providers are skipped.
                SignUpAnalytics analytics = (SignUpAnalytics) activity.analytics.getValue();
                AnalyticsEvent event = new SignUpAnalytics.SignUpEvent();
                Iterable providers = SignUpAnalytics.providers;
                Intrinsics.checkNotNullParameter(providers, "providers");
                for (Analytics.Provider provider : (Iterable<Analytics.Provider>) providers) {
                    switch (provider) {
                        case FIREBASE:
                            analytics.tracker.track(event);
                            break;
                        default:
                            break;
                    }
                }
                ((UserSession) activity.userSession.getValue()).refresh();
                // -1 is Activity.RESULT_OK. Success sets it with no data, and EmailPending adds
                // the email under "extra_email". Any other result sets nothing here, and the
                // activity finishes in every case.
                if (result instanceof RegisterResult.Success) {
                    activity.setResult(-1);
                } else if (result instanceof RegisterResult.EmailPending) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_email", ((RegisterResult.EmailPending) result).email);
                    activity.setResult(-1, intent);
                }
                activity.finish();
            }
        }
    }
}
