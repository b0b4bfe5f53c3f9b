package com.hz.wzsdk.common.utils;

import com.hz.stat.api.HZReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the business errors that platform requests answer with and reports them as stat
 * events ({@value #EVENT_KEY}) the next time a request gets an answer.
 */
public class UrlReportUtils {

    public static final String EVENT_KEY = "url_biz_error";

    /**
     * Every access is synchronized on the list itself, because recording and sending can come from
     * different threads.
     */
    private static final List<String> PENDING = new ArrayList<>();

    /**
     * Records a business error of a request.
     *
     * @param url    the request URL
     * @param page   the page that sent it
     * @param action what the request was for
     */
    public static void reportBizError(String url, String errCode, String msg, String page, String action) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("errCode", errCode);
            json.put("msg", msg);
            json.put("page", page);
            json.put("action", action);
            json.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            LogUtils.e("UrlReportUtils", "reportBizError", e);
            // On a failed put the error is dropped, not recorded in part.
            return;
        }
        LogUtils.d("UrlReportUtils", "biz error " + json);
        synchronized (PENDING) {
            PENDING.add(json.toString());
        }
    }

    /**
     * Sends the recorded errors; called when a request got an answer, so the network is there.
     */
    public static void reportError() {
        List<String> errors;
        synchronized (PENDING) {
            // With nothing recorded, nothing is sent and no upload happens.
            if (PENDING.isEmpty()) {
                return;
            }
            // Copy and clear under the lock, then report outside it. Errors added meanwhile wait
            // for the next call, and none is sent twice.
            errors = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (String error : errors) {
            HZReport.eventStat(EVENT_KEY, error);
        }
        // One upload after all the events are queued.
        HZReport.uploadEvent();
    }
}
