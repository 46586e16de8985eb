/*
 * Converts a JSON object with "data" and "meta" members to and from RInstagramMedia through
 * LoganSquare's streaming JsonMapper contract. parse walks the members and hands each name to
 * parseField, which passes the value to the matching nested mapper held in the static fields.
 * serialize writes the same members back through those mappers.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.RInstagramResponseCode;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RInstagramMedia$$JsonObjectMapper extends JsonMapper<RInstagramMedia> {
    private static final JsonMapper<InstagramMediaData> instagramMediaDataMapper = LoganSquare.mapperFor(InstagramMediaData.class);
    private static final JsonMapper<RInstagramResponseCode> responseCodeMapper = LoganSquare.mapperFor(RInstagramResponseCode.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public RInstagramMedia parse(JsonParser jsonParser) throws IOException {
        RInstagramMedia rInstagramMedia = new RInstagramMedia();
        // A fresh parser has no current token, so it is advanced once; a parser already positioned
        // by an enclosing mapper is left alone.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, such as JSON null, yields null instead of an empty
        // instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(rInstagramMedia, currentName, jsonParser);
            // Steps over the nested object or array of an unknown member so the loop stays on
            // member names; it does nothing for scalars or for values already consumed by a nested
            // mapper.
            jsonParser.skipChildren();
        }
        return rInstagramMedia;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(RInstagramMedia rInstagramMedia, String str, JsonParser jsonParser) throws IOException {
        if ("data".equals(str)) {
            rInstagramMedia.data = instagramMediaDataMapper.parse(jsonParser);
        } else if ("meta".equals(str)) {
            rInstagramMedia.meta = responseCodeMapper.parse(jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(RInstagramMedia rInstagramMedia, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // When false, the caller owns the enclosing braces; null fields are left out rather than
        // written as JSON null.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (rInstagramMedia.data != null) {
            jsonGenerator.writeFieldName("data");
            instagramMediaDataMapper.serialize(rInstagramMedia.data, jsonGenerator, true);
        }
        if (rInstagramMedia.meta != null) {
            jsonGenerator.writeFieldName("meta");
            responseCodeMapper.serialize(rInstagramMedia.meta, jsonGenerator, true);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
