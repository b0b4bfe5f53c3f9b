/*
 * Finds the device's city and city code through an IP lookup and keeps them in memory and in the
 * RISK_SP preferences under LOCATION_KEY, together with the day of year of the last successful
 * lookup. getLocation loads the cache and then, on the thread pool, looks the location up again
 * when nothing is cached, when forced, or on a new day. It tries a second service when the first
 * gives no usable bean. It then refreshes the risk config whatever the outcome. isCity and
 * getCurrentCity read the in-memory result, and isCity also accepts a city set through setOutCity.
 */
package com.allalio.risk.sdk.bll;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.allalio.risk.net.manager.RiskConfigManager;
import com.allalio.risk.sdk.entity.LocationBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

//地址控制器
public class LocationMgr {


    private static final LocationMgr instance = new LocationMgr();

    public static LocationMgr getInstance() {
        return instance;
    }

    /**
     * This field is written on the pool thread by getLocation and read by isCity and
     * getCurrentCity; it stays null until a cache load or a lookup succeeds.
     */
    private LocationBean mLocationBean;
    private String outCity;


    // 获取地理位置
    public void getLocation() {
        getLocation(false);
    }

    public void getLocation(boolean isForiVi) {

        // The cache is read on the caller's thread before the task starts, so isCity can use the
        // last known place right away.
        SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
        String location = SPUtils.getString(sp, "LOCATION_KEY", "");
        if (!StringUtils.isEmpty(location)) {
            mLocationBean = JsonUtil.fromJson(location, LocationBean.class);
        }

        TaskManager.getInstance().runOnThreadPool(() -> {
            try {
                // A network lookup runs when nothing is cached, when isForiVi is true, or when the
                // saved day differs from today.
                if (mLocationBean == null || isForiVi || checkDayDiff()) {
                    LogUtils.d("risk_sdk", "网络获取地理位置");
                    LocationBean locationBean = getNetLocation();
                    if (isCheckBean(locationBean)) {
                        mLocationBean = locationBean;
                        initDay();
                    } else {
                        // The second service is tried only when the first gives no bean that has
                        // both a city and a city code.
                        LocationBean locationBean2 = getAMapLocation();
                        if (isCheckBean(locationBean2)) {
                            mLocationBean = locationBean2;
                            initDay();
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions are only logged; the finally block below still runs.
                LogUtils.d("risk_sdk", e.getMessage());
            } finally {
                LogUtils.e("risk_sdk", "LocationMgr updateRiskConfig");
                // This runs on every path, including a fresh cache and a thrown exception, so the
                // config refresh never depends on the lookup succeeding.
                RiskConfigManager.getInstance().updateRiskConfig();
            }
        });
    }


    /**
     * Stores today's day of year, from 1 to 366, through the one-argument SPUtils store rather
     * than the RISK_SP file.
     */
    private void initDay() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(new Date());
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        SPUtils.putInt("location_time", day);
    }

    private boolean checkDayDiff() {
        int saveDay = SPUtils.getInt("location_time", 0);

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(new Date());
        int newDay = calendar.get(Calendar.DAY_OF_YEAR);

        LogUtils.d("risk_sdk", "saveDay: " + saveDay + "  currentDay: " + newDay);

        // Only the day of year is compared. A saved 45 against today's 46 gives true, a
        // never-saved 0 always differs from a real day, and the same date one year later counts as
        // unchanged.
        boolean result = saveDay != newDay;

        return result;
    }


    /**
     * 设置外出城市
     */
    public void setOutCity(String city) {
        // The value is read only by isCity, which adds it to the list of codes it checks.
        outCity = city;
    }

    private boolean isCheckBean(LocationBean locationBean) {
        // Both the city and the city code must be non-empty for a bean to be used.
        return locationBean != null && !StringUtils.isEmpty(locationBean.getCity()) && !StringUtils.isEmpty(locationBean.getCityCode());
    }

    private LocationBean getNetLocation() {

        StringBuilder result = new StringBuilder();

        try {
            String url = "https://whois.pconline.com.cn/ipJson.jsp?json=true";
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(2000);
            connection.setConnectTimeout(2000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "GBK");
            // The reply is read as GBK, matching the charset requested above; connecting and
            // reading each time out after 2 seconds.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "GBK"));
            String line = "";
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
            final String locationResult = result.toString();
            android.util.Log.d("location_debug", "location=>" + locationResult);

            if (!StringUtils.isEmpty(locationResult)) {
                SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
                // The raw reply is cached before it is parsed, so it is saved even when
                // isCheckBean later rejects the parsed bean.
                SPUtils.put(sp, "LOCATION_KEY", locationResult);
                LocationBean locationBean = JsonUtil.fromJson(locationResult, LocationBean.class);
                return locationBean;
            } else {
                return null;
            }
        } catch (Exception e) {
            android.util.Log.d("location_debug", "location=>" + e.getMessage());
        }
        return null;
    }

    private LocationBean getAMapLocation() {
        StringBuilder result = new StringBuilder();
        try {
            String url = "https://restapi.amap.com/v3/ip?key=YOUR_AMAP_KEY&";
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(2000);
            connection.setConnectTimeout(2000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = "";
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
            final String locationResult = result.toString();
            android.util.Log.d("location_debug", "location2=>" + locationResult);

            if (!StringUtils.isEmpty(locationResult)) {
                JSONObject jsonObject = new JSONObject(locationResult);
                // getString throws when either key is missing; the catch below then logs the error
                // and the method returns null.
                final String city = jsonObject.getString("city");
                final String adcode = jsonObject.getString("adcode");

                // Either field is enough here, but getLocation still requires both through
                // isCheckBean.
                if (!StringUtils.isEmpty(city) || !StringUtils.isEmpty(adcode)) {
                    LocationBean locationBean = new LocationBean();
                    locationBean.setCity(city);
                    locationBean.setCityCode(adcode);
                    android.util.Log.d("location_debug", "locationBean=>" + locationBean.toString());

                    SharedPreferences sp = SPUtils.getSharedPreferences("RISK_SP");
                    // The bean is cached as its own JSON, so the startup read in getLocation can
                    // parse it back into a LocationBean.
                    SPUtils.put(sp, "LOCATION_KEY", JsonUtil.toJson(locationBean));
                    return locationBean;
                } else {
                    return null;
                }
            } else {
                return null;
            }

        } catch (Exception e) {
            android.util.Log.d("location_debug", "location2=>" + e.getMessage());
        }

        return null;
    }

    /**
     * 判断当前城市编码是否在给定列表中（设置了外出城市时会先加入列表）
     */

    public boolean isCity(List<String> cityCodes) {
        // outCity is added to the caller's list itself, so the list must be mutable, and each call
        // appends it again.
        if (!TextUtils.isEmpty(outCity)) {
            cityCodes.add(outCity);
        }
        if (mLocationBean == null) return false;
        String cityCode = null;
        if (!StringUtils.isEmpty(mLocationBean.getCityCode())) {
            cityCode = mLocationBean.getCityCode();
        }
        LogUtils.d("risk_sdk", "city   " + mLocationBean.getCity() + "  " + mLocationBean.getCityCode());
        if (StringUtils.isEmpty(cityCode)) return false;
        // For example, with a list holding 100 and 200, an outCity of 300 and a cached code of
        // 300, the added entry makes this return true.
        if (cityCodes.contains(cityCode)) {
            return true;
        }
        return false;
    }

    public String getCurrentCity() {
        if (mLocationBean == null) return "";
        // Returns the city and the code joined by two spaces, or an empty string before any
        // location is known.
        return mLocationBean.getCity() + "  " + mLocationBean.getCityCode();
    }

}
