/*
 * Maps AskListResponser to and from JSON with LoganSquare and Jackson's token stream. parse
 * requires an object at the top level and feeds each key and value to parseField. parseField
 * stores "result" as askList through the AskList mapper and defers every other key to the
 * CommonResponser mapper. serialize emits the payload under "result", then has the parent write
 * its fields into the same open object.
 */
package com.dorvotec.zeropoint8liter.network.responser.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.mypage.AskList;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AskListResponser$$JsonObjectMapper extends JsonMapper<AskListResponser> {
  /**
   * Handles every field that AskListResponser inherits, both when parsing and when writing; it is
   * resolved once when this class loads.
   */
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<AskList> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(AskList.class);

  public AskListResponser parse(JsonParser jsonParser) throws IOException {
    AskListResponser instance = new AskListResponser();
    // The first token is pulled only if the parser has not started yet, so a parser already
    // positioned on an object is also accepted.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top-level value is consumed and null is returned; callers get null, not an
    // empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any part of the value that parseField did not consume, keeping the cursor on
      // this field's last token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(AskListResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A second "result" key would overwrite the first.
    if ("result".equals(fieldName)) {
      instance.askList = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKLIST__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(AskListResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The key is omitted when there is no payload.
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKLIST__JSONOBJECTMAPPER.serialize(object.getResult(), jsonGenerator, true);
    }
    // Fields from the parent follow "result"; false keeps the parent from writing its own start
    // and end markers.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
