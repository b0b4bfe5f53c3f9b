package com.hz.wzsdk.core.share;

/**
 * A share listener that is handed the media built for each share platform. The share events are
 * ignored unless overridden.
 */
public interface ISharePlatformsDataCallback extends HZShareListener {

    /**
     * This is called with each platform and the media built for it. It is the only method an
     * implementer must write.
     */
    void structureData(ShareMediaEnum mediaEnum, IShareMedia media);

    @Override
    default void onStart() {
    }

    @Override
    default void onResult() {
    }

    @Override
    default void onError(String msg) {
    }

    @Override
    default void onCancel() {
    }
}
