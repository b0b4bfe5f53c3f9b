package com.hz.ad.sdk.type;

/**
 * Ad networks that fill a mediation placement; the name is the provider key sent with the statistics.
 */
public enum NetworkType {
    PANGLE("pangle"),
    GDT("gdt"),
    KS("ks"),
    BAIDU("baidu"),
    SIGMOB("sigmob"),
    MINTEGRAL("mintegral"),
    ADMOB("admob"),
    /**
     * UNKNOWN's own name also matches, so of("unknown") and an unmatched name give the same
     * result.
     */
    UNKNOWN("unknown");

    private final String name;

    NetworkType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The network with the given name (case ignored), UNKNOWN when none matches.
     */
    public static NetworkType of(String name) {
        for (NetworkType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
