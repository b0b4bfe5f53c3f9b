package com.hz.wzsdk.core.entity.stat;

/**
 * Where a share is made from; the index is the loc the platform counts shares under.
 */
public enum ShareLoc {
    UNKNOWN(0),
    Invitation(1),
    APP_DETAIL(2),
    GAME(3),
    MGAME(4),
    FUNC(5),
    H5(6);

    /**
     * The loc sent for counting is this fixed value, not ordinal(). Keep each value when
     * reordering or adding constants.
     */
    private final int index;

    ShareLoc(int index) {
        this.index = index;
    }

    public int indexOf() {
        return index;
    }
}
