package com.allalio.risk.sdk.entity;

/**
 * The device's city as an IP lookup gives it: name and city code.
 */
public class LocationBean {

    /**
     * Both fields stay null until they are set.
     */
    private String city;
    private String cityCode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * For logging; a field that was never set prints as the word null.
     */
    @Override
    public String toString() {
        return "LocationBean{city='" + city + "', cityCode='" + cityCode + "'}";
    }
}
