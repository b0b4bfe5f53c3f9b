package com.hz.ad.sdk.type;

/**
 * Ad formats: the name used in the statistics records and the number the platform server counts them under.
 */
public enum HZAdType {
    SPLASH("splash", 1),
    REWARD_VIDEO("rewardvideo", 2),
    INTERSTITIAL("interstitial", 3),
    FULL_VIDEO("fullvideo", 4),
    BANNER("banner", 5),
    FEED("feed", 6),
    DRAW("drawvideo", 7),
    /**
     * The numbers are not consecutive. VOICE is 13, and each must match the server's count.
     */
    VOICE("voice", 13);

    private final String name;
    private final int index;

    HZAdType(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int indexOf() {
        return index;
    }

    /**
     * The type with the given name, or null for a name no type has.
     */
    public static HZAdType of(String name) {
        for (HZAdType type : values()) {
            // The match is exact and case-sensitive. A null name matches nothing and gives null.
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
