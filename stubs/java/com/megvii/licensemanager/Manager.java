// Stand-in for the face-liveness SDK's licence manager (vendor AAR, not served). It stands for a
// licence server: taking a licence from the network always fails, so no licence is ever cached.
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class Manager {

    public Manager(Context context) {
    }

    public void registerLicenseManager(LivenessLicenseManager licenseManager) {
    }

    /** Asks for a licence for the given id; always refused, returns null. */
    public String takeLicenseFromNetwork(String uuid) {
        return null;
    }
}
