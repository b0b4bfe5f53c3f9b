package com.hz.wzsdk.ui.entity.ywearn;

import java.io.Serializable;

/**
 * Answer of the offer-wall advert list.
 */
public class YwEarnResultBean implements Serializable {
}
