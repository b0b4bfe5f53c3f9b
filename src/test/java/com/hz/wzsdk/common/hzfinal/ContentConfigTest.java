/*
 * Checks that the final config asset is loaded at app start: its sp constant has the expected
 * name, and its admin domain equals the app's base_url string.
 */
package com.hz.wzsdk.common.hzfinal;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.hzappwz.wzsdkzip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentConfigTest {

    @Test
    public void appStartLoadsTheFinalConfigAsset() {
        Application app = RuntimeEnvironment.getApplication();

        assertEquals("sp_has_agree_protocol", ContentConfig.mBaseFinalBean.getSpConstants().getSp_has_agree_protocol());
        // Comparing with R.string.base_url ties the asset's domain to the same resource the other
        // tests start their server on.
        assertEquals(app.getString(R.string.base_url), ContentConfig.mBaseFinalBean.getUrlConstants().getAdmin_domain());
    }
}
