/*
 * Maps annotated fields to and from org.json by reflection. toJSON and fromJSON each walk the
 * class chain from the runtime class up to JObject, stopping before it, so fields declared on
 * JObject itself are never visited. Nested JObject and JSet values recurse through their own
 * toJSON and fromJSON. JSet.fromJSON builds its items through newInstance here, so every mapped
 * bean class needs a no-argument constructor.
 */
package com.hz.sdk.core.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;

/**
 * A bean mapped to JSON by reflection: every field marked with JField, in this class and its
 * superclasses, is written and read under the JField name. Field types: primitives and their
 * boxes, String, JObject and JSet of JObject.
 */
public class JObject {

    /**
     * Subclass fields are written before superclass fields, so when two levels use the same JField
     * name the superclass value is put last and is the one kept.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        for (Class<?> c = getClass(); c != null && c != JObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JField jField = field.getAnnotation(JField.class);
                if (jField == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // Needed for private fields; without it field.get throws IllegalAccessException.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    throw new JSONException(e.toString());
                }
                if (value instanceof JObject) {
                    value = ((JObject) value).toJSON();
                } else if (value instanceof JSet) {
                    value = ((JSet<?>) value).toJSON();
                }
                // A null field is written as JSONObject.NULL so the key stays in the object, since
                // org.json's put with a null value removes the key instead.
                json.put(jField.name(), value == null ? JSONObject.NULL : value);
            }
        }
        return json;
    }

    /**
     * Sets each JField-marked field whose name is present in json; absent names leave the field as
     * it is.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void fromJSON(JSONObject json) throws JSONException {
        for (Class<?> c = getClass(); c != null && c != JObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JField jField = field.getAnnotation(JField.class);
                // An explicit JSON null is skipped as well, because isNull is true for it just as
                // for a missing name.
                if (jField == null || Modifier.isStatic(field.getModifiers()) || json.isNull(jField.name())) {
                    continue;
                }
                String name = jField.name();
                Class<?> type = field.getType();
                Object value;
                if (type == int.class || type == Integer.class) {
                    value = json.getInt(name);
                } else if (type == long.class || type == Long.class) {
                    value = json.getLong(name);
                } else if (type == double.class || type == Double.class) {
                    value = json.getDouble(name);
                } else if (type == float.class || type == Float.class) {
                    // Read as a double and narrowed, so digits beyond float precision are dropped.
                    value = (float) json.getDouble(name);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = json.getBoolean(name);
                } else if (type == String.class) {
                    value = json.getString(name);
                } else if (JObject.class.isAssignableFrom(type)) {
                    // A fresh nested bean is created and replaces any instance already in the
                    // field rather than being filled in place.
                    value = newInstance((Class<? extends JObject>) type);
                    ((JObject) value).fromJSON(json.getJSONObject(name));
                } else if (JSet.class.isAssignableFrom(type)) {
                    // The item class comes from the field's declared type argument, e.g.
                    // JSet<Book> gives Book, so the field must name a plain class there.
                    Class itemType = (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    value = JSet.fromJSON(json.getJSONArray(name), itemType);
                } else {
                    // Types outside the supported list, such as arrays or maps, are left untouched
                    // and not reported.
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(this, value);
                } catch (IllegalAccessException e) {
                    throw new JSONException(e.toString());
                }
            }
        }
    }

    /**
     * Class.newInstance needs an accessible no-argument constructor; both failure kinds are
     * rethrown as JSONException, so callers handle one exception type.
     */
    static <T extends JObject> T newInstance(Class<T> type) throws JSONException {
        try {
            return type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new JSONException("cannot create " + type.getName() + ": " + e);
        }
    }
}
