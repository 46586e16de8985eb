/*
 * Reads and writes a Promotions object. The promotions array goes through the Promotion mapper
 * element by element, and totalCount is read as an int. Any other key falls through to the
 * CommonResult mapper, so the inherited result fields land on the same instance. Serializing
 * writes this class's fields first, then the parent's fields inside the same JSON object.
 */
package com.dorvotec.zeropoint8liter.network.model.promotion;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Promotions$$JsonObjectMapper extends JsonMapper<Promotions> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<Promotion> PROMOTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Promotion.class);

  @Override
  public Promotions parse(JsonParser jsonParser) throws IOException {
    Promotions instance = new Promotions();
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
  public void parseField(Promotions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("promotions".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves promotions null rather than an empty
      // list, while an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Promotion> collection2 = new ArrayList<Promotion>();
        // Each nextToken moves to the start of the next element, which the Promotion mapper then
        // consumes.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(PROMOTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.promotions = collection2;
      } else {
        instance.promotions = null;
      }
    } else if ("totalCount".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Promotions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Promotion> lslist = object.getPromotions();
    if (lslist != null) {
      jsonGenerator.writeFieldName("promotions");
      jsonGenerator.writeStartArray();
      for (Promotion lsitem : lslist) {
        // Null entries are dropped, so a list of three with one null is written as a two-element
        // array.
        if (lsitem != null) {
          PROMOTION__JSONOBJECTMAPPER.serialize(lsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalCount", object.getTotalCount());
    // Passing false keeps the parent from opening its own object, so its fields join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
