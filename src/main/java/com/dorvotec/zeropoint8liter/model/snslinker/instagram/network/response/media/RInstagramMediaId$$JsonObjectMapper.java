/*
 * Converts a JSON object with one "media_id" member to and from RInstagramMediaId with the same
 * parse, parseField and serialize steps as the other mappers here, but with no nested mapper.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RInstagramMediaId$$JsonObjectMapper extends JsonMapper<RInstagramMediaId> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public RInstagramMediaId parse(JsonParser jsonParser) throws IOException {
        RInstagramMediaId rInstagramMediaId = new RInstagramMediaId();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(rInstagramMediaId, currentName, jsonParser);
            // Skips an object or array left unread by an unknown member or by a "media_id" that
            // was not a scalar.
            jsonParser.skipChildren();
        }
        return rInstagramMediaId;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(RInstagramMediaId rInstagramMediaId, String str, JsonParser jsonParser) throws IOException {
        if ("media_id".equals(str)) {
            // Jackson returns the text of strings and the textual form of numbers and booleans, so
            // a numeric id such as 1234 is stored as "1234"; JSON null, objects and arrays give
            // the null default.
            rInstagramMediaId.mediaId = jsonParser.getValueAsString(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(RInstagramMediaId rInstagramMediaId, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // A null id writes no member, so an empty instance serializes as {} when the braces flag
        // is true.
        if (rInstagramMediaId.mediaId != null) {
            jsonGenerator.writeStringField("media_id", rInstagramMediaId.mediaId);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
