/*
 * Static bridge that reads device identifiers through a Unity activity. It fetches the AppSet ID
 * asynchronously through a Callback, reads the Android ID from secure settings, and packs the
 * advertising ID with its limit-ad-tracking flag into an AdidInfo. Every lookup reads the shared
 * static activity, so receiveUnityActivity must run first; until then each method fails with a
 * NullPointerException.
 */
package com.lordania.androidid;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.lordania.shared.interfaces.Callback;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class AndroidIdInstance {
    
    /**
     * Set only by receiveUnityActivity and read by every lookup; it stays null until that call.
     */
    private static Activity unityActivity;
    
    
    /**
     * Receives the activity to be used as reference for information retrieval.
     * @param activity The Unity activity.
     */
    public static void receiveUnityActivity(Activity activity) {
        unityActivity = activity;
    }
    
    /**
     * Retrieves the Android AppSet Id using the Google Play services AppSet API.
     * @param callback Callback with the ID.
     */
    public static void getAppSetId(final Callback callback) {
        // Each listener below reports to the same callback, so the caller gets a single result,
        // either the ID or null, and never an exception.
        final Task<AppSetIdInfo> task = AppSet.getClient(unityActivity.getApplicationContext()).getAppSetIdInfo();
        task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
            @Override
            public void onSuccess(AppSetIdInfo appSetIdInfo) {
                callback.onCallback(appSetIdInfo.getId());
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failure and cancellation are both reported as null, so the caller cannot tell
                // them apart.
                callback.onCallback(null);
            }
        });
        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                callback.onCallback(null);
            }
        });
        
    }
    

    
    /**
     * Retrieves the Android ID.
     */
    public static String getDeviceId() {
        // Reads ANDROID_ID synchronously through the activity's content resolver and returns the
        // result unchanged.
        return Settings.Secure.getString(unityActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    
    /**
     * Retrieves the advertising ID and whether the device is subject to limit ad tracking.
     */
    public static AdidInfo getAdidInfo() {
        // These initial values are returned unchanged when the permission is missing or any
        // exception interrupts the lookup.
        String adid = "00000000-0000-0000-0000-000000000000";
        boolean isLimitAdTrackingEnabled = false;
        AdvertisingIdClient.Info adInfo;
        final Context appContext = unityActivity.getApplicationContext();
        // Without the AD_ID permission the lookup is skipped.
        if (appContext.checkCallingOrSelfPermission("com.google.android.gms.permission.AD_ID") == PackageManager.PERMISSION_GRANTED) {
            try {
                // This is a blocking call; if it throws, both locals keep their initial values
                // because they are assigned only after it returns.
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                adid = adInfo.getId();
                isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
            } 
            catch (IOException ioException) {
                Log.e("AdIdUtils", "IOException while getting advertising ID", ioException);
            } 
            catch (GooglePlayServicesNotAvailableException gpsNotAvailableException) {
                Log.e("AdIdUtils", "GooglePlayServicesNotAvailableException while getting advertising ID", gpsNotAvailableException);
            } 
            catch (Exception genericException) {
                // Because Exception is caught last, no lookup error propagates; every failure is
                // only logged.
                Log.e("AdIdUtils", "Exception while getting advertising ID", genericException);
            }
        } 
        else {
            Log.w("AdIdUtils", "Missing com.google.android.gms.permission.AD_ID permission");
        }
        
        return new AdidInfo(adid, isLimitAdTrackingEnabled);
    }
}
