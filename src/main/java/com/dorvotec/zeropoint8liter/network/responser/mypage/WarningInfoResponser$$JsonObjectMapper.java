/*
 * Converts WarningInfoResponser to and from JSON with the LoganSquare streaming API. parse walks
 * an object's fields and hands each to parseField, which reads result itself and passes every
 * other name to the CommonResponser mapper, so inherited fields land in the same instance.
 * serialize mirrors this, writing result and then the parent's fields inside the same braces.
 */
package com.dorvotec.zeropoint8liter.network.responser.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.mypage.WarningInfo;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WarningInfoResponser$$JsonObjectMapper extends JsonMapper<WarningInfoResponser> {
  /**
   * Looked up once and reused to read and write the fields inherited from CommonResponser.
   */
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<WarningInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_WARNINGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WarningInfo.class);
    @Override
    public WarningInfoResponser parse(JsonParser jsonParser) throws IOException {
    WarningInfoResponser instance = new WarningInfoResponser();
      // When the parser has not been advanced yet, step onto the first token so the object check
      // below sees it.
      if (jsonParser.getCurrentToken() == null) {
        jsonParser.nextToken();
      }
      // Anything but an object start, such as a JSON null or an array, is skipped whole and yields
      // null.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(instance, fieldName, jsonParser);
        // Steps past any object or array value that parseField did not consume, so the next loop
        // read lands on a field name.
        jsonParser.skipChildren();
      }
    return instance;
    }

    @Override
    public void parseField(WarningInfoResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
             if ("result".equals(fieldName)) {
                instance.result = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_WARNINGINFO__JSONOBJECTMAPPER.parse(jsonParser);
            } else {
        parentObjectMapper.parseField(instance, fieldName, jsonParser);
      }
    }

    @Override
    public void serialize(WarningInfoResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
        jsonGenerator.writeStartObject();
      }
        if (object.getResult() != null) {
          jsonGenerator.writeFieldName("result");
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_WARNINGINFO__JSONOBJECTMAPPER.serialize(object.getResult(), jsonGenerator, true);
        }
      // Passing false keeps the parent from opening its own object, so its fields join this one.
      parentObjectMapper.serialize(object, jsonGenerator, false);
      if (writeStartAndEnd) {
        jsonGenerator.writeEndObject();
      }
    }
  }
