/*
 * Stand-in for Kuaishou's KsScene: the content position id a Kuaishou page is loaded for, kept as built.
 */
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private boolean needShowMiniWindow;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final KsScene s;

        public Builder(long posId) {
            s = new KsScene(posId);
        }

        public Builder needShowMiniWindow(boolean show) {
            s.needShowMiniWindow = show;
            return this;
        }

        public KsScene build() {
            return s;
        }
    }
}
