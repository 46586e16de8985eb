/*
 * Converts MemberHeartList to and from JSON, using the CommonResult mapper for inherited fields
 * and the MemberHeartItem mapper for array elements. parseField handles heartItems and
 * totalCountOfHeartItem itself and passes any other key to the parent mapper. serialize writes its
 * own fields first, then the parent's fields inside the same object.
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

public final class MemberHeartList$$JsonObjectMapper extends JsonMapper<MemberHeartList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  private static final JsonMapper<MemberHeartItem> MEMBERHEARTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberHeartItem.class);

  @Override
  public MemberHeartList parse(JsonParser jsonParser) throws IOException {
    MemberHeartList instance = new MemberHeartList();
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
  public void parseField(MemberHeartList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("heartItems".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves heartItems null. An empty array gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberHeartItem> collection1 = new ArrayList<MemberHeartItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element parses to null and is still added, so the list can hold null
          // entries.
          collection1.add(MEMBERHEARTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.heartItems = collection1;
      } else {
        instance.heartItems = null;
      }
    } else if ("totalCountOfHeartItem".equals(fieldName)) {
      // A missing key leaves 0, and a JSON null also yields 0 through Jackson's default.
      instance.totalCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MemberHeartList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MemberHeartItem> list = object.heartItems;
    if (list != null) {
      jsonGenerator.writeFieldName("heartItems");
      jsonGenerator.writeStartArray();

      for (MemberHeartItem memberheartitemElement : list) {
        // Null entries are dropped on output, so a list of [a, null] is written as a one-element
        // array.
        if (memberheartitemElement != null) {
          MEMBERHEARTITEM__JSONOBJECTMAPPER.serialize(memberheartitemElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("totalCountOfHeartItem", object.totalCount);
    // Passing false keeps the parent from opening its own object, so its fields land beside these.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
