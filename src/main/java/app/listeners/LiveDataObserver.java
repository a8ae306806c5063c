package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import la.i_2;

import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;
import nu.veldezo.sportid.register.RegisterActivity;
import nu.veldezo.sportid.register.RegisterController;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

/**
 * One Observer shared by nine screens. kind selects a branch, which casts target and the emitted
 * value to the types that screen expects, then updates its views or ends the activity. Visibility
 * values follow Android's View constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE. Branches
 * that unbox a Boolean throw NullPointerException on a null value. The image branches, by
 * contrast, treat a null Uri as "nothing selected". A wrong kind or value type fails only when a
 * value arrives, through a ClassCastException.
 */
public final class LiveDataObserver implements Observer {
    public final Object target;
    // Selects which screen's observer logic handles the value.
    public final int kind;
    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {

            case 0:
                // Any emission, TRUE or FALSE, finishes the activity; the value only has to pass
                // the Boolean cast.
                var self = (ImageActivity) target;
                var it = (Boolean)o;

                i_2.e(self, "this$0");
                Intent intent = new Intent();
                // Passes the launching intent's extra_email back to the caller, or null if that
                // intent had none.
                intent.putExtra("extra_email", self.getIntent().getStringExtra("extra_email"));

                // -1 is Activity.RESULT_OK. setResult must run before finish() for the caller to
                // receive the result.
                self.setResult(-1, intent);

                self.finish();
                break;
            case 1: {

                MaterialImageFragment imageFragment = (MaterialImageFragment) target;
                Uri uri = (Uri) o;

                i_2.e(imageFragment, "this$0");
                // A null uri clears the image, and every view below switches to its unselected
                // state.
                imageFragment.getBinding().image.setImageURI(uri);
                imageFragment.getBinding().title.setText(uri == null ? imageFragment.getType().getTitle() : imageFragment.getType().getSelectedTitle());
                View view = imageFragment.getBinding().circleContainer;
                i_2.d(view, "binding.circleContainer");
                // 4 (INVISIBLE) keeps the circle's space in the layout while an image is shown, so
                // surrounding views do not shift.
                view.setVisibility(uri != null ? 4 : 0);
                View view2 = imageFragment.getBinding().selectAndStartButton;
                i_2.d(view2, "binding.selectAndStartButton");
                // Shown only when there is an image and loading is exactly FALSE. A null loading
                // value compares unequal, so a uri with loading not yet set still gives 8 (GONE).
                view2.setVisibility(uri != null && Intrinsics.areEqual(imageFragment.getViewModel().loading.getValue(), Boolean.FALSE) ? 0 : 8);
                View view3 = imageFragment.getBinding().reset;
                i_2.d(view3, "binding.reset");
                // reset and skip below are mirrored: with a uri, reset is 0 and skip is 8, and
                // without one the reverse.
                view3.setVisibility(uri != null ? 0 : 8);
                View view4 = imageFragment.getBinding().skip;
                i_2.d(view4, "binding.skip");
                view4.setVisibility(uri != null ? 8 : 0);
                break;
            }
            case 2:
                VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) target;
                Uri imageUri = (Uri) o;

                i_2.e(veldezoImageFragment, "this$0");
                veldezoImageFragment.getBinding().image.setImageURI(imageUri);
                View view5 = veldezoImageFragment.getBinding().circleBackground;
                i_2.d(view5, "binding.circleBackground");
                // Unlike case 1, the placeholder here becomes GONE (8) rather than INVISIBLE, so
                // it gives up its space once an image is set.
                view5.setVisibility(imageUri == null ? 0 : 8);
                View view6 = veldezoImageFragment.getBinding().cameraIcon;
                i_2.d(view6, "binding.cameraIcon");
                view6.setVisibility(imageUri == null ? 0 : 8);
                veldezoImageFragment.getBinding().avatar.setImageURI(imageUri);
                View view7 = veldezoImageFragment.getBinding().avatar;
                i_2.d(view7, "binding.avatar");
                // The avatar shows the same uri and is visible exactly when the placeholder and
                // camera icon are hidden.
                view7.setVisibility(imageUri != null ? 0 : 8);
                veldezoImageFragment.getBinding().title.setText(imageUri == null ? veldezoImageFragment.getType().getTitle() : veldezoImageFragment.getType().getSelectedTitle());
                veldezoImageFragment.getBinding().description.setText(imageUri == null ? veldezoImageFragment.getType().getDescription() : veldezoImageFragment.getType().getSelectedDescription());
                View view8 = veldezoImageFragment.getBinding().selectAndStartButton;
                i_2.d(view8, "binding.selectAndStartButton");
                // Same rule as case 1: a selected image plus loading equal to FALSE gives 0, and
                // any other combination gives 8.
                view8.setVisibility(imageUri != null && Intrinsics.areEqual(veldezoImageFragment.getViewModel().loading.getValue(), Boolean.FALSE) ? 0 : 8);
                View view9 = veldezoImageFragment.getBinding().reset;
                i_2.d(view9, "binding.reset");
                view9.setVisibility(imageUri != null ? 0 : 8);
                View view10 = veldezoImageFragment.getBinding().skip;
                i_2.d(view10, "binding.skip");
                view10.setVisibility(imageUri != null ? 8 : 0);
                break;
            case 3:
                VeldezoLoginFragment loginFragment = (VeldezoLoginFragment) target;
                Boolean loggingIn = (Boolean) o;

