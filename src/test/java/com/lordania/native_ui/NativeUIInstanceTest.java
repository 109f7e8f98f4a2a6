/*
 * Checks the two UI calls of NativeUIInstance under Robolectric. For the toast it checks the text
 * and long duration through ShadowToast. For the alert it checks the title, message and both
 * button labels through ShadowDialog, and that a positive click closes it. Each test first hands a
 * freshly set-up activity to NativeUIInstance.
 */
package com.lordania.native_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeUIInstanceTest {

    @Before
    public void receiveActivity() {
        // A new activity for each test keeps a dialog or toast from one test out of the next.
        NativeUIInstance.receiveUnityActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void displayToastShowsTheTextLong() {
        NativeUIInstance.displayToast("Welcome back!");
        assertTrue(ShadowToast.showedToast("Welcome back!"));
        // The duration is checked separately, since showedToast matches on text only.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void displayAlertShowsTitleTextAndButtonsAndPositiveClickCloses() {
        NativeUIInstance.displayAlert("Quit quiz?", "Your progress will be lost.", "Quit", "Stay");
        // The cast assumes the latest dialog recorded by ShadowDialog is the AppCompat AlertDialog
        // just shown.
        final AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The title is found by AppCompat's alertTitle id, while the message uses the framework's
        // message id.
        assertEquals("Quit quiz?", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Your progress will be lost.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Quit", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Stay", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper, so any posted dismissal has happened
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }
}
