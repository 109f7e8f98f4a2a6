/*
 * Immutable holder that pairs an advertising ID string with the limit-ad-tracking flag, as built
 * and returned by AndroidIdInstance.getAdidInfo.
 */
package com.lordania.androidid;

public class AdidInfo {
    
    private final String adid;
    private final boolean isLimitAdTrackingEnabled;
    
    public AdidInfo(String adid, boolean isLimitAdTrackingEnabled) {
        this.adid = adid;
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
    }
    
    public String getAdid() {
        return adid;
    }
    
    public boolean isLimitAdTrackingEnabled() {
        return isLimitAdTrackingEnabled;
    }
}
