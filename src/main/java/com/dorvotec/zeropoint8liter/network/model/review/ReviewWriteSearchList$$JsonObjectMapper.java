/*
 * Converts ReviewWriteSearchList to and from JSON for LoganSquare. parse reads one object and
 * routes each key to parseField. That method handles items and totalcount itself and passes every
 * other key to the CommonResult mapper, so inherited fields are filled in the same pass. Each
 * array element goes through the ReviewWriteSearchItem mapper. serialize mirrors this, writing its
 * own fields and then the parent's inside the same object.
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

public final class ReviewWriteSearchList$$JsonObjectMapper extends JsonMapper<ReviewWriteSearchList> {
  /**
   * Mapper for the superclass, used for the keys and output that this class does not handle
   * itself.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<ReviewWriteSearchItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_REVIEWWRITESEARCHITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReviewWriteSearchItem.class);

  @Override
  public ReviewWriteSearchList parse(JsonParser jsonParser) throws IOException {
    ReviewWriteSearchList instance = new ReviewWriteSearchList();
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
  public void parseField(ReviewWriteSearchList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("items".equals(fieldName)) {
      // Only an array yields a list; a JSON null or any other value leaves items null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReviewWriteSearchItem> collection1 = new ArrayList<ReviewWriteSearchItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The item mapper returns null for an element that is not an object, and that null is
          // still added; e.g. [null, {...}] gives a two-entry list that starts with null.
          ReviewWriteSearchItem item1 = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_REVIEWWRITESEARCHITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("totalcount".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number.
      instance.totalcount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ReviewWriteSearchList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ReviewWriteSearchItem> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (ReviewWriteSearchItem lslistItem : lslist) {
        // Null entries are left out of the array, so a list parsed from [null, {...}] serializes
        // with one element.
        if (lslistItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_REVIEWWRITESEARCHITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // totalcount is an int, so it is written every time, as 0 when never set.
    jsonGenerator.writeNumberField("totalcount", object.totalcount);
    // Passing false keeps the parent mapper from opening a second object, so the CommonResult
    // fields land beside items and totalcount.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
