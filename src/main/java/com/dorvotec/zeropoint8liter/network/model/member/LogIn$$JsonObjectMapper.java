/*
 * Converts a LogIn response to and from JSON. parseField maps the JSON name serverLocation to
 * domainCode through DomainCodeConverter and X-08liter-token to serviceToken. It sends any other
 * name to the CommonResult mapper, which fills the inherited fields on the same instance.
 * serialize writes these two fields and then the parent's fields inside a single object.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.DomainCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LogIn$$JsonObjectMapper extends JsonMapper<LogIn> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  protected static final DomainCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_DOMAINCODECONVERTER = new DomainCodeConverter();

  @Override
  public LogIn parse(JsonParser jsonParser) throws IOException {
    LogIn instance = new LogIn();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LogIn instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("serverLocation".equals(fieldName)) {
      // The converter reads the current value token itself and turns it into a DomainCode.
      instance.domainCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_DOMAINCODECONVERTER.parse(jsonParser);
    } else if ("X-08liter-token".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value; the loop in parse
      // then skips any nested structure.
      instance.serviceToken = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LogIn object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unlike serviceToken, domainCode reaches the converter even when it is null, and true tells
    // the converter to write the serverLocation name along with the value.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_DOMAINCODECONVERTER.serialize(object.domainCode, "serverLocation", true, jsonGenerator);
    if (object.serviceToken != null) {
      jsonGenerator.writeStringField("X-08liter-token", object.serviceToken);
    }
    // false keeps the parent mapper from opening a second object, so its fields sit beside the two
    // above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
