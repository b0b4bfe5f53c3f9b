package com.selsanix.cocos.creator.bridge.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the script functions that the game registers for events, by event name.
 */
public class BaseHelper {

    private final Map<String, String> mCallbackNames = new HashMap<>();

    /**
     * Registers the script function called on the event; an empty name removes it.
     */
    public void setCallbackName(String event, String callbackName) {
        if (TextUtils.isEmpty(callbackName)) {
            mCallbackNames.remove(event);
        } else {
            mCallbackNames.put(event, callbackName);
        }
    }

    /**
     * True only for events with a non-empty name, since an empty name removes the entry instead of
     * storing it.
     */
    public boolean hasCallbackName(String event) {
        return mCallbackNames.containsKey(event);
    }

    /**
     * Null for an event with no registered function.
     */
    public String getCallbackName(String event) {
        return mCallbackNames.get(event);
    }
}
