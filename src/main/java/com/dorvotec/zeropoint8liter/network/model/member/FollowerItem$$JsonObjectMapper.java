/*
 * Converts one follower entry between JSON and FollowerItem; it has no parent type. parse reads
 * one object field by field through parseField, then runs the item's post-parse hook. serialize
 * writes every field back and leaves out null references. FollowerList's mapper obtains this
 * mapper through LoganSquare.mapperFor for each array element, so parse must accept a parser that
 * is already on the element's START_OBJECT.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * 구독자 항목의 JSON 매퍼
 */
public final class FollowerItem$$JsonObjectMapper extends JsonMapper<FollowerItem> {

    @Override
    public FollowerItem parse(JsonParser jsonParser) throws IOException {
        FollowerItem instance = new FollowerItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Returns null for a JSON null element or any other non-object value, and in that case
            // the post-parse hook never runs.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Unknown field names pass through parseField with no effect, and this call skips
            // their nested objects or arrays, so they are ignored.
            jsonParser.skipChildren();
        }
        // Runs only after every field is set, so the hook sees the final imageUrl whatever order
        // the keys had in the JSON.
        instance.OnParseComplete();
        return instance;
    }

    @Override
    public void parseField(FollowerItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("brandId".equals(fieldName)) {
            // A JSON null keeps the Long null. Any other token goes through getValueAsLong, which
            // yields 0 when it cannot convert the value.
            instance.brandId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
        } else if ("brandName".equals(fieldName)) {
            // The null default makes a JSON null become a Java null.
            instance.brandName = jsonParser.getValueAsString(null);
        } else if ("description".equals(fieldName)) {
            instance.description = jsonParser.getValueAsString(null);
        } else if ("follow".equals(fieldName)) {
            // The field is a primitive, so a missing key leaves it false.
            instance.follow = jsonParser.getValueAsBoolean();
        } else if ("followerCount".equals(fieldName)) {
            instance.followerCount = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            instance.id = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
        } else if ("imageUrl".equals(fieldName)) {
            instance.imageUrl = jsonParser.getValueAsString(null);
        } else if ("memberId".equals(fieldName)) {
            instance.memberId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
        } else if ("nickname".equals(fieldName)) {
            instance.nickname = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(FollowerItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        Long brandId = object.brandId;
        // A null id is left out rather than written as JSON null, so a parsed null comes back as a
        // missing key. The same holds for id and memberId below.
        if (brandId != null) {
            jsonGenerator.writeNumberField("brandId", brandId);
        }
        if (object.brandName != null) {
            jsonGenerator.writeStringField("brandName", object.brandName);
        }
        if (object.description != null) {
            jsonGenerator.writeStringField("description", object.description);
        }
        // Primitives are always written, so an input without follow or followerCount keys comes
        // out with follow:false and followerCount:0.
        jsonGenerator.writeBooleanField("follow", object.follow);
        jsonGenerator.writeNumberField("followerCount", object.followerCount);
        Long id = object.id;
        if (id != null) {
            jsonGenerator.writeNumberField("id", id);
        }
        if (object.imageUrl != null) {
            jsonGenerator.writeStringField("imageUrl", object.imageUrl);
        }
        Long memberId = object.memberId;
        if (memberId != null) {
            jsonGenerator.writeNumberField("memberId", memberId);
        }
        if (object.nickname != null) {
            jsonGenerator.writeStringField("nickname", object.nickname);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
