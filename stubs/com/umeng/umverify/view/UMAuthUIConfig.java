/*
 * Stand-in for Umeng one-click login's auth page look: the builder keeps each value the caller sets under
 * the setter's name (without "set"); the page that would be drawn from it is not shown by this stand-in.
 */
package com.umeng.umverify.view;

import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {

    private final Map<String, Object> mValues;

    private UMAuthUIConfig(Map<String, Object> values) {
        mValues = values;
    }

    /**
     * The real UMAuthUIConfig has a typed getter for each value; this stub instead gives back what
     * the builder stored under the setter's name. For example, get("appPrivacyOne") gives the
     * String[] {name, url}, and a name that was never set gives null.
     */
    public Object get(String name) {
        return mValues.get(name);
    }

    public static class Builder {
        private final Map<String, Object> mValues = new HashMap<>();

        public Builder setAppPrivacyOne(String name, String url) {
            mValues.put("appPrivacyOne", new String[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            mValues.put("appPrivacyTwo", new String[]{name, url});
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            mValues.put("checkboxHidden", hidden);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            mValues.put("appPrivacyColor", new int[]{baseColor, protocolColor});
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            mValues.put("switchAccHidden", hidden);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            mValues.put("logBtnToastHidden", hidden);
            return this;
        }

        public Builder setStatusBarColor(int color) {
            mValues.put("statusBarColor", color);
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            mValues.put("statusBarUIFlag", flag);
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            mValues.put("navHidden", hidden);
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            mValues.put("lightColor", lightColor);
            return this;
        }

        public Builder setWebNavTextSize(int size) {
            mValues.put("webNavTextSize", size);
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            mValues.put("authPageActIn", new String[]{enterAnim, exitAnim});
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            mValues.put("authPageActOut", new String[]{enterAnim, exitAnim});
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            mValues.put("vendorPrivacyPrefix", prefix);
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            mValues.put("vendorPrivacySuffix", suffix);
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            mValues.put("logBtnBackgroundPath", path);
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            mValues.put("screenOrientation", orientation);
            return this;
        }

        public Builder setLogoOffsetY(int offset) {
            mValues.put("logoOffsetY", offset);
            return this;
        }

        public Builder setSloganOffsetY(int offset) {
            mValues.put("sloganOffsetY", offset);
            return this;
        }

        public Builder setNumFieldOffsetY(int offset) {
            mValues.put("numFieldOffsetY", offset);
            return this;
        }

        public Builder setLogBtnOffsetY(int offset) {
            mValues.put("logBtnOffsetY", offset);
            return this;
        }

        public Builder setSwitchOffsetY(int offset) {
            mValues.put("switchOffsetY", offset);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offset) {
            mValues.put("privacyOffsetY_B", offset);
            return this;
        }

        public Builder setLogBtnTextSize(int size) {
            mValues.put("logBtnTextSize", size);
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            mValues.put("logBtnHeight", height);
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            mValues.put("logBtnWidth", width);
            return this;
        }

        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(mValues));
        }
    }
}
