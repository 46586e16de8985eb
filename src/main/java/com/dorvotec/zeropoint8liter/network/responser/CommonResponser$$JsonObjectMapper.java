/*
 * Reads and writes the response envelope with Jackson's streaming API, as LoganSquare's mapper for
 * CommonResponser. parse walks the object's keys and hands each value to parseField, which passes
 * "status" to the Status mapper and "result" to the CommonResult mapper. After each key it skips
 * any part of the value left unread. serialize writes each part that is not null through the same
 * two mappers, each with its own braces.
 */
package com.dorvotec.zeropoint8liter.network.responser;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Status;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Parent mapper of every *Responser mapper. Those handle "result" themselves and pass every other
 * key here, so for them only "status" is filled.
 */
public final class CommonResponser$$JsonObjectMapper extends JsonMapper<CommonResponser> {
  /**
   * Looked up once when the class loads, then shared by every parse and serialize call.
   */
  private static final JsonMapper<Status> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_STATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Status.class);
  private static final JsonMapper<CommonResult> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_RESULT_COMMONRESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public CommonResponser parse(JsonParser jsonParser) throws IOException {
    CommonResponser instance = new CommonResponser();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input gives null instead of an empty envelope.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested mapper leaves the parser on its value's closing brace, where this does nothing.
      // An unread object or array under another key is skipped to its end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommonResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      // The Status mapper reads the whole nested object, or gives null for a value that is not an
      // object, such as JSON null.
      instance.status = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_STATUS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("result".equals(fieldName)) {
      // Read as the CommonResult base type, so the fields of a payload subclass are not filled
      // here.
      instance.result = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_RESULT_COMMONRESULT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CommonResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.status != null) {
      jsonGenerator.writeFieldName("status");
      // Passing true makes the Status mapper write its own braces after the field name.
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_STATUS__JSONOBJECTMAPPER.serialize(object.status, jsonGenerator, true);
    }
    // Only the bare envelope fills this field; subclasses write their own "result".
    if (object.result != null) {
      jsonGenerator.writeFieldName("result");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_RESULT_COMMONRESULT__JSONOBJECTMAPPER.serialize(object.result, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
