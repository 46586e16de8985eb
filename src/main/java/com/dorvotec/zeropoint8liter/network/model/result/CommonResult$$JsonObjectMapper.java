/*
 * Converts JSON objects into CommonResult instances for LoganSquare: parse walks the object's
 * fields one at a time, hands each value to parseField, then runs the model's completion hook.
 * serialize writes no fields, only the enclosing braces when asked, because every mapped field is
 * marked to be ignored on output.
 */
package com.dorvotec.zeropoint8liter.network.model.result;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CommonResult$$JsonObjectMapper extends JsonMapper<CommonResult> {

  @Override
  public CommonResult parse(JsonParser jsonParser) throws IOException {
    CommonResult instance = new CommonResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps over any nested array or object that parseField left unread, so the next nextToken
      // lands on the following field name.
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(CommonResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not listed here are ignored. A JSON null gives null, and a number such as 404 comes
    // back as the text "404".
    if ("statusCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    }
    else if ("message".equals(fieldName)) {
      instance.errorMessage = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance.errorTitleMessage = jsonParser.getValueAsString(null);
    }
    else if ("response".equals(fieldName)) {
      instance.response = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CommonResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false nothing at all is written, so a subclass mapper can call this
    // inside its own object without adding output.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
