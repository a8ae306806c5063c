/*
 * One click listener shared by five fragment types. kind picks the branch, and that branch casts
 * fragment to the matching type. Kinds 0 and 1 set the view model's clickEvent to TRUE, kind 2
 * calls login(), and kind 3 and every other value close the hosting activity. The fragment and
 * kind must match. A mismatched pair is accepted at construction and only throws
 * ClassCastException when the view is clicked.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import la.i_2;

import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final Fragment fragment;

    // Selects which screen's click handling runs.
    public final int kind;

    /**
     * No check ties kind to the fragment's class here; the casts in onClick are the first point of
     * failure.
     */
    public ClickDispatcher(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MaterialImageFragment imageFragment = (MaterialImageFragment) fragment;

                i_2.e(imageFragment, "this$0");
                // Both image fragments use the same action, sending TRUE regardless of which view
                // was clicked.
                imageFragment.getViewModel().clickEvent.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) fragment;

                i_2.e(veldezoImageFragment, "this$0");
                veldezoImageFragment.getViewModel().clickEvent.setValue(Boolean.TRUE);
                break;
            }
            case 2: {
                MaterialLoginFragment loginFragment = (MaterialLoginFragment) fragment;

                i_2.e(loginFragment, "this$0");
                // Clicking again before an earlier login finishes calls login() again; this
                // listener keeps no state to block it.
                loginFragment.getViewModel().login();
                break;
            }
            case 3: {
                MaterialChangePasswordFragment changePasswordFragment = (MaterialChangePasswordFragment) fragment;

                i_2.e(changePasswordFragment, "this$0");
                // The null check keeps a null result from getActivity() from throwing; the click then does
                // nothing.
                Activity activity = changePasswordFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            // Any kind other than 0 to 3, negatives included, lands here. For example, kind 9 with
            // a MaterialLoginFragment throws ClassCastException on the cast below.
            default: {
                MaterialRegisterFragment registerFragment = (MaterialRegisterFragment) fragment;

                i_2.e(registerFragment, "this$0");
                // Same rule as change password: finish() runs only when getActivity() returns a non-null
                // activity.
                Activity activity = registerFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
        }
    }
}
