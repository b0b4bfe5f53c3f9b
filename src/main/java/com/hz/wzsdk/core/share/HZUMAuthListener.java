package com.hz.wzsdk.core.share;

import java.util.Map;

/**
 * Hears an authorisation operation of {@link HZUMShare} on a sign-in platform.
 */
public interface HZUMAuthListener {

    /**
     * operationType is ACTION_AUTHORIZE or ACTION_DELETE; loginPlat is the caller's platform code,
     * passed back unchanged.
     */
    void onStart(int loginPlat, int operationType);

    void onComplete(int loginPlat, int operationType, Map<String, String> data);

    void onError(int loginPlat, int operationType, Throwable error);

    void onCancel(int loginPlat, int operationType);
}
