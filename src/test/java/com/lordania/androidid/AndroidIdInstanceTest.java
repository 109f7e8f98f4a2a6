/*
 * Checks the three identifier calls of AndroidIdInstance against Robolectric's emulated device.
 * These are the secure-settings Android ID, the advertising-ID info with and without the AD_ID
 * permission, and the app set ID delivered through a callback. Each test first hands over a
 * freshly built activity, and the static limit-ad-tracking switch of ShadowAdvertisingIdClient is
 * reset after every test. Blocking calls run on a worker thread through a FutureTask, and callback
 * results are collected by repeatedly draining the main looper.
 */
package com.lordania.androidid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.lordania.stubs.ShadowAdvertisingIdClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class AndroidIdInstanceTest {

    private Activity activity;

    @Before
    public void receiveActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs before every test, so each test starts with its own freshly set-up activity handed
        // to the instance.
        AndroidIdInstance.receiveUnityActivity(activity);
    }

    @After
    public void resetLimitAdTracking() {
        // limitAdTracking is static, so a value set by one test would otherwise carry into later
        // tests in the same JVM.
        ShadowAdvertisingIdClient.limitAdTracking = false;
    }

    @Test
    public void getDeviceIdReturnsAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c81d4e06b57");
        assertEquals("3f2a9c81d4e06b57", AndroidIdInstance.getDeviceId());
    }

    @Test
    public void getAdidInfoWithPermissionGivesTheServiceIdAndFlag() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions("com.google.android.gms.permission.AD_ID");
        // Set to true so the assertion shows the service's flag is passed through rather than a
        // default false.
        ShadowAdvertisingIdClient.limitAdTracking = true;
        final AdidInfo info = getAdidInfoOffMainThread();
        assertEquals(ShadowAdvertisingIdClient.ADVERTISING_ID, info.getAdid());
        assertTrue(info.isLimitAdTrackingEnabled());
    }

    @Test
    public void getAdidInfoWithoutPermissionGivesAllZeroIdAndFalse() throws Exception {
        // The flag is true here, yet false is expected, so the result must not come from the
        // service when the permission is missing.
        ShadowAdvertisingIdClient.limitAdTracking = true;
        final AdidInfo info = getAdidInfoOffMainThread();
        assertEquals("00000000-0000-0000-0000-000000000000", info.getAdid());
        assertFalse(info.isLimitAdTrackingEnabled());
    }

    @Test
    public void getAppSetIdCallsBackOnceWithTheSameIdEachTime() throws Exception {
        final List<Object> results = new ArrayList<>();
        AndroidIdInstance.getAppSetId(results::add);
        idleUntil(results, 1);
        assertEquals(1, results.size());
        // A second request must yield the same ID as the first, which the last assertion checks.
        AndroidIdInstance.getAppSetId(results::add);
        idleUntil(results, 2);
        assertEquals(2, results.size());
        // UUID.fromString throws IllegalArgumentException on any text not in UUID form, so this
        // line is itself the format check; the cast assumes a String result.
        UUID.fromString((String) results.get(0));
        assertEquals(results.get(0), results.get(1));
    }

    private static AdidInfo getAdidInfoOffMainThread() throws Exception {
        // Blocks the caller until getAdidInfo finishes on its own thread; a failure there surfaces
        // as an ExecutionException from get().
        final FutureTask<AdidInfo> task = new FutureTask<>(AndroidIdInstance::getAdidInfo);
        new Thread(task).start();
        return task.get();
    }

    private static void idleUntil(List<Object> results, int size) throws InterruptedException {
        // Allows at most 500 rounds of 10 ms, about 5 seconds, draining the main looper each round
        // until the list reaches the wanted size.
        for (int i = 0; i < 500 && results.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final pause and drain let a late extra callback land, so the size assertions that
        // follow would catch a second call for one request.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