                i_2.e(loginFragment, "this$0");
                View view11 = loginFragment.getBinding().loginButton;
                i_2.d(view11, "binding.loginButton");
                // The button and its progress view are exclusive. TRUE gives the button 8 and the
                // progress 0; FALSE gives the reverse.
                view11.setVisibility(!loggingIn.booleanValue() ? 0 : 8);
                View view12 = loginFragment.getBinding().loginButtonProgress;
                i_2.d(view12, "binding.loginButtonProgress");
                view12.setVisibility(loggingIn.booleanValue() ? 0 : 8);
                break;
            case 4:
                MaterialChangePasswordFragment changePasswordFragment = (MaterialChangePasswordFragment) target;
                Integer errorRes = (Integer) o;

                i_2.e(changePasswordFragment, "this$0");
                // A null resource id clears the error; otherwise the id is passed to getString and the
                // result is shown as the error.
                changePasswordFragment.getBinding().passwordInput.setError(errorRes != null ? changePasswordFragment.getString(errorRes.intValue()) : null);
                break;
            case 5:
                VeldezoChangePasswordFragment veldezoChangePasswordFragment = (VeldezoChangePasswordFragment) target;
                Boolean saving = (Boolean) o;

                i_2.e(veldezoChangePasswordFragment, "this$0");
                View view13 = veldezoChangePasswordFragment.getBinding().saveButton;
                i_2.d(view13, "binding.saveButton");
                // Same toggle as login. For example, saving TRUE hides saveButton (8) and shows
                // saveButtonProgress (0).
                view13.setVisibility(!saving.booleanValue() ? 0 : 8);
                View view14 = veldezoChangePasswordFragment.getBinding().saveButtonProgress;
                i_2.d(view14, "binding.saveButtonProgress");
                view14.setVisibility(saving.booleanValue() ? 0 : 8);
                break;
            case 6:
                VeldezoForgotPasswordFragment forgotPasswordFragment = (VeldezoForgotPasswordFragment) target;
                Boolean resetting = (Boolean) o;

                i_2.e(forgotPasswordFragment, "this$0");
                View view15 = forgotPasswordFragment.getBinding().resetButton;
                i_2.d(view15, "binding.resetButton");
                // Same toggle: while resetting is TRUE only resetProgress is visible, and the
                // reset button returns when it turns FALSE.
                view15.setVisibility(!resetting.booleanValue() ? 0 : 8);
                View view16 = forgotPasswordFragment.getBinding().resetProgress;
                i_2.d(view16, "binding.resetProgress");
                view16.setVisibility(resetting.booleanValue() ? 0 : 8);
                break;
            case 7:
                RegisterActivity activity = (RegisterActivity) target;
                Integer value = (Integer) o;

                // The Integer only has to pass the cast. showStep() takes no argument, so every
                // emission triggers it the same way whatever the number.
                i_2.e(activity, "this$0");
                ((RegisterController) activity.controller.getValue()).showStep();
                break;
            // Any kind outside 0 to 7 lands here and must come with a VeldezoRegisterFragment
            // target.
            default:
                VeldezoRegisterFragment registerFragment = (VeldezoRegisterFragment) target;
                Integer error = (Integer) o;

                i_2.e(registerFragment, "this$0");
                // Passes the Integer through as is, null included, unlike the change-password
                // branch, which converts it through getString first.
                registerFragment.getBinding().inputField.setError(error);
                break;
        }
    }
}
