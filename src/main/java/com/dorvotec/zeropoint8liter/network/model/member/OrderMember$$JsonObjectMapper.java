/*
 * Converts an OrderMember to and from JSON, with no parent mapper involved. Plain string fields
 * are read as strings, while gender and the SNS code go through their type converters. Writing is
 * not symmetric: phone and lastUseSnsCode are read but never written, gender is always handed to
 * its converter, and the other strings are written only when non-null. Keys it does not know are
 * dropped.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OrderMember$$JsonObjectMapper extends JsonMapper<OrderMember> {
  /**
   * One converter instance of each kind is created when the class loads and shared by all parse
   * and serialize calls.
   */
  protected static final GenderConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_GENDERCONVERTER = new GenderConverter();

  protected static final SnsCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER = new SnsCodeConverter();

  public OrderMember parse(JsonParser jsonParser) throws IOException {
    OrderMember instance = new OrderMember();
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
      // Skips nested values left unread, which includes any nested value under a key parseField
      // does not match.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(OrderMember instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("birthday".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for object or array values.
      instance.birthday = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("gender".equals(fieldName)) {
      // The converter reads the current token and returns the enum value.
      instance.gender = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_GENDERCONVERTER.parse(jsonParser);
    } else if ("lastUseSnsCode".equals(fieldName)) {
      instance.lastUseSnsCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    }
  }

  /**
   * phone and lastUseSnsCode are left out here, matching their SERIALIZE_ONLY ignore rule on the
   * model.
   */
  public void serialize(OrderMember object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.birthday != null) {
      jsonGenerator.writeStringField("birthday", object.birthday);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    // The true flag lets the converter write the "gender" key itself; how a null gender comes out
    // depends on GenderConverter.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_GENDERCONVERTER.serialize(object.gender, "gender", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
