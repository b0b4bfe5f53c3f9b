package com.hz.wzsdk.core.entity.realname;

import java.io.Serializable;

/**
 * The user's real-name certification.
 */
public class RealNameBean implements Serializable {
}
