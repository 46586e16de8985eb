/*
 * Reads and writes a Message as a JSON object through Jackson's streaming parser and generator,
 * for LoganSquare. parse walks the object field by field and hands each name, with the parser on
 * its value, to parseField, which maps wire names to setters. After the loop, parse calls
 * Message.onParseComplete, so the image-URL and action-id rewrites see every field. serialize
 * writes the same wire names back, omits null strings, and always passes checkYn and messageCode
 * to their converters. The two converter instances are static, so every call shares them.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.MessageCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
    /**
     * One instance handles messageCode for every parse and serialize call; the YN converter below
     * is used the same way for checkYn.
     */
    protected static final MessageCodeConverter messageCodeConverter = new MessageCodeConverter();
    protected static final YNConverter ynConverter = new YNConverter();

    @Override
    public Message parse(JsonParser jsonParser) throws IOException {
        Message instance = new Message();
        // A fresh parser has no current token yet, so it is advanced once. A parser already on the
        // object's START_OBJECT, as when MessageList parses array elements, is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other value, such as a JSON null, number, string or array, is skipped whole and
        // yields null instead of a Message. A null element inside MessageList's messages array
        // therefore becomes a null list entry.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token and then moves onto that field's value before
        // dispatching.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over any object or array value that parseField did not consume, including
            // those of unknown fields, so the loop next lands on a FIELD_NAME or END_OBJECT. For
            // scalar values it does nothing.
            jsonParser.skipChildren();
        }
        // Runs only after the last field is read, because the hook reads shipCode, shipCompanyId
        // and etc, which may appear after messageCode in the input.
        instance.onParseComplete();
        return instance;
    }

    @Override
    public void parseField(Message instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Names not matched below fall through with no effect. getValueAsString(null) returns null
        // for a JSON null and for object or array values.
        if ("actionId".equals(fieldName)) {
            instance.setActionId(jsonParser.getValueAsString(null));
        } else if ("brandName".equals(fieldName)) {
            instance.setBrandName(jsonParser.getValueAsString(null));
        } else if ("checkYn".equals(fieldName)) {
            // The converter's Boolean result is unboxed into the primitive checkYn field.
            instance.setCheckYn(ynConverter.parse(jsonParser).booleanValue());
        } else if ("content".equals(fieldName)) {
            instance.setContent(jsonParser.getValueAsString(null));
        } else if ("elapseTime".equals(fieldName)) {
            // getValueAsLong gives 0 for a JSON null or for text that is not a number.
            instance.setElapseTime(jsonParser.getValueAsLong());
        } else if ("etc".equals(fieldName)) {
            instance.setEtc(jsonParser.getValueAsString(null));
        } else if ("messageCode".equals(fieldName)) {
            instance.setMessageCode(messageCodeConverter.parse(jsonParser));
        } else if ("messageId".equals(fieldName)) {
            instance.setMessageId(jsonParser.getValueAsString(null));
        } else if ("leftImageUrl".equals(fieldName)) {
            // The wire names leftImageUrl and rightImageUrl are stored as senderImageUrl and
            // thumbnailImageUrl.
            instance.setSenderImageUrl(jsonParser.getValueAsString(null));
        } else if ("shipCode".equals(fieldName)) {
            instance.setShipCode(jsonParser.getValueAsString(null));
        } else if ("shipCompanyId".equals(fieldName)) {
            instance.setShipCompanyId(jsonParser.getValueAsString(null));
        } else if ("rightImageUrl".equals(fieldName)) {
            instance.setThumbnailImageUrl(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Message object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, so a caller can embed them in
        // an object it opened itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
    
        // Null strings are left out rather than written as JSON null.
        if (object.getActionId() != null) {
            jsonGenerator.writeStringField("actionId", object.getActionId());
        }
    
        if (object.getBrandName() != null) {
            jsonGenerator.writeStringField("brandName", object.getBrandName());
        }
    
        // checkYn and elapseTime are primitives, so they are written every time; an unset
        // elapseTime appears as 0.
        ynConverter.serialize(object.isCheckYn(), "checkYn", true, jsonGenerator);
    
        if (object.getContent() != null) {
            jsonGenerator.writeStringField("content", object.getContent());
        }
    
        jsonGenerator.writeNumberField("elapseTime", object.getElapseTime());
    
        if (object.getEtc() != null) {
            jsonGenerator.writeStringField("etc", object.getEtc());
        }
    
        messageCodeConverter.serialize(object.getMessageCode(), "messageCode", true, jsonGenerator);
    
        if (object.getMessageId() != null) {
            jsonGenerator.writeStringField("messageId", object.getMessageId());
        }
    
        if (object.getSenderImageUrl() != null) {
            jsonGenerator.writeStringField("leftImageUrl", object.getSenderImageUrl());
        }
    
        if (object.getShipCode() != null) {
            jsonGenerator.writeStringField("shipCode", object.getShipCode());
        }
    
        if (object.getShipCompanyId() != null) {
            jsonGenerator.writeStringField("shipCompanyId", object.getShipCompanyId());
        }
    
        if (object.getThumbnailImageUrl() != null) {
            jsonGenerator.writeStringField("rightImageUrl", object.getThumbnailImageUrl());
        }
    
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
