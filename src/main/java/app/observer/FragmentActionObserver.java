/*
 * Turns LiveData emissions into screen-specific UI reactions. One observer class serves many
 * screens: the case number given at construction picks the branch of onChanged that runs, and the
 * stored target is the fragment, activity or wrapped observer that branch casts to. The case
 * number and the target type must be paired correctly, because each branch casts the target and
 * the emitted value without checking and a mismatch throws ClassCastException. The branches cover
 * PIN dot rendering and submission, navigation, a feature-discovery highlight, location updates
 * for a point list, a photo source dialog, and login and password screens.
 */
package app.observer;

import account.LoginCustomization;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import callbacks.PickerCallback;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.maps.model.LatLng;

import dialog.ActionDialogBuilder;

import store.ActiveEventStore;

import events.tracx.halvemarathonrotterdam.R;

import handlers.ResetCallback;

import image.ImagePicker;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.login.LoginActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.ChangePasswordActivity;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;

import poi.PoiAdapter;

import common.NavigationUtils;
import dialog.CancelButtonClickListener;
import dialog.FirstButtonClickListener;
import dialog.CloseButtonClickListener;
import dialog.SecondButtonClickListener;
import dialog.ThirdButtonClickListener;

public final class FragmentActionObserver implements Observer {


    /**
     * Selects the branch in onChanged. Values 0 to 10 each have their own case, and any other
     * value, including a negative one, runs the default branch.
     */
    public final int caseId;

    /**
     * Receiver for the selected branch, cast to whatever type that branch expects. Set once in the
     * constructor and never reassigned.
     */
    public final Object target;

