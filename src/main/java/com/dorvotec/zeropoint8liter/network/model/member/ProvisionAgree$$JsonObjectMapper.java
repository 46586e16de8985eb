/*
 * Converts a ProvisionAgree to and from JSON. parse walks the object's keys; isProvisionAgree
 * fills the agree flag and every other key goes to the CommonResult mapper. serialize always
 * writes the flag, then the parent fields inside the same object. The enabled field is neither
 * read nor written.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProvisionAgree$$JsonObjectMapper extends JsonMapper<ProvisionAgree> {
  /**
   * Resolved once when the class loads; it handles the inherited fields for both parse and
   * serialize.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  public ProvisionAgree parse(JsonParser jsonParser) throws IOException {
    ProvisionAgree instance = new ProvisionAgree();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null.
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

  public void parseField(ProvisionAgree instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isProvisionAgree".equals(fieldName)) {
      // Jackson's getValueAsBoolean returns false for null or for any token it cannot read as
      // true.
      instance.isAgree = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ProvisionAgree object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
      // Written on every call, so a false value is sent, not omitted.
      jsonGenerator.writeBooleanField("isProvisionAgree", object.isAgree);
    // false keeps the parent fields inside this object's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
