/*
 * Builds the parameters for a risk statistics request. The common parameters and riskType are sent
 * in plain form, and a data field holds the common encrypted parameters merged with dataMap,
 * written as JSON and then encrypted.
 */
package com.allalio.risk.net.request;

import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

public class RiskStatRequest extends BaseRequest {
    private String riskType;
    private Map<String, Object> dataMap;

    public RiskStatRequest(Map<String, Object> dataMap, String riskType) {
        this.dataMap = dataMap;
        this.riskType = riskType;
    }


    @Override
    public String getAction() {
        return "/app/api/wz/risk/stat";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        // The start time is used only to log how long building the JSON took.
        long time = System.currentTimeMillis();
        Map<String, Object> param = getCommonParams();
        param.put("riskType", riskType);
        Map<String, Object> params = getCommonEncryptParams();
        if (dataMap != null) {
            // putAll replaces any common encrypted value whose key also appears in dataMap; a null
            // map adds nothing.
            params.putAll(dataMap);
        }
        JSONObject jsonObject = new JSONObject(params);
        String json = jsonObject.toString();
        LogUtils.printJson(json, "[AppAdStrategy] time:" + (System.currentTimeMillis() - time));
        String dataString = getEncryptData(json, "YOUR_RISK_SECRET");
        // The encrypted JSON travels as one string beside the plain common parameters and
        // riskType.
        param.put("data", dataString);
        return param;
    }


}
