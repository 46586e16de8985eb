/*
 * Converts a JSON object whose "data" member is an array of media items, plus a "meta" member, to
 * and from RInstagramMedias. parse drives parseField member by member as the single-item mapper
 * does, but "data" is read element by element through the shared InstagramMediaData mapper.
 * serialize writes that list back out as an array.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.RInstagramResponseCode;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RInstagramMedias$$JsonObjectMapper extends JsonMapper<RInstagramMedias> {
    private static final JsonMapper<InstagramMediaData> instagramMediaDataMapper = LoganSquare.mapperFor(InstagramMediaData.class);
    private static final JsonMapper<RInstagramResponseCode> responseCodeMapper = LoganSquare.mapperFor(RInstagramResponseCode.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public RInstagramMedias parse(JsonParser jsonParser) throws IOException {
        RInstagramMedias rInstagramMedias = new RInstagramMedias();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null, returns null instead of an empty
        // instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(rInstagramMedias, currentName, jsonParser);
            // Skips nested values of unknown members, and of a "data" that was an object, so the
            // loop resumes on a member name.
            jsonParser.skipChildren();
        }
        return rInstagramMedias;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(RInstagramMedias rInstagramMedias, String str, JsonParser jsonParser) throws IOException {
        if ("data".equals(str)) {
            // Only an array is read; any other value, including JSON null, sets data to null, so a
            // missing list shows as null while [] gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<InstagramMediaData> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each nextToken lands on an element's first token, which the nested parse
                    // consumes through its end; a JSON null element makes that parse return null,
                    // so the list can hold nulls.
                    arrayList.add(instagramMediaDataMapper.parse(jsonParser));
                }
                rInstagramMedias.data = arrayList;
            } else {
                rInstagramMedias.data = null;
            }
        } else if ("meta".equals(str)) {
            rInstagramMedias.meta = responseCodeMapper.parse(jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(RInstagramMedias rInstagramMedias, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<InstagramMediaData> list = rInstagramMedias.data;
        if (list != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            // Null elements are skipped, so a parsed [obj, null, obj] of size 3 is written back as
            // a two-element array.
            for (InstagramMediaData instagramMediaData : list) {
                if (instagramMediaData != null) {
                    instagramMediaDataMapper.serialize(instagramMediaData, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (rInstagramMedias.meta != null) {
            jsonGenerator.writeFieldName("meta");
            responseCodeMapper.serialize(rInstagramMedias.meta, jsonGenerator, true);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
