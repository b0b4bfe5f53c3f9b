package com.hz.wzsdk.ui.bll;

/**
 * The one-key earn cards (novice tasks, sign-in cash, daily tasks, voice red packet): the keys
 * their clicks are counted under and the callback of their buttons.
 */
public class OneKeyEarnManager {

    /**
     * The cards, each with the key its click statistics are reported under.
     */
    public enum PopKey {
        /**
         * The string, not the enum name, is what gets reported; keep it when renaming a constant.
         */
        ONE_KEY_NEWER("one_key_newer"),
        ONE_KEY_SIGN_CASH("one_key_sign_cash"),
        ONE_KEY_TASK("one_key_task"),
        ONE_KEY_VOICE_AD("one_key_voice_ad");

        private final String key;

        PopKey(String key) {
            this.key = key;
        }

        /**
         * Differs from name() in case, e.g. ONE_KEY_NEWER reports "one_key_newer".
         */
        public String getKey() {
            return key;
        }
    }

    /**
     * What a card's buttons ask of the one showing it.
     */
    public interface ClickCallback {
        /**
         * The close button was tapped.
         */
        void onClickClose();

        /**
         * The user does not want the card.
         */
        void onClickDisincline();

        /**
         * The card's action is done, so the card may go.
         */
        void onClickFinish();

        /**
         * The card's data changed and should be loaded again.
         */
        void onRefreshData();
    }
}
