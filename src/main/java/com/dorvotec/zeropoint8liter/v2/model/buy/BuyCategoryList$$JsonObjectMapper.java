/*
 * Converts between JSON and BuyCategoryList, an object that holds a title, a total count and an
 * array of sales items beside the fields of its CommonResult parent. parse loops over field names
 * the same way the item mapper does. parseField handles the three list fields itself and passes
 * every other name to the parent mapper. The item mapper parses each array element. serialize
 * writes the list fields and then the parent's fields into the same JSON object.
 */
package com.dorvotec.zeropoint8liter.v2.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BuyCategoryList$$JsonObjectMapper extends JsonMapper<BuyCategoryList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<BuyCategoryItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_BUY_BUYCATEGORYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(BuyCategoryItem.class);

  public BuyCategoryList parse(JsonParser jsonParser) throws IOException {
    BuyCategoryList _instance = new BuyCategoryList();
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
      parseField(_instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return _instance;
  }

  public void parseField(BuyCategoryList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("salesItems".equals(fieldName)) {
      // A value that is not an array, such as null, leaves items null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BuyCategoryItem> collection1 = new ArrayList<BuyCategoryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own start token; a non-object element comes back null
          // and is still added, so the list length matches the array's.
          BuyCategoryItem item1 = COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_BUY_BUYCATEGORYITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("totalCountOfSalesItem".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else {
      // Names not handled here, including the parent's own result fields, go to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(BuyCategoryList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BuyCategoryItem> lcityitems = object.items;
    if (lcityitems != null) {
      jsonGenerator.writeFieldName("salesItems");
      jsonGenerator.writeStartArray();
      for (BuyCategoryItem lcitytemsElement : lcityitems) {
        // Null entries, such as ones parsed from non-object elements, are dropped, so the written
        // array can be shorter than the list.
        if (lcitytemsElement != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_BUY_BUYCATEGORYITEM__JSONOBJECTMAPPER.serialize(lcitytemsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Written even when zero, because the count is a primitive int with no null state.
    jsonGenerator.writeNumberField("totalCountOfSalesItem", object.totalCount);
    // Passing false puts the parent's fields inside this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
