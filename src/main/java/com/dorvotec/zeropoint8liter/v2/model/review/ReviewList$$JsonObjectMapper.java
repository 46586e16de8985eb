/*
 * Maps ReviewList, a CommonResult subclass, to and from JSON, handing nested values to other
 * mappers: each reviewItems entry goes to the ReviewItem mapper and reviewSuggestion goes to the
 * ReviewSuggestion mapper. parse walks the outer object, and parseField routes each key, sending
 * unknown keys to the CommonResult mapper with the same instance. serialize writes the list, the
 * suggestion and the count, then lets the parent mapper add its fields within the same object.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewList$$JsonObjectMapper extends JsonMapper<ReviewList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  /**
   * The child mappers are resolved once into static fields and reused for every list element and
   * every call.
   */
  private static final JsonMapper<ReviewItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REVIEW_REVIEWITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReviewItem.class);
  private static final JsonMapper<ReviewSuggestion> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REVIEW_REVIEWSUGGESTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReviewSuggestion.class);

  @Override
  public ReviewList parse(JsonParser jsonParser) throws IOException {
    ReviewList instance = new ReviewList();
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
  public void parseField(ReviewList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reviewItems".equals(fieldName)) {
      // Only a JSON array produces a list; null, a scalar or an object sets items to null, and
      // skipChildren in parse then steps over an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<ReviewItem> collection1 = new java.util.ArrayList<ReviewItem>();
        // Each element is parsed in place and leaves the parser on that element's last token, so
        // nextToken moves to the next element or to END_ARRAY; an empty array [] gives an empty
        // list, not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReviewItem item1 = COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REVIEW_REVIEWITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("reviewSuggestion".equals(fieldName)) {
      // The ReviewSuggestion mapper runs its own object loop and its post-parse step; a JSON null
      // there returns null, so suggestion stays null.
      instance.suggestion = COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REVIEW_REVIEWSUGGESTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("totalCount".equals(fieldName)) {
      // getValueAsInt coerces the value, so null or a non-numeric string gives 0.
      instance.totalCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ReviewList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<ReviewItem> lslocalitems = object.items;
    if (lslocalitems != null) {
      jsonGenerator.writeFieldName("reviewItems");
      jsonGenerator.writeStartArray();
      for (ReviewItem element1 : lslocalitems) {
        // Null entries are dropped on write, so a list [a, null, b] is written as a two-element
        // array.
        if (element1 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REVIEW_REVIEWITEM__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.suggestion != null) {
      jsonGenerator.writeFieldName("reviewSuggestion");
      // true makes the nested mapper write its own braces, because the suggestion is an object
      // value under the field name.
      COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REVIEW_REVIEWSUGGESTION__JSONOBJECTMAPPER.serialize(object.suggestion, jsonGenerator, true);
    }
    // totalCount is a primitive, so it is always written, even when it is 0.
    jsonGenerator.writeNumberField("totalCount", object.totalCount);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
