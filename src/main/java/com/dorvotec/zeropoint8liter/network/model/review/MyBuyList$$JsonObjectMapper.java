/*
 * Reads and writes MyBuyList, a CommonResult whose JSON carries a salesOrderItemList array of buy
 * items. parse walks one object and sends each key to parseField. parseField builds the list
 * through the MyBuyItem mapper and passes every other key to the CommonResult mapper. serialize
 * writes the array first, then the CommonResult fields, inside the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyBuyList$$JsonObjectMapper extends JsonMapper<MyBuyList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  /**
   * Each list entry goes through MyBuyItem's own parse, so every element also gets its imageUrl
   * hook.
   */
  private static final JsonMapper<MyBuyItem> itemMapper = LoganSquare.mapperFor(MyBuyItem.class);

  @Override
  public MyBuyList parse(JsonParser jp) throws IOException {
    MyBuyList instance = new MyBuyList();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, such as a JSON null, is skipped and yields null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyBuyList instance, String fieldName, JsonParser jp) throws IOException {
    if ("salesOrderItemList".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyBuyItem> collection1 = new ArrayList<MyBuyItem>();
        // nextToken moves onto each element's first token; a JSON null element parses to null and
        // is still added, so the list can hold nulls.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          MyBuyItem item1 = itemMapper.parse(jp);
          collection1.add(item1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(MyBuyList object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    List<MyBuyItem> collection = object.items;
    if (collection != null) {
      jgen.writeFieldName("salesOrderItemList");
      jgen.writeStartArray();
      for (MyBuyItem item1 : collection) {
        // Null entries are dropped, so a list of an item and a null is written as a one-element
        // array.
        if (item1 != null) {
          itemMapper.serialize(item1, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    // Passing false keeps the CommonResult fields inside this object, after the array.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
