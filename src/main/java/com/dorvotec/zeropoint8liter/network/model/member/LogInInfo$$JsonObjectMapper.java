/*
 * Converts LogInInfo to and from JSON through its Lombok getters and setters rather than direct
 * field access. parse walks one object and routes each field to parseField, which decodes snsCode
 * through SnsCodeConverter and reads passwd and snsId as strings. LogInInfo has no parent mapper,
 * so any other name is dropped. serialize writes only these three fields and leaves out null
 * strings.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LogInInfo$$JsonObjectMapper extends JsonMapper<LogInInfo> {
  protected static final SnsCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER = new SnsCodeConverter();

  @Override
  public LogInInfo parse(JsonParser jsonParser) throws IOException {
    LogInInfo instance = new LogInInfo();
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
      // Skips any nested object or array left under a dropped name, so it cannot throw off the
      // field loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LogInInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("passwd".equals(fieldName)) {
      instance.setPasswd(jsonParser.getValueAsString(null));
    } else if ("snsCode".equals(fieldName)) {
      instance.setSnsCode(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER.parse(jsonParser));
    } else if ("snsId".equals(fieldName)) {
      instance.setSnsId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LogInInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPasswd() != null) {
      jsonGenerator.writeStringField("passwd", object.getPasswd());
    }
    // snsCode goes to the converter even when it is null, with true so the converter writes the
    // snsCode name itself; whether a null produces output is up to SnsCodeConverter.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER.serialize(object.getSnsCode(), "snsCode", true, jsonGenerator);
    if (object.getSnsId() != null) {
      jsonGenerator.writeStringField("snsId", object.getSnsId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
