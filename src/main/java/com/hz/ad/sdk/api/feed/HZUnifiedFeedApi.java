package com.hz.ad.sdk.api.feed;

/**
 * A feed ad request of one mediation SDK, which loads a number of feed ads of a size.
 */
public interface HZUnifiedFeedApi {
    void setListener(OnHZFeedLoadListener listener);

    /**
     * Set the size and count before load. The ads arrive as one list.
     */
    void setAdSize(int adWidth, int adHeight);

    void setAdCount(int adCount);

    void load();

    boolean isLoaded();

    void destroy();
}
