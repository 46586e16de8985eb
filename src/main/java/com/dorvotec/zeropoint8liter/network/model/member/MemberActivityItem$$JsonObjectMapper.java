/*
 * Reads and writes one MemberActivityItem as a JSON object through Jackson's streaming parser and
 * generator. The action type and object code fields go through two converters that are shared by
 * every call. parse steps through the object's keys one at a time and hands each value to
 * parseField. Only after all keys are read does it call the item's OnParseComplete hook, so
 * derived fields see every parsed value whatever the key order. serialize writes the same keys
 * back and leaves out boxed numbers and strings that are null.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.ActionTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberActivityItem$$JsonObjectMapper extends JsonMapper<MemberActivityItem> {

    /**
     * Built once when the class loads and reused by every parse and serialize call.
     */
    protected static final ObjectCodeConverter LOGAN_SQUARE_OBJECTCODE_TYPE_CONVERTER = new ObjectCodeConverter();

    protected static final ActionTypeConverter LOGAN_SQUARE_ACTIONTYPE_TYPE_CONVERTER = new ActionTypeConverter();

    @Override
    public MemberActivityItem parse(JsonParser jsonParser) throws IOException {
        MemberActivityItem instance = new MemberActivityItem();
        // A fresh parser has no current token yet, so it is advanced onto the first one. A parser
        // already sitting on START_OBJECT is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other value, such as a JSON null or an array, is skipped whole and null is returned,
        // so callers must handle a null item.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key onto its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array that parseField did not consume, such as one under
            // an unknown key, so the loop resumes at the next key. For scalar values it does
            // nothing.
            jsonParser.skipChildren();
        }
        // Runs once after every key is read, so the URL suffix and formatted time are derived from
        // final values.
        instance.OnParseComplete();
        return instance;
    }

    @Override
    public void parseField(MemberActivityItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("actionType".equals(fieldName)) {
            instance.actionType = LOGAN_SQUARE_ACTIONTYPE_TYPE_CONVERTER.parse(jsonParser);
        } else if ("follow".equals(fieldName)) {
            // Jackson returns false for null or non-boolean values here.
            instance.follow = jsonParser.getValueAsBoolean();
        } else if ("id".equals(fieldName)) {
            // A JSON null stays a null Long instead of becoming 0. memberId, objectId and
            // targetMemberId follow the same rule.
            instance.id = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
        } else if ("url".equals(fieldName)) {
            instance.imageUrl = jsonParser.getValueAsString(null);
        } else if ("createdAt".equals(fieldName)) {
            // Stored in a primitive, so a JSON null becomes 0, which OnParseComplete treats as
            // having no time.
            instance.longCreatedAt = jsonParser.getValueAsLong();
        } else if ("memberId".equals(fieldName)) {
            instance.memberId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
        } else if ("message".equals(fieldName)) {
            instance.message = jsonParser.getValueAsString(null);
        } else if ("objectCode".equals(fieldName)) {
            instance.objectCode = LOGAN_SQUARE_OBJECTCODE_TYPE_CONVERTER.parse(jsonParser);
        } else if ("objectId".equals(fieldName)) {
            instance.objectId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
        } else if ("targetMemberId".equals(fieldName)) {
            instance.targetMemberId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
        }
    }

    @Override
    public void serialize(MemberActivityItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        LOGAN_SQUARE_ACTIONTYPE_TYPE_CONVERTER.serialize(object.actionType, "actionType", true, jsonGenerator);
        jsonGenerator.writeBooleanField("follow", object.follow);
        if (object.id != null) {
            jsonGenerator.writeNumberField("id", object.id);
        }
        if (object.imageUrl != null) {
            jsonGenerator.writeStringField("url", object.imageUrl);
        }
        // Always written, even when 0. The formatted createdAt string is never written, so the key
        // carries the raw number.
        jsonGenerator.writeNumberField("createdAt", object.longCreatedAt);
        if (object.memberId != null) {
            jsonGenerator.writeNumberField("memberId", object.memberId);
        }
        if (object.message != null) {
            jsonGenerator.writeStringField("message", object.message);
        }
        LOGAN_SQUARE_OBJECTCODE_TYPE_CONVERTER.serialize(object.objectCode, "objectCode", true, jsonGenerator);
        if (object.objectId != null) {
            jsonGenerator.writeNumberField("objectId", object.objectId);
        }
        if (object.targetMemberId != null) {
            jsonGenerator.writeNumberField("targetMemberId", object.targetMemberId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
