/*
 * Maps a follow result to and from JSON. followerCount is read and written here. Every other field
 * name, and the rest of serialization, is handed to the CommonResult mapper inside the same JSON
 * object.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * 구독 결과의 JSON 매퍼
 */
public final class Follow$$JsonObjectMapper extends JsonMapper<Follow> {
    private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
    
    @Override
    public Follow parse(JsonParser jsonParser) throws IOException {
        Follow instance = new Follow();
        // Advances only when the parser has not started yet, so the method also works when the
        // parser is already on START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, JSON null included, returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value the parent mapper left unread, so the loop resumes at the
            // next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }
    
    @Override
    public void parseField(Follow instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("followerCount".equals(fieldName)) {
            // If the key is absent, the primitive stays 0.
            instance.followerCount = jsonParser.getValueAsInt();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }
    
    @Override
    public void serialize(Follow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        // Always written, even when 0, because the primitive field has no unset state.
        jsonGenerator.writeNumberField("followerCount", object.followerCount);
        // Adds the parent's fields without a second start or end marker.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
