/*
 * Converts the friend-search result between JSON and FindFriendList using Jackson streaming
 * tokens. parse walks one object and passes each field's value token to parseField. parseField
 * builds the searchFriendItems list through the shared FindFriendItem mapper, reads the total
 * count, and hands any other field name to the CommonResult mapper. serialize writes the same two
 * fields, then lets the CommonResult mapper add its own fields inside the same JSON object.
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
 * 친구 찾기 목록 결과의 JSON 매퍼
 */
public final class FindFriendList$$JsonObjectMapper extends JsonMapper<FindFriendList> {
    /**
     * Both mappers are looked up once when the class loads and are reused on every call; the
     * parent mapper receives each field name this class does not handle itself.
     */
    private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
    private static final JsonMapper<FindFriendItem> findFriendItemMapper = LoganSquare.mapperFor(FindFriendItem.class);
    
    @Override
    public FindFriendList parse(JsonParser jsonParser) throws IOException {
        FindFriendList instance = new FindFriendList();
        // A fresh parser has no current token yet. When this is called for an array element, the
        // parser already sits on START_OBJECT, so it does not advance again.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, JSON null included, is skipped and yields null rather than an
        // empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested object or array that parseField left unread, such as one passed to
            // the parent mapper; after a parsed list the token is END_ARRAY and this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }
    
    @Override
    public void parseField(FindFriendList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("searchFriendItems".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<FindFriendItem> collection1 = new java.util.ArrayList<FindFriendItem>();
                // Each element goes through the FindFriendItem mapper, which returns null for a
                // non-object element, so [{...}, null] gives a list of size 2 whose second entry
                // is null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    com.dorvotec.zeropoint8liter.network.model.member.FindFriendItem value1 = findFriendItemMapper.parse(jsonParser);
                    collection1.add(value1);
                }
                instance.friends = collection1;
            } else {
                // A JSON null or any other non-array value sets the list to null instead of
                // keeping an earlier value.
                instance.friends = null;
            }
        }
        else if ("totalCountOfSearchFriendItem".equals(fieldName)) {
            // A missing key leaves the int at 0, and a JSON null also gives 0.
            instance.totalCount = jsonParser.getValueAsInt();
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }
    
    @Override
    public void serialize(FindFriendList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        java.util.List<FindFriendItem> lslist1 = object.friends;
        // A null list leaves the key out entirely, and null entries are skipped, so the [{...},
        // null] example is written back as a one-element array.
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("searchFriendItems");
            jsonGenerator.writeStartArray();
            for (FindFriendItem lslistItem1 : lslist1) {
                if (lslistItem1 != null) {
                    findFriendItemMapper.serialize(lslistItem1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("totalCountOfSearchFriendItem", object.totalCount);
        // Passing false keeps the parent from opening its own object, so its fields land in this
        // one before the closing brace.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
