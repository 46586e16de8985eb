/*
 * Converts SignUpResponser to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks the top-level object one field at a time and hands each name to
 * parseField. parseField fills signUp from the "result" key and passes every other key to the
 * CommonResponser mapper. serialize writes "result" first, then lets that parent mapper add its
 * own fields inside the same object.
 */
package com.dorvotec.zeropoint8liter.network.responser.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.member.SignUp;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SignUpResponser$$JsonObjectMapper extends JsonMapper<SignUpResponser> {
  /**
   * The CommonResponser mapper is looked up once, when this class loads, and handles every key
   * this mapper does not claim.
   */
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<SignUp> SIGNUP__COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_SIGNUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(SignUp.class);

  public SignUpResponser parse(JsonParser jsonParser) throws IOException {
    SignUpResponser instance = new SignUpResponser();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value that is not an object, such as a JSON null or an array, is skipped whole
    // and yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever nested value parseField left unread, so the next nextToken lands on a field
      // name or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SignUpResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If "result" appears twice, the later value overwrites the earlier one.
    if ("result".equals(fieldName)) {
      instance.signUp = SIGNUP__COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_SIGNUP__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SignUpResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null result leaves the "result" key out entirely rather than writing a JSON null.
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      SIGNUP__COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_SIGNUP__JSONOBJECTMAPPER.serialize(object.getResult(), jsonGenerator, true);
    }
    // Passing false stops the parent mapper from opening or closing its own object, so its fields
    // follow "result" inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
