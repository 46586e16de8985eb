/*
 * Converts between JSON objects and SignUpCheck instances using Jackson's streaming parser and
 * generator. parse walks an object field by field and hands each value to parseField. parseField
 * fills the two booleans itself and passes every other key to the CommonResult mapper. serialize
 * writes the two booleans, then lets the CommonResult mapper append its fields inside the same
 * object.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SignUpCheck$$JsonObjectMapper extends JsonMapper<SignUpCheck> {

  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public SignUpCheck parse(JsonParser jsonParser) throws IOException {
    SignUpCheck instance = new SignUpCheck();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, such as an array or JSON null, yields null instead of a SignUpCheck;
      // skipChildren first steps over an array so the caller's parser stays aligned.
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
  public void parseField(SignUpCheck instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hasChina".equals(fieldName)) {
      // getValueAsBoolean returns true for JSON true, a nonzero integer or the string "true"; JSON
      // null and other values give false, the same as a missing key.
      instance.hasChina = jsonParser.getValueAsBoolean();
    } else if ("hasGlobal".equals(fieldName)) {
      instance.hasGlobal = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SignUpCheck object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("hasChina", object.hasChina);
    jsonGenerator.writeBooleanField("hasGlobal", object.hasGlobal);
    // false keeps the CommonResult mapper from opening a second object, so its keys land beside
    // hasChina and hasGlobal.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
