package com.hz.wzsdk.ui.entity.collectluck;

import java.io.Serializable;

/**
 * One entry of the collect-luck history.
 */
public class CollectLuckRewardBean implements Serializable {
}
