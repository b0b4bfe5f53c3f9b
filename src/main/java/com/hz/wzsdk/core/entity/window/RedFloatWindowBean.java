package com.hz.wzsdk.core.entity.window;

import java.io.Serializable;

/**
 * A red-packet float's reward.
 */
public class RedFloatWindowBean implements Serializable {
}
