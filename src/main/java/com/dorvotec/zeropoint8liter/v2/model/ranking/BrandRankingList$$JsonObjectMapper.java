/*
 * Maps BrandRankingList, a CommonResult subclass, to and from one flat JSON object. parseField
 * handles "rankingItems" and "title" itself and passes every other key to the CommonResult mapper,
 * so the inherited fields fill the same instance. serialize likewise writes its own keys and then
 * the parent's into the same braces. Each ranking element goes through the BrandRankingItem
 * mapper, which also applies that item's image suffix.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandRankingList$$JsonObjectMapper extends JsonMapper<BrandRankingList> {
  /**
   * Used for any key this class doesn't declare and for writing the inherited fields.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<BrandRankingItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_BRANDRANKINGITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(BrandRankingItem.class);

  @Override
  public BrandRankingList parse(JsonParser jsonParser) throws IOException {
    BrandRankingList instance = new BrandRankingList();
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
    // No post-parse hook here; image suffixes are added inside each item's own parse.
    return instance;
  }

  @Override
  public void parseField(BrandRankingList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rankingItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BrandRankingItem> collection = new ArrayList<BrandRankingItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that isn't an object comes back as null and is still added.
          BrandRankingItem item = COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_BRANDRANKINGITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.items = collection;
      } else {
        instance.items = null;
      }
    } else if ("title".equals(fieldName)) {
      // This is the list's own title; inside each item the same key fills brandName instead.
      instance.title = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BrandRankingList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BrandRankingItem> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.writeFieldName("rankingItems");
      jsonGenerator.writeStartArray();
      for (BrandRankingItem lslistItem : lslist) {
        if (lslistItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_BRANDRANKINGITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Passing false stops the parent writing its own braces, so its fields land inside this object
    // rather than as a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
