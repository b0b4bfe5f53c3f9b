/*
 * Collapses a set of AdBizInfo events into one JSON object per adId and placeId pair and counts
 * how often each action node occurred. It supplies the result to BizStatBaseRequest through the
 * getJSONArray override, for the ad-act-stat action. The first event for a key creates the object
 * with its ids and a count of 1 for its node, and each later event increments that node's counter.
 * Most nodes also write an empty ecpm, so a real ecpm survives only when SHOW is the key's first
 * event and no later REQUEST, CLICK, PLAY_END, CLOSE, PLAY_REWARD or SKIP follows.
 */
package com.hz.ad.sdk.stat.request;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.sdk.core.json.JSet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述:广告行为统计ecpm写死""
 *
 */
public class AdBizStatRequest extends BizStatBaseRequest<AdBizInfo> {
    public AdBizStatRequest(JSet<AdBizInfo> sInfo) {
        super(sInfo);
    }

    @Override
    protected JSONArray getJSONArray(JSet<AdBizInfo> sInfo) throws Throwable {
        JSONArray appEventInfoJsonArr = new JSONArray();
        // A null set yields an empty array rather than an error.
        if (sInfo != null) {
            Map<String,JSONObject> statInfoMap = new HashMap<>();
            for (AdBizInfo hzStatBizBaseInfo : sInfo) {
                // Null ids concatenate as "null", so events with both ids null still get a key and
                // are grouped together.
                String key = hzStatBizBaseInfo.adId + hzStatBizBaseInfo.placeId;
                if(statInfoMap.containsKey(key)){
                    JSONObject appEventInfoJson = statInfoMap.get(key);
                    // Every value this method stores is a new JSONObject, so get does not return
                    // null here; the check only guards the lookup.
                    if (appEventInfoJson == null) continue;
                    // Counters are read with optInt defaulting to 0, so a counter missing from the
                    // first event starts from 0: a CLICK on an entry created by SHOW gives
                    // clickNum 1, and a second CLICK gives 2.
                    switch (hzStatBizBaseInfo.actionType) {
                        case "HZ_AD_STAT_NODE_REQUEST":
                            // A first REQUEST stores no requestNum, so two REQUESTs for one key
                            // give requestNum 1 and three give 2.
                            int requestNum = appEventInfoJson.optInt("requestNum", 0);
                            requestNum++;
                            appEventInfoJson.put("requestNum", requestNum);
                            // Clearing ecpm here and in the cases below means any later non-SHOW
                            // event erases the ecpm that a first SHOW wrote.
                            appEventInfoJson.put("ecpm", "");
                            break;
                        // A SHOW that is not the key's first event only raises the counter and
                        // adds none of the provider, app or load fields.
                        case "HZ_AD_STAT_NODE_SHOW":
                            int showNum = appEventInfoJson.optInt("showNum", 0);
                            showNum++;
                            appEventInfoJson.put("showNum", showNum);
                            break;
                        case "HZ_AD_STAT_NODE_CLICK":
                            int clickNum = appEventInfoJson.optInt("clickNum", 0);
                            clickNum++;
                            appEventInfoJson.put("clickNum", clickNum);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_END":
                            int finishPlayNum = appEventInfoJson.optInt("finishPlayNum", 0);
                            finishPlayNum++;
                            appEventInfoJson.put("finishPlayNum", finishPlayNum);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_CLOSE":
                            int closeNum = appEventInfoJson.optInt("closeNum", 0);
                            closeNum++;
                            appEventInfoJson.put("closeNum", closeNum);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_REWARD":
                            int rewardPlayNum = appEventInfoJson.optInt("rewardPlayNum", 0);
                            rewardPlayNum++;
                            appEventInfoJson.put("rewardPlayNum", rewardPlayNum);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_SKIP":
                            int skipNum = appEventInfoJson.optInt("skipNum", 0);
                            skipNum++;
                            appEventInfoJson.put("skipNum", skipNum);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        // Unrecognised nodes leave the existing entry unchanged.
                        default:
                            break;
                    }
                }else {
                    JSONObject appEventInfoJson = new JSONObject();
                    // The type is passed through the inherited getAdType before it is stored.
                    appEventInfoJson.put("adType", getAdType(hzStatBizBaseInfo.adType));
                    // The adp key holds adId, while the adpId key holds the platform key.
                    appEventInfoJson.put("adp", hzStatBizBaseInfo.adId);
                    // TextUtils.isEmpty covers both null and "", so these keys are always present,
                    // holding "" when there is no value.
                    appEventInfoJson.put("adpId", !TextUtils.isEmpty(hzStatBizBaseInfo.adpId) ? hzStatBizBaseInfo.adpId : "");
                    appEventInfoJson.put("placeId", !TextUtils.isEmpty(hzStatBizBaseInfo.placeId) ? hzStatBizBaseInfo.placeId : "");
                    switch (hzStatBizBaseInfo.actionType) {
                        // A first REQUEST has no case here, so it creates the entry with no
                        // request count.
                        case "HZ_AD_STAT_NODE_SKIP":
                            appEventInfoJson.put("skipNum", 1);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_SHOW":
                            appEventInfoJson.put("showNum", 1);
                            // These fields are written only here, so they appear only in objects
                            // whose first event for the key is SHOW.
                            appEventInfoJson.put("createType", hzStatBizBaseInfo.createType);
                            appEventInfoJson.put("appId", hzStatBizBaseInfo.appId);
                            appEventInfoJson.put("adProviderKey", hzStatBizBaseInfo.adProviderKey);
                            appEventInfoJson.put("ecpm", hzStatBizBaseInfo.ecpm);
                            appEventInfoJson.put("loadTime", hzStatBizBaseInfo.loadTime);
                            appEventInfoJson.put("uuid", hzStatBizBaseInfo.uuid);
                            break;
                        case "HZ_AD_STAT_NODE_CLICK":
                            appEventInfoJson.put("clickNum", 1);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_END":
                            appEventInfoJson.put("finishPlayNum", 1);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_CLOSE":
                            appEventInfoJson.put("closeNum", 1);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_REWARD":
                            appEventInfoJson.put("rewardPlayNum", 1);
                            appEventInfoJson.put("ecpm", "");
                            break;
                        // Unrecognised nodes still create the entry with its type and ids, and
                        // later events for the key are counted onto it.
                        default:
                            break;
                    }
                    // The entry is stored after the switch, so the first event is counted exactly
                    // once and later events take the branch above.
                    statInfoMap.put(key,appEventInfoJson);
                }
            }
            // HashMap iteration order is unspecified, so the order of the array does not follow
            // the order of the events.
            for (Map.Entry<String, JSONObject> entry : statInfoMap.entrySet()) {
                appEventInfoJsonArr.put(entry.getValue());
            }
        }
        return appEventInfoJsonArr;
    }

    /**
     * Returns the action path for this request as a relative path with no host.
     */
    @Override
    public String getAction() {
        return "/ad/api/wz/pad/v2/ad-act-stat";
    }
}
