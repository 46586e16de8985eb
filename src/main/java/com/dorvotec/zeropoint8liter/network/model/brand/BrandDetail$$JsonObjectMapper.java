/*
 * Converts a BrandDetail to and from JSON with the Jackson streaming API. The nested brand info
 * and each bought item go to their own mappers, and every other key goes to the CommonResult
 * mapper, so the base-class fields live in the same JSON object. Parsing walks the object key by
 * key through parseField. Serializing writes this class's keys first and then the parent's keys
 * inside the same braces.
 */
package com.dorvotec.zeropoint8liter.network.model.brand;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.mypage.Heart;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandDetail$$JsonObjectMapper extends JsonMapper<BrandDetail> {
  /**
   * Handles every key this class does not know, both when reading and when writing.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<BrandProductInfo> brandProductInfoMapper = LoganSquare.mapperFor(BrandProductInfo.class);
  private static final JsonMapper<Heart> heartMapper = LoganSquare.mapperFor(Heart.class);


  @Override
  public BrandDetail parse(JsonParser jsonParser) throws IOException {
    BrandDetail returnValue = new BrandDetail();
      // A fresh parser has no current token yet, so it is advanced once before checking for the
      // opening brace.
      if (jsonParser.getCurrentToken() == null) {
        jsonParser.nextToken();
      }
      // Input that is not an object, such as a JSON null or an array, is skipped whole and yields
      // null rather than an empty BrandDetail.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
      }

      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(returnValue, fieldName, jsonParser);
        // After parseField the parser rests on the value it read; if that value was an ignored
        // object or array, this skips its contents so the loop resumes at the next key.
        jsonParser.skipChildren();
      }

    return returnValue;
  }

  @Override
  public void parseField(BrandDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandProductInfo".equals(fieldName)) {
      instance.brandProductInfo = brandProductInfoMapper.parse(jsonParser);
    } else if ("buyItems".equals(fieldName)) {
      // A JSON null or any other non-array value for "buyItems" leaves items null, while an empty
      // array gives an empty list.
      if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Heart> collection1;
          for(collection1 = new ArrayList<>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection1.add(heartMapper.parse(jsonParser))) {
              ;
          }
          instance.items = collection1;
      } else {
          instance.items = null;
      }
    } else if ("totalUnit".equals(fieldName)) {
      instance.totalUnit = jsonParser.getValueAsInt();
    } else {
        // Keys not matched above, unknown ones included, are left to the CommonResult mapper.
        parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BrandDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getBrandProductInfo() != null) {
      jsonGenerator.writeFieldName("brandProductInfo");
      brandProductInfoMapper.serialize(object.getBrandProductInfo(), jsonGenerator, true);
    }

    List<Heart> lslist = object.getItems();
    if (lslist != null) {
      jsonGenerator.writeFieldName("buyItems");
      jsonGenerator.writeStartArray();

      // Null entries are dropped, so a three-item list holding one null is written as a
      // two-element array.
      for (Heart lsItem : lslist) {
        if (lsItem != null) {
          heartMapper.serialize(lsItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // totalUnit is a primitive, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("totalUnit", object.getTotalUnit());
    // Passing false keeps the parent from opening its own object, so its keys land inside this
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
