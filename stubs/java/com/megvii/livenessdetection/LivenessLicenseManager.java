// Stand-in for the face-liveness SDK's licence check (vendor AAR, not served): there is never a
// valid licence, so the check always refuses.
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    /** Expiry time of the cached licence; 0 = none. */
    public long checkCachedLicense() {
        return 0;
    }
}
