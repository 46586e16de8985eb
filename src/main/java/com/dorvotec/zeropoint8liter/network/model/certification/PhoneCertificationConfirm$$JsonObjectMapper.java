/*
 * Converts PhoneCertificationConfirm to and from JSON with Jackson's streaming API for
 * LoganSquare. parse checks for an opening object, then hands each key to parseField. parseField
 * reads "cert" through YNConverter and passes every other key to the CommonResult mapper.
 * serialize writes cert first, then lets the CommonResult mapper add its fields to the same
 * object.
 */
package com.dorvotec.zeropoint8liter.network.model.certification;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PhoneCertificationConfirm$$JsonObjectMapper extends JsonMapper<PhoneCertificationConfirm> {
  /**
   * Mapper for the inherited CommonResult fields, looked up once when the class loads and shared
   * by parse and serialize.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  protected static final YNConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER = new YNConverter();

  @Override
  public PhoneCertificationConfirm parse(JsonParser jsonParser) throws IOException {
    PhoneCertificationConfirm instance = new PhoneCertificationConfirm();
    // A fresh parser has no current token yet, so it is advanced once; a parser handed in
    // mid-document already sits on the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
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
  public void parseField(PhoneCertificationConfirm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cert".equals(fieldName)) {
      instance.setCert(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser).booleanValue());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PhoneCertificationConfirm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.serialize(object.isCert(), "cert", true, jsonGenerator);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
