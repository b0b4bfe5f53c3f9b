/*
 * Stand-in for Kuaishou's KsLoadManager: builds a content page for a scene.
 */
package com.kwad.sdk.api;

public class KsLoadManager {

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(scene);
    }
}
