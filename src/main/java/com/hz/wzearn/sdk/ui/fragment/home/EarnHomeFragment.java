package com.hz.wzearn.sdk.ui.fragment.home;

/**
 * The earn SDK's home page: the earn hall.
 */
public class EarnHomeFragment extends EarnHallFragment {
}
