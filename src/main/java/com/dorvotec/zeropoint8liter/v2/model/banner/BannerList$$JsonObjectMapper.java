/*
 * Converts BannerList objects to and from JSON under LoganSquare's JsonMapper contract. parse
 * walks the object's fields and sends each one to parseField, which builds the "bannerItems" list
 * with the BannerItem mapper and passes every other field to the CommonResult mapper. serialize
 * writes the list first and then lets the CommonResult mapper add its fields to the same object.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BannerList$$JsonObjectMapper extends JsonMapper<BannerList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<BannerItem> bannerItemMapper = LoganSquare.mapperFor(BannerItem.class);

  @Override
  public BannerList parse(JsonParser jsonParser) throws IOException {
    BannerList instance = new BannerList();
    // A fresh parser has no current token yet, so it takes one step first; anything but an object,
    // such as a JSON null, gives null.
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
      // Skips any nested value that parseField left unread, so the next step lands on a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BannerList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bannerItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BannerItem> items = new ArrayList<BannerItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(bannerItemMapper.parse(jsonParser));
        }
        instance.setItems(items);
      } else {
        // A value that is not an array, such as null, clears the list.
        instance.setItems(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BannerList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<BannerItem> items = object.getItems();
    if (items != null) {
      jsonGenerator.writeFieldName("bannerItems");
      jsonGenerator.writeStartArray();
      for (BannerItem item : items) {
        // Null entries are dropped, so [a, null] is written as a one-element array.
        if (item != null) {
          bannerItemMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write into this object instead of opening another.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
