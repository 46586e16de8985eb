/*
 * Reads and writes a MessageList, whose own fields are messages and totalUnit and whose other
 * fields belong to CommonResult. parse uses the same field loop as Message's mapper. parseField
 * handles the two own names and passes every other name to CommonResult's mapper, which fills the
 * same instance. Message's mapper parses each array element, so each element gets its post-parse
 * hook. serialize writes the own fields, then has the parent mapper append its fields inside the
 * same object.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class MessageList$$JsonObjectMapper extends JsonMapper<MessageList> {
    /**
     * Looked up once, when the class loads, from LoganSquare's registry; it handles every field
     * inherited from CommonResult.
     */
    private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
    private static final JsonMapper<Message> messageMapper = LoganSquare.mapperFor(Message.class);

    @Override
    public MessageList parse(JsonParser jsonParser) throws IOException {
        MessageList instance = new MessageList();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MessageList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("messages".equals(fieldName)) {
            // Each nextToken moves onto an element's opening token, so Message's mapper starts
            // already positioned. An empty array yields an empty list, not null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Message> messageList = new ArrayList<Message>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Message message;

                    message = messageMapper.parse(jsonParser);

                    // A non-object element comes back from the mapper as null and is still added,
                    // so positions in the list match the array.
                    messageList.add(message);
                }
                instance.setMessages(messageList);
            } else {
                // A messages value that is JSON null, or anything other than an array, sets the
                // list to null.
                instance.setMessages(null);
            }
        } else if ("totalUnit".equals(fieldName)) {
            instance.setTotalUnit(jsonParser.getValueAsInt());
        } else {
            // Any other name, known or not, goes to CommonResult's mapper with the same instance
            // and parser position.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(MessageList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
    
        ArrayList<Message> messages = object.getMessages();
        // A null list is left out entirely; null elements are dropped, so a list holding one
        // message and one null writes a single object.
        if (messages != null) {
            jsonGenerator.writeFieldName("messages");
            jsonGenerator.writeStartArray();
    
            for (Message message : messages) {
                if (message != null) {
                    messageMapper.serialize(message, jsonGenerator, true);
                }
            }
    
            jsonGenerator.writeEndArray();
        }
    
        // Always written, as 0 if never set.
        jsonGenerator.writeNumberField("totalUnit", object.getTotalUnit());
        // false makes the parent write only its fields, so they land inside this object, before
        // the closing brace below.
        parentObjectMapper.serialize(object, jsonGenerator, false);
    
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