    /**
     * The target comes first and the case number second. Callers must keep that order when they
     * pair a screen with its branch.
     */
    public FragmentActionObserver(Object obj, int i10) {
        this.caseId = i10;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (caseId) {
            case 0 -> {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) this.target;
                String pin = (String) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The PIN length decides how many dots are drawn as filled. It is read before the
                // loop so every dot is judged against the same value.
                int length = pin.length();
                LinearLayout linearLayout = (LinearLayout) fragment.getBinding().pinCode.pinDots;
                int childCount = linearLayout.getChildCount();
                // One dot per entered digit is shown as filled
                for (int index = 0; index < childCount; index++) {
                    View childAt = linearLayout.getChildAt(index);
                    // Children that are not ImageViews are skipped and do not count as dots. They
                    // still use up an index, though, so the filled range follows child positions.
                    if (childAt instanceof ImageView) {
                        // With four dot images and pin "12", children 0 and 1 get the filled
                        // drawable and children 2 and 3 get the empty one. Because every dot is
                        // set on each emission, deleting a digit also empties its dot again.
                        if (index >= 0 && index < length) {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_filled);
                        } else {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_empty);
                        }
                    }
                }
                // Submission happens only when the length is exactly four. Shorter input only
                // redraws the dots, and longer input would redraw them without submitting.
                if (pin.length() == 4) {
                    SettingsPinCodeViewModel viewModel = fragment.getViewModel();
                    // The job runs on the view model's coroutine scope, so it is cancelled when
                    // that view model is cleared rather than when the fragment's view goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitPinCodeJob(viewModel, pin, null));
                }
            }
            case 1 -> {
                ShareResultFragment fragment = (ShareResultFragment) this.target;
                Boolean show = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The emitted value is not read, so every emission navigates to the selfie
                // destination, including false.
                NavigationUtils.navigate(R.id.action_global_selfie, fragment.getNavController());
            }
            case 2 -> {
                TimelineFragment fragment = (TimelineFragment) this.target;
                Boolean show = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The switch-event view is the anchor the highlight circles. The activity hosts
                // the overlay, and the view's context supplies the strings.
                View view = fragment.getBinding().switchEvent;
                Intrinsics.checkNotNullExpressionValue(view, "binding.switchEvent");
                Activity activity = fragment.requireActivity();
                Context context = view.getContext();
                String title = context.getString(R.string.switch_event_feature_discovery_title);
                String description = context.getString(R.string.switch_event_feature_discovery_description);

                TapTarget builder = TapTarget.forView(view, title, description);

                // The Int variant takes a ready color value from the active event store.
                // titleTextColor, descriptionTextColor and dimColor instead take color resource
                // ids. Each call changes the same TapTarget, so the ignored return values lose
                // nothing.
                builder.outerCircleColorInt(ActiveEventStore.INSTANCE.primaryColor());

                builder.outerCircleAlpha(0.96f);
                builder.titleTextSize(20);
                builder.descriptionTextSize(16);
                builder.titleTextColor(R.color.white100);
                builder.descriptionTextColor(R.color.white100);
                builder.textTypeface(Typeface.SANS_SERIF);
                builder.dimColor(R.color.black100);
                builder.drawShadow(true);
                // Cancelable lets a tap outside the target dismiss the overlay. tintTarget and a
                // non-transparent target draw the anchor inside the circle.
                builder.cancelable(true);
                builder.tintTarget(true);
                builder.transparentTarget(false);
                builder.targetRadius(60);

                // The overlay is attached to the activity's window, so the fragment's view must
                // still be attached when this fires.
                TapTargetView.showFor(activity, builder);

            }
            case 3 -> {
                RaceDetailBottomSheetFragment fragment = (RaceDetailBottomSheetFragment) this.target;
                Location location = (Location) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // poiAdapter is a late-initialised property. If a location arrives before the
                // adapter is assigned, UninitializedPropertyAccessException is thrown and the
                // following throw is never reached.
                PoiAdapter adapter = fragment.poiAdapter;
                if (adapter != null) {
                    adapter.userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    // Every row from position 0 to the last one is marked changed, so each bound
                    // row is rebound and can use the new userLocation.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("poiAdapter");
                    throw null;
                }
            }
            case 4 -> {
                Observer observer = (Observer) this.target;
                Boolean value = (Boolean) obj;
                Intrinsics.checkNotNullParameter(observer, "$observer");
                // areEqual also accepts null, so only true is forwarded to the wrapped observer.
                // False and null are dropped.
                if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                    observer.onChanged(value);
                }
            }
            case 5 -> {
                ImageActivity activity = (ImageActivity) this.target;
                Boolean clicked = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImagePicker picker = activity.imagePicker;
                // The dialog is built on the picker's own activity, and the two PickerCallback and
                // the ResetCallback actions all receive that same picker.
                ActionDialogBuilder builder = new ActionDialogBuilder(picker.activity);
                String title = builder.context.getString(R.string.photo_alert_dialog_title);
                builder.binding.title.setText(title);
                // 0 is View.VISIBLE and 8 is View.GONE. The text layout is made visible again for
                // the message so that either entry alone shows it.
                builder.binding.textLayout.setVisibility(0);
                builder.binding.title.setVisibility(0);
                String message = builder.context.getString(R.string.photo_alert_dialog_message);
                builder.binding.message.setText(message);
                builder.binding.textLayout.setVisibility(0);
                builder.binding.message.setVisibility(0);
                PickerCallback takePhoto = new PickerCallback(picker, 2);
                String takePhotoText = builder.context.getString(R.string.take_photo);
                // The placeholder is hidden as soon as any real button is added. Each button block
                // repeats this so that order does not matter.
                builder.binding.buttonPlaceholder.setVisibility(8);
                builder.binding.firstButtonLayout.setVisibility(0);
                builder.binding.firstButton.setText(takePhotoText);
                builder.firstAction = takePhoto;
                PickerCallback chooseFromGallery = new PickerCallback(picker, 4);
                String galleryText = builder.context.getString(R.string.choose_from_gallery);
                builder.binding.buttonPlaceholder.setVisibility(8);
                builder.binding.secondButtonLayout.setVisibility(0);
                builder.binding.secondButton.setText(galleryText);
                builder.secondAction = chooseFromGallery;
                String cancelText = builder.context.getString(R.string.cancel);
                builder.binding.cancelButton.setText(cancelText);
                builder.binding.cancelLayout.setVisibility(0);
                builder.binding.cancelDivider.setVisibility(0);
                builder.binding.cancelButton.setVisibility(0);
                // The close divider is shown only if the close button is already visible. A hidden
                // close button keeps its divider hidden as well.
                if (builder.binding.closeButton.getVisibility() == 0) {
                    builder.binding.closeDivider.setVisibility(0);
                }
                builder.cancelAction = null;
                // The third button gets the reset action only when the picker allows resetting.
                // Otherwise no third button is configured here.
                if (picker.canReset) {
                    ResetCallback reset = new ResetCallback(picker, 4);
                    String resetText = builder.context.getString(R.string.image_reset);
                    builder.binding.buttonPlaceholder.setVisibility(8);
                    builder.binding.thirdButtonLayout.setVisibility(0);
                    builder.binding.thirdButton.setText(resetText);
                    builder.thirdAction = reset;
                }
                // Non-cancelable means the back key and taps outside do not dismiss the dialog, so
                // it closes only through its own buttons.
                Dialog dialog = new AlertDialog.Builder(builder.context, R.style.Veldezo_AlertDialog).setView(builder.binding.getRoot())
                        .setCancelable(false).create();
                // The click listeners are attached after create because each one needs the dialog
                // instance to act on it.
                builder.binding.firstButton.setOnClickListener(new FirstButtonClickListener(builder, dialog));
                builder.binding.secondButton.setOnClickListener(new SecondButtonClickListener(builder, dialog));
                builder.binding.thirdButton.setOnClickListener(new ThirdButtonClickListener(builder, dialog));
                builder.binding.cancelButton.setOnClickListener(new CancelButtonClickListener(builder, dialog));
                builder.binding.closeButton.setOnClickListener(new CloseButtonClickListener(dialog));
                Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog");
                dialog.show();
            }
            case 6 -> {
                LoginActivity activity = (LoginActivity) this.target;
                Boolean clicked = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // customization is read through getValue on a lazy holder. The non-null check
                // right after it stops a null value from reaching the intent.
                LoginCustomization customization = (LoginCustomization) activity.customization.getValue();
                Intrinsics.checkNotNullParameter(customization, "customization");
                Intent intent = new Intent(activity, ForgotPasswordActivity.class);
                // The extra carries the same customization to the forgot-password screen under the
                // key "extra_customization".
                intent.putExtra("extra_customization", customization);
                activity.startActivity(intent);
            }
            case 7 -> {
                MaterialLoginFragment fragment = (MaterialLoginFragment) this.target;
                Boolean isLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view2 = fragment.getBinding().loginButton;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.loginButton");
                // The button and its progress indicator are always opposite. For example, loading
                // true hides the login button and shows the progress, and false does the reverse.
                view2.setVisibility(!isLoading.booleanValue() ? 0 : 8);
                View view3 = fragment.getBinding().loginButtonProgress;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.loginButtonProgress");
                view3.setVisibility(isLoading.booleanValue() ? 0 : 8);
            }
            case 8 -> {
                VeldezoLoginFragment fragment = (VeldezoLoginFragment) this.target;
                Integer error = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The error is passed through as an Integer, null included, to the password input.
                fragment.getBinding().passwordInput.setError(error);
            }
            case 9 -> {
                ChangePasswordActivity activity = (ChangePasswordActivity) this.target;
                Boolean done = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every emission closes the activity, whatever the Boolean holds.
                activity.finish();
            }
            case 10 -> {
                VeldezoChangePasswordFragment fragment = (VeldezoChangePasswordFragment) this.target;
                Integer error = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The Integer error, including null, goes straight to the new-password input.
                fragment.getBinding().newPasswordInput.setError(error);
            }
            default -> {
                // Runs for any case number other than 0 to 10.
                MaterialForgotPasswordFragment fragment = (MaterialForgotPasswordFragment) this.target;
                Number number = (Integer) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A non-null value is a string resource id and is resolved to text first. For
                // example, an id becomes its localized message, while null passes null to the
                // email input.
                fragment.getBinding().emailInput.setError(number != null ? fragment.getString(number.intValue()) : null);
            }
        }
    }
}
