/*
 * Converts BuyList objects to and from JSON, covering both its own fields and those inherited from
 * CommonResult. parse loops over the keys of one object. parseField handles salesItems and
 * totalCountOfSalesItem itself and forwards every other key to the CommonResult mapper. serialize
 * writes the list and the count, then lets the parent mapper add its fields to the same object.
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

public final class BuyList$$JsonObjectMapper extends JsonMapper<BuyList> {

  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<BuyItem> buyItemMapper = LoganSquare.mapperFor(BuyItem.class);

  @Override
  public BuyList parse(JsonParser jsonParser) throws IOException {
    BuyList object = new BuyList();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(BuyList object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("salesItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BuyItem> collection = new ArrayList<BuyItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the BuyItem mapper, so a JSON null or a non-object element
          // is added as a null entry.
          collection.add(buyItemMapper.parse(jsonParser));
        }
        object.setItems(collection);
      } else {
        object.setItems(null);
      }
    } else if ("totalCountOfSalesItem".equals(fieldName)) {
      object.setTotalCount(jsonParser.getValueAsInt());
    } else {
      // Keys this class does not declare go to the parent mapper, so inherited result fields are
      // filled on the same object.
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BuyList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<BuyItem> items = object.getItems();
    if (items != null) {
      jsonGenerator.writeFieldName("salesItems");
      jsonGenerator.writeStartArray();

      for (BuyItem item : items) {
        if (item != null) {
          buyItemMapper.serialize(item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalCountOfSalesItem", object.getTotalCount());
    // Passing false keeps the parent from opening its own object, so its fields sit beside
    // salesItems and the count.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
