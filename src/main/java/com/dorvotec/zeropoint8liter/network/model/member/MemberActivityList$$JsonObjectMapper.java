/*
 * Maps a MemberActivityList response to and from JSON. Each array element goes to the item mapper,
 * and any key this class does not name goes to the CommonResult mapper, which handles the
 * inherited fields. parse runs the same key loop as the item mapper but calls no completion hook.
 * serialize writes the list fields first, then has the parent write its fields inside the same
 * object.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MemberActivityList$$JsonObjectMapper extends JsonMapper<MemberActivityList> {

    /**
     * Both mappers are looked up once through LoganSquare when the class loads.
     */
    private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
    private static final JsonMapper<MemberActivityItem> MEMBERACTIVITYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberActivityItem.class);

    @Override
    public MemberActivityList parse(JsonParser jsonParser) throws IOException {
        MemberActivityList instance = new MemberActivityList();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value is skipped and null is returned.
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
    public void parseField(MemberActivityList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("memberActivities".equals(fieldName)) {
            // A value that is not an array, including JSON null, sets activitys to null. An empty
            // array gives an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<MemberActivityItem> collection1 = new ArrayList<MemberActivityItem>();
                // Each nextToken moves onto the next element's start. An element that is JSON null
                // or not an object comes back from the item mapper as null and is still added.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    MemberActivityItem item1 = MEMBERACTIVITYITEM__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.activitys = collection1;
            } else {
                instance.activitys = null;
            }
        } else if ("more".equals(fieldName)) {
            instance.more = jsonParser.getValueAsBoolean();
        } else if ("totalCountOfCampaignApplyItem".equals(fieldName)) {
            // null or non-numeric values give 0.
            instance.totalCount = jsonParser.getValueAsInt();
        } else {
            // Keys the parent does not recognise are its concern. This mapper does not skip them
            // itself beyond the loop's skipChildren.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(MemberActivityList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<MemberActivityItem> collection = object.activitys;
        if (collection != null) {
            jsonGenerator.writeFieldName("memberActivities");
            jsonGenerator.writeStartArray();
            for (MemberActivityItem element : collection) {
                // Null elements are dropped on write, so a list [a, null, b] is written as two
                // objects and nulls do not survive a round trip.
                if (element != null) {
                    MEMBERACTIVITYITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeBooleanField("more", object.more);
        jsonGenerator.writeNumberField("totalCountOfCampaignApplyItem", object.totalCount);
        // false makes the parent write its fields without its own braces, so they land in this
        // object before writeEndObject closes it.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
