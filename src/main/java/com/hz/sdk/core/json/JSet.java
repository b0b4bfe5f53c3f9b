/*
 * Converts each item through JObject's own mapping and keeps insertion order in both directions.
 */
package com.hz.sdk.core.json;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedHashSet;

/**
 * An ordered set of JObjects, mapped to a JSON array of their objects.
 */
public class JSet<T extends JObject> extends LinkedHashSet<T> {

    public JSONArray toJSON() throws JSONException {
        JSONArray array = new JSONArray();
        for (T item : this) {
            array.put(item.toJSON());
        }
        return array;
    }

    /**
     * Each array element must be a JSON object, otherwise getJSONObject throws; items that are
     * equal by equals collapse into one entry.
     */
    public static <T extends JObject> JSet<T> fromJSON(JSONArray array, Class<T> type) throws JSONException {
        JSet<T> set = new JSet<>();
        for (int i = 0; i < array.length(); i++) {
            T item = JObject.newInstance(type);
            item.fromJSON(array.getJSONObject(i));
            set.add(item);
        }
        return set;
    }
}
