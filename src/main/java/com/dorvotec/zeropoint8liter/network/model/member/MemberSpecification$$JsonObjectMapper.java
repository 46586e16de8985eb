/*
 * Converts a MemberSpecification to and from JSON. parse walks the object's fields, and parseField
 * maps "dkey" to groupKey and "codeId" to groupValue and hands "groupCode" to an
 * OptionGroupCodeConverter. serialize writes the same keys back, and keys other than these three
 * are ignored when parsing.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;

public final class MemberSpecification$$JsonObjectMapper extends JsonMapper<MemberSpecification> {
  /**
   * One converter instance serves both parsing and writing for all calls.
   */
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPCODECONVERTER = new com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupCodeConverter();

  @Override
  public MemberSpecification parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    MemberSpecification instance = new MemberSpecification();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, such as JSON null, yields null rather than an empty specification.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberSpecification instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("groupCode".equals(fieldName)) {
      // The converter reads the current value token itself, so what a null or unknown code becomes
      // depends on it.
      instance.groupCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPCODECONVERTER.parse(jsonParser);
    } else if ("dkey".equals(fieldName)) {
      instance.groupKey = jsonParser.getValueAsString(null);
    } else if ("codeId".equals(fieldName)) {
      instance.groupValue = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MemberSpecification object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unlike the string fields, groupCode goes to the converter even when null, and true asks it
    // to write the "groupCode" key itself.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPCODECONVERTER.serialize(object.groupCode, "groupCode", true, jsonGenerator);
    if (object.groupKey != null) {
      jsonGenerator.writeStringField("dkey", object.groupKey);
    }
    if (object.groupValue != null) {
      jsonGenerator.writeStringField("codeId", object.groupValue);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
