/*
 * Converts between JSON and AskList, which is an "asks" array plus a "totalUnit" count on top of
 * the CommonResult fields. parse walks the object and passes each field to parseField. parseField
 * fills the two own fields through AskList's setters, builds each array element with the Ask
 * mapper, and defers all other keys to the CommonResult mapper. serialize writes asks, then
 * totalUnit, then the CommonResult fields within the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AskList$$JsonObjectMapper extends JsonMapper<AskList> {

  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<Ask> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASK__JSONOBJECTMAPPER = LoganSquare.mapperFor(Ask.class);

  @Override
  public AskList parse(JsonParser jsonParser) throws IOException {
    AskList instance = new AskList();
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
  public void parseField(AskList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("asks".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Ask> collection1 = new ArrayList<Ask>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null entry reaches Ask's parse as a non-object token and is stored as a null
          // element. serialize later drops it, so [null, {...}] round-trips as a single Ask.
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASK__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setAsks(collection1);
      } else {
        // A non-array value, JSON null included, clears the list.
        instance.setAsks(null);
      }
    } else if ("totalUnit".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or non-numeric text, and a missing key also leaves 0.
      instance.setTotalUnit(jsonParser.getValueAsInt());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AskList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Ask> lslocal = object.getAsks();
    if (lslocal != null) {
      jsonGenerator.writeFieldName("asks");
      jsonGenerator.writeStartArray();
      for (Ask element1 : lslocal) {
        if (element1 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASK__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalUnit", object.getTotalUnit());
    // false stops the CommonResult mapper from opening its own object, so its keys follow
    // totalUnit inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
