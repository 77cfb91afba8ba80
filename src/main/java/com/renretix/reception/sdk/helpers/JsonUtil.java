/*
 * Wraps one shared Jackson mapper that writes objects as JSON, converts parsed maps into model
 * classes and reads JSON text; ApiConnection uses the last of these to turn answers into maps.
 */
package com.renretix.reception.sdk.helpers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

/**
 * JSON conversions on Jackson; properties the models don't hold are ignored.
 */
public class JsonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException ex) {
            // Turns the checked error into an unchecked one, so callers such as toString need no
            // throws clause.
            throw new IllegalStateException(ex);
        }
    }

    public static <T> T mapToObject(Map map, Class<T> type) {
        return MAPPER.convertValue(map, type);
    }

    /**
     * JsonProcessingException is an IOException, which is how a malformed answer in
     * ApiConnection.send becomes an ApiException.
     */
    public static <T> T stringToObject(String json, Class<T> type) throws JsonProcessingException {
        return MAPPER.readValue(json, type);
    }
}
