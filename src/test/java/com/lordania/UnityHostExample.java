/*
 * Runs both plug-ins the way the Unity host would, inside a Robolectric JVM. It builds an
 * activity, writes an Android ID into secure settings and grants the AD_ID permission, then hands
 * the activity to both instances before calling any job. It reads the device ID directly, and gets
 * the advertising-ID info on a worker thread. The app set ID comes through a callback that is
 * drained from the main looper, and the toast and alert are read back through Robolectric's toast
 * and dialog shadows.
 */
package com.lordania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lordania.androidid.AdidInfo;
import com.lordania.androidid.AndroidIdInstance;
import com.lordania.native_ui.NativeUIInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;

/**
 * Does the Unity game's part and the device's: hands an activity to both plug-ins, calls each job
 * as the game does and prints what it gives. Run with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so it is in the resumed
        // state of a running game activity.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Writes a fixed value into Robolectric's secure settings, so the Device ID line has a
        // known value to print.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c81d4e06b57");
        // Grants the AD_ID permission to the application; without it, AndroidIdInstanceTest
        // expects a different, fixed advertising result.
        shadowOf(activity.getApplication()).grantPermissions("com.google.android.gms.permission.AD_ID");
        AndroidIdInstance.receiveUnityActivity(activity);
        NativeUIInstance.receiveUnityActivity(activity);

        System.out.println("Device ID: " + AndroidIdInstance.getDeviceId());

        // getAdidInfo runs on a new thread, and get() blocks until it returns, rethrowing any
        // failure wrapped in an ExecutionException.
        final FutureTask<AdidInfo> adidTask = new FutureTask<>(AndroidIdInstance::getAdidInfo);
        new Thread(adidTask).start();
        final AdidInfo adidInfo = adidTask.get();
        System.out.println("Advertising ID: " + adidInfo.getAdid() + ", limit ad tracking: " + adidInfo.isLimitAdTrackingEnabled());

        // One-element arrays serve as mutable boxes, since the lambda may only capture effectively
        // final locals.
        final Object[] appSetId = new Object[1];
        final boolean[] called = new boolean[1];
        AndroidIdInstance.getAppSetId(result -> {
            appSetId[0] = result;
            called[0] = true;
        });
        // Each pass runs the tasks queued on the main looper with idle(), then sleeps 10 ms so
        // work on other threads can post its result, until the callback sets the flag.
        while (!called[0]) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("App set ID: " + appSetId[0]);

        NativeUIInstance.displayToast("Welcome back!");
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());

        NativeUIInstance.displayAlert("Quit quiz?", "Your progress will be lost.", "Quit", "Stay");
        // The cast assumes the latest dialog that ShadowDialog recorded is the AppCompat
        // AlertDialog that displayAlert just showed.
        final AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is looked up by AppCompat's alertTitle id and the message by the framework's
        // message id.
        System.out.println("Alert: " + ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                + " / " + ((TextView) alert.findViewById(android.R.id.message)).getText()
                + " / [" + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                + "] [" + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
    }
}
