package com.hz.wzsdk.common.widget.guide.listener;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener whose methods do nothing, for listeners that need only some of
 * them.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    /**
     * Subclasses override only the callbacks they need; the others do nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
