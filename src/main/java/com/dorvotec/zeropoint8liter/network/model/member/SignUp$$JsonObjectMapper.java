/*
 * Maps SignUp to and from JSON by passing every key to the CommonResult mapper, since SignUp adds
 * no fields. Reading stops at the object's end and returns the filled instance; any input that is
 * not an object gives null. Writing puts the inherited fields inside a single object.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Every key goes to the CommonResult mapper.
 */
public final class SignUp$$JsonObjectMapper extends JsonMapper<SignUp> {
  /**
   * Kept in a static field, so the lookup happens once for the class.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public SignUp parse(JsonParser jsonParser) throws IOException {
    SignUp instance = new SignUp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A result that is not an object, such as JSON null, gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value that parseField left unread, keeping the parser on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SignUp instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(SignUp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false stops the parent mapper from opening a second object inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
