package com.hz.wzsdk.core.bll.login.entity;

import java.io.Serializable;

/**
 * Answer of the Alipay gateway (gateway.do).
 */
public class AliPayResult implements Serializable {
}
