/*
 * Reads and writes States responses: the codeValueItems array is handled here, element by element
 * through the State mapper, while every other key goes to the CommonResult mapper, so the
 * inherited fields land on the same instance. After a full parse it calls onJsonParseComplete to
 * build the derived lookups.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class States$$JsonObjectMapper extends JsonMapper<States> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<State> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_STATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(State.class);

  @Override
  public States parse(JsonParser jsonParser) throws IOException {
    States instance = new States();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only after parse has read the whole object, so stateStrings and statesMap reflect the
    // final list.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(States instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeValueItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<State> collection1 = new ArrayList<State>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          State item;
          // A JSON null element comes back from the State mapper as null and is still added,
          // keeping list positions.
          item = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_STATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item);
        }
        instance.states = collection1;
      } else {
        // Any non-array value, including JSON null, sets the list to null.
        instance.states = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(States object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<State> lslocal = object.states;
    if (lslocal != null) {
      jsonGenerator.writeFieldName("codeValueItems");
      jsonGenerator.writeStartArray();
      for (State element : lslocal) {
        // Null elements are dropped here, so a list parsed as [{...}, null] is written back with
        // one element.
        if (element != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_STATE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false writes the inherited CommonResult fields into this same object instead of a
    // nested one; stateStrings and statesMap are never written.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
