/*
 * Checks BaseActivity's loading dialog: its message text, its dismissal, its replacement by a
 * newer dialog, and its removal when the activity is destroyed. startActivity keeps the controller
 * so a test can later drive the activity to destroy.
 */
package com.pelrerel.glasses.phone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelrerel.glasses.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityLoadingDialogTest {

    private ActivityController<BaseActivity> controller;

    private BaseActivity startActivity() {
        controller = Robolectric.buildActivity(BaseActivity.class);
        // The theme is applied before setup() runs onCreate, so views inflated during startup
        // resolve the app theme's attributes.
        controller.get().setTheme(R.style.Theme_PelrerelGlassesPhone);
        return controller.setup().get();
    }

    @Test
    public void loadingDialogShowsItsMessageAndDismisses() {
        BaseActivity activity = startActivity();

        activity.showMessageDialog("Deleting");
        assertTrue(activity.dialog.isShowing());
        assertEquals(activity.dialog, ShadowDialog.getLatestDialog());
        TextView message = activity.dialog.findViewById(R.id.progress_loading_message);
        assertEquals("Deleting", message.getText().toString());

        // dismissDialog hides the dialog but keeps the reference, so activity.dialog is still
        // non-null here.
        activity.dismissDialog();
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void newDialogReplacesTheShowingOneAndDestroyDropsIt() {
        BaseActivity activity = startActivity();
        // An empty message hides the message view entirely (GONE) instead of showing blank text.
        activity.showMessageDialog("");
        dialogs.LoadingDialog first = activity.dialog;
        assertEquals(View.GONE, first.findViewById(R.id.progress_loading_message).getVisibility());

        // Showing another dialog dismisses the one already showing and replaces the field.
        activity.showLoadingDialog("Connected", R.drawable.toast_success);
        assertFalse(first.isShowing());
        assertTrue(activity.dialog.isShowing());

        dialogs.LoadingDialog result = activity.dialog;

        // Destroying the activity dismisses the current dialog and sets the field to null.
        controller.destroy();
        assertFalse(result.isShowing());
        assertNull(activity.dialog);
    }
}
