/*
 * Reads and writes DetailItem as JSON with Jackson's streaming parser. parse walks one object,
 * parseField sets the property for each known key, and serialize writes back the non-null ones.
 * productLabel and productValue feed title and text directly, while partnerLabel and partnerValue
 * are held until onParseComplete runs at the end of parse and may override them.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DetailItem$$JsonObjectMapper extends JsonMapper<DetailItem> {

    @Override
    public DetailItem parse(JsonParser jsonParser) throws IOException {
        com.dorvotec.zeropoint8liter.network.model.DetailItem instance = new com.dorvotec.zeropoint8liter.network.model.DetailItem();
        // A parser that has not been read yet has no current token, so one step moves it to the
        // first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as JSON null, an array or a scalar, is skipped whole
        // and yields null instead of an item.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, steps to its value and hands it to parseField.
        // skipChildren then drops any nested object or array the field did not consume, so an
        // unknown key such as {"x":{"y":1}} is passed over without breaking the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        // Runs only after every field is set, so partner values override product values whatever
        // order the keys arrive in.
        instance.onParseComplete();
        return instance;
    }

    @Override
    public void parseField(DetailItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsString(null) gives null for JSON null or for object and array values. Keys not
        // listed here fall through and are ignored.
        if ("partnerLabel".equals(fieldName)) {
            instance.partnerLabel = jsonParser.getValueAsString(null);
        } else if ("partnerValue".equals(fieldName)) {
            instance.partnerValue = jsonParser.getValueAsString(null);
        } else if ("productValue".equals(fieldName)) {
            instance.setText(jsonParser.getValueAsString(null));
        } else if ("productLabel".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(DetailItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.partnerLabel != null) {
            jsonGenerator.writeStringField("partnerLabel", object.partnerLabel);
        }
        if (object.partnerValue != null) {
            jsonGenerator.writeStringField("partnerValue", object.partnerValue);
        }
        // onParseComplete may have copied partner values into title and text. A parsed item that
        // is written back can therefore carry the partner strings under both partner and product
        // keys.
        if (object.getText() != null) {
            jsonGenerator.writeStringField("productValue", object.getText());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("productLabel", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
