/*
 * Converts MyTryList to and from JSON using Jackson streaming calls. parse walks one object field
 * by field. parseField builds the item list from the campaignApplyWinItemList array and passes
 * every other field to the CommonResult mapper. serialize writes the list and then the parent's
 * fields into the same object, with each item read and written by the MyTryItem mapper.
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

public final class MyTryList$$JsonObjectMapper extends JsonMapper<MyTryList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public MyTryList parse(JsonParser jsonParser) throws IOException {
    MyTryList instance = new MyTryList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null, an array or a scalar, is skipped whole and
    // yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the next loop turn starts on a
      // field name. For a value that was already fully read, this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyTryList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignApplyWinItemList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyTryItem> collection1 = new ArrayList<MyTryItem>();
        // Each array element is parsed in turn, so an array of two item objects gives a
        // two-element list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_MYTRYITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setItems(collection1);
      } else {
        // A non-array value, including JSON null, clears the list instead of leaving the earlier
        // one.
        instance.setItems((ArrayList<MyTryItem>) null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyTryList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) { jsonGenerator.writeStartObject(); }
    List<MyTryItem> lslist = object.getItems();
    if (lslist != null) {
      jsonGenerator.writeFieldName("campaignApplyWinItemList");
      jsonGenerator.writeStartArray();
      for (MyTryItem lslistItem : lslist) {
        // Null entries are dropped, so a list of [a, null, b] is written as a two-element array.
        if (lslistItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_MYTRYITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent write its fields into the object opened above instead of into
    // a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) { jsonGenerator.writeEndObject(); }
  }

  private static final JsonMapper<MyTryItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_MYTRYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyTryItem.class);
}
