package com.hz.wzsdk.ui.entity.home;

import java.io.Serializable;

/**
 * The "guess you like" recommendations of the home page.
 */
public class HomeRecLikeBean implements Serializable {
}
