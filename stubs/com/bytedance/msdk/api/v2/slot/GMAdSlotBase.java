/*
 * Stand-in for GroMore's GMAdSlotBase, the common part of the ad slots. It keeps what the GroMore stand-ins
 * act on: the reward amount, the image size and the ad count. The slot builders take the other options too
 * (sound, orientation, user id, custom data, network options...); they shape how an ad network fetches and
 * draws its ad, which no network does here, so they are not kept.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBase {
    int rewardAmount;
    int imageWidth;
    int imageHeight;
    int adCount = 1;

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getImgAcceptedWidth() {
        return imageWidth;
    }

    public int getImgAcceptedHeight() {
        return imageHeight;
    }

    public int getAdCount() {
        return adCount;
    }
}
