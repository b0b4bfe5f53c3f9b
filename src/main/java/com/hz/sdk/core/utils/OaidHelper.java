package com.hz.sdk.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;

/**
 * Reads the device's OAID through the OAID library and hands it to the updater. Only the OAID is
 * read; the library offers no VAID or AAID.
 */
public class OaidHelper {

    public interface AppIdsUpdater {
        /**
         * These method names are part of the interface as they stand.
         */
        void OnIdsAvalid(String oaid);

        void CodeMessage(String message);
    }

    private final AppIdsUpdater mUpdater;

    public OaidHelper(AppIdsUpdater updater) {
        mUpdater = updater;
    }

    public void getDeviceIds(Context context, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {
        // Only isGetOAID is used; the other flags are ignored. When it is false the updater is
        // never called.
        if (!isGetOAID) {
            return;
        }
        DeviceID.getOAID(context, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                // An empty result goes to CodeMessage, never to OnIdsAvalid.
                if (TextUtils.isEmpty(result)) {
                    mUpdater.CodeMessage("oaid is empty");
                } else {
                    mUpdater.OnIdsAvalid(result);
                }
            }

            @Override
            public void onOAIDGetError(Exception error) {
                mUpdater.CodeMessage("oaid failed: " + error.getMessage());
            }
        });
    }
}
