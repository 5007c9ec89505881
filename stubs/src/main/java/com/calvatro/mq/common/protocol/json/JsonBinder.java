// Stand-in for the MQ client's JSON writer, handing on to Jackson.
package com.calvatro.mq.common.protocol.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonBinder {

    private final ObjectMapper mapper;

    private JsonBinder(JsonInclude.Include include) {
        mapper = new ObjectMapper().setSerializationInclusion(include);
    }

    /**
     * A binder that leaves out null and empty values.
     */
    public static JsonBinder getNonEmptyBinder() {
        return new JsonBinder(JsonInclude.Include.NON_EMPTY);
    }

    public String toJson(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("cannot write " + object.getClass().getName() + " as JSON", e);
        }
    }
}
