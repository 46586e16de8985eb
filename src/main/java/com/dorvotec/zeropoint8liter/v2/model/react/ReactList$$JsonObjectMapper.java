/*
 * Converts ReactList to and from JSON. Each reactItems element is handed to the ReactItem mapper,
 * and every other unknown name goes to the CommonResult mapper, so inherited fields share the same
 * JSON object. Both nested mappers are looked up once and kept in static fields.
 */
package com.dorvotec.zeropoint8liter.v2.model.react;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReactList$$JsonObjectMapper extends JsonMapper<ReactList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<ReactItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REACT_REACTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReactItem.class);

  @Override
  public ReactList parse(JsonParser jsonParser) throws IOException {
    ReactList instance = new ReactList();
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
  public void parseField(ReactList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reactItems".equals(fieldName)) {
      // Any value that is not an array, including null, leaves items null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReactItem> collection1 = new ArrayList<ReactItem>();
        // Each nextToken puts the parser on an element's first token. ReactItem's parse then reads
        // up to that element's closing brace, and a non-object element is added as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REACT_REACTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("totalCountOfReactItem".equals(fieldName)) {
      // A JSON null gives 0, and so does a missing field, since this line never runs for it.
      instance.totalCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ReactList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ReactItem> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.writeFieldName("reactItems");
      jsonGenerator.writeStartArray();
      for (ReactItem lsItem : lslist) {
        // Null entries, such as those from non-object elements during parse, are dropped, so a
        // parse then serialize round trip can shorten the array.
        if (lsItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REACT_REACTITEM__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written even when zero, since the primitive has no absent state.
    jsonGenerator.writeNumberField("totalCountOfReactItem", object.totalCount);
    // Passing false writes the parent fields without braces, inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
