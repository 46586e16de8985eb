/*
 * Maps the address-validation response to and from JSON: the isVerify key is handled here, and
 * every other key goes to the CommonResult mapper, which fills the inherited fields of the same
 * instance.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class UsAddressValidation$$JsonObjectMapper extends JsonMapper<UsAddressValidation> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public UsAddressValidation parse(JsonParser jsonParser) throws IOException {
    UsAddressValidation instance = new UsAddressValidation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than a JSON object, including null, is skipped and parsed as a null result.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested value that parseField did not read, leaving the parser ready for the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UsAddressValidation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isVerify".equals(fieldName)) {
      // JSON true gives true; JSON null or a missing key leaves false.
      instance.isVerify = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UsAddressValidation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, so an unset flag appears as false; the parent fields follow in the same
    // object because false is passed.
    jsonGenerator.writeBooleanField("isVerify", object.isVerify);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
