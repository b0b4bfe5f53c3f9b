package com.hz.wzsdk.core.share;

/**
 * Hears a share started through {@link ShareManager}.
 */
public interface HZShareListener {

    /**
     * The app left for the share target.
     */
    void onStart();

    /**
     * The share went out.
     */
    void onResult();

    /**
     * The share could not start, for example without a share configuration.
     */
    void onError(String msg);

    /**
     * The user came back without sharing.
     */
    void onCancel();
}
