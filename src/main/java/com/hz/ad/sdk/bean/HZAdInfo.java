/*
 * Holds the details of one ad placement as reported to callers. The placement and ad type are
 * fixed at construction. Network, price and placement data are filled in through setters when an
 * ad is shown. Each instance carries a 32-character id made by stripping the four hyphens from a
 * random UUID string, and that id is replaced whenever the eCPM changes.
 */
package com.hz.ad.sdk.bean;

import com.hz.ad.sdk.type.NetworkType;

import java.util.UUID;

public class HZAdInfo {
    /**
     * 广告的类型
     */
    int adType;

    /**
     * ecpm
     */
    String ecpm;

    String showId;

    String icpm;

    /**
     * 联盟的PlacementId（当前广告被加载的广告位）
     */
    String networkPlacementId;

    String hzPlaceId;


    int stepNum;

    /**
     * 广告位的 PlacementId
     */
    String placeId;

    String uuid;

    /**
     * 联盟的平台
     */
    NetworkType networkType;
    /**
     * The id is assigned here so an instance is never without one, even before any price is set.
     */
    public HZAdInfo(String placeId,int adType){
        this.placeId =placeId;
        this.adType=adType;
        uuid= UUID.randomUUID().toString().replaceAll("-","");
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        // A fresh id on each eCPM update gives every priced show its own id; setUuid can still
        // overwrite it afterwards.
        uuid= UUID.randomUUID().toString().replaceAll("-","");
    }

    public String getIcpm() {
        return icpm;
    }

    public void setIcpm(String icpm) {
        this.icpm = icpm;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public String getHzPlaceId() {
        return hzPlaceId;
    }

    public void setHzPlaceId(String hzPlaceId) {
        this.hzPlaceId = hzPlaceId;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
