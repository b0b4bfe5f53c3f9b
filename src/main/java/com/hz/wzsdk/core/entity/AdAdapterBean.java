package com.hz.wzsdk.core.entity;

import java.io.Serializable;

/**
 * Base of the items of the SDK's paged lists, which can stand beside ad items in one list.
 */
public class AdAdapterBean implements Serializable {
}
