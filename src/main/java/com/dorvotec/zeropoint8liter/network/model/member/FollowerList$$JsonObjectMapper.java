/*
 * Converts a follower-list response between JSON and FollowerList. parseField fills the follower
 * array through the FollowerItem mapper, reads the nickname and the count stored under the JSON
 * key followCount, and passes any other field name to the CommonResult mapper. serialize writes
 * these fields and then the parent's fields into the same object. Each FollowerItem built here has
 * already had its post-parse hook applied.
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
 * 구독자 목록의 JSON 매퍼
 */
public final class FollowerList$$JsonObjectMapper extends JsonMapper<FollowerList> {
    private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
    /**
     * Looked up once and shared; it parses each array element and writes each non-null one.
     */
    private static final JsonMapper<FollowerItem> followerItemMapper = LoganSquare.mapperFor(FollowerItem.class);
    
    @Override
    public FollowerList parse(JsonParser jsonParser) throws IOException {
        FollowerList instance = new FollowerList();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, JSON null included, yields null.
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
    public void parseField(FollowerList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("followers".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                java.util.ArrayList<FollowerItem> collection1 = new java.util.ArrayList<FollowerItem>();
                // The loop stops at END_ARRAY, so an empty array gives an empty list, not null.
                // Null elements come back from the item mapper as null entries.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    com.dorvotec.zeropoint8liter.network.model.member.FollowerItem value1 = followerItemMapper.parse(jsonParser);
                    collection1.add(value1);
                }
                instance.followers = collection1;
            } else {
                // Any non-array value, JSON null included, sets the list to null.
                instance.followers = null;
            }
        }
        else if ("nickname".equals(fieldName)) {
            instance.nickname = jsonParser.getValueAsString(null);
        }
        else if ("followCount".equals(fieldName)) {
            // The JSON key followCount fills the totalCount field; for example, {"followCount":12}
            // sets totalCount to 12.
            instance.totalCount = jsonParser.getValueAsInt();
        } else {
            // Unknown names go to the parent mapper, and parse then skips any nested value it left
            // unread.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }
    
    @Override
    public void serialize(FollowerList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        java.util.List<FollowerItem> lslist1 = object.followers;
        // A null list leaves the key out, and null entries are not written, so the output array
        // can be shorter than the list.
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("followers");
            jsonGenerator.writeStartArray();
            for (FollowerItem lslistItem1 : lslist1) {
                if (lslistItem1 != null) {
                    followerItemMapper.serialize(lslistItem1, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.nickname != null) {
            jsonGenerator.writeStringField("nickname", object.nickname);
        }
        // Always written under followCount, and written as 0 when unset.
        jsonGenerator.writeNumberField("followCount", object.totalCount);
        // Passing false makes the parent's fields join this object instead of opening a nested
        // one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
