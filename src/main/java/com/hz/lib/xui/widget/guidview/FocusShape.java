package com.hz.lib.xui.widget.guidview;

/**
 * Shape of the uncovered area of a GuideCaseView.
 */
public enum FocusShape {
    /**
     * Radius is half the larger focus side times the radius factor.
     */
    CIRCLE,
    /**
     * Has the focus size, with corners of 10 dp.
     */
    ROUNDED_RECTANGLE
}
