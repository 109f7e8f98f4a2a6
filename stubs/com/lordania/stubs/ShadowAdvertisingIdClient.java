/*
 * Stand-in for the advertising-ID service of Google Play services on a device, which this machine
 * lacks: a Robolectric shadow of AdvertisingIdClient.getAdvertisingIdInfo(Context) that answers
 * with the device's advertising ID (a random UUID made once per run) and its limit-ad-tracking
 * setting (false unless set).
 */
package com.lordania.stubs;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {

    public static final String ADVERTISING_ID = UUID.randomUUID().toString();
    public static boolean limitAdTracking = false;

    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(ADVERTISING_ID, limitAdTracking);
    }
}
