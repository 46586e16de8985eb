/*
 * Converts MemberDetail to and from JSON with a streaming parser. parse loops over one object's
 * fields and parseField sends each known key to a setter, with groupCode going through the shared
 * OptionGroupCodeConverter. serialize writes groupCode through the converter every time and writes
 * the three string fields only when they are non-null.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberDetail$$JsonObjectMapper extends JsonMapper<MemberDetail> {
  /**
   * One converter instance is shared by every parse and serialize call.
   */
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPCODECONVERTER = new com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupCodeConverter();

  @Override
  public MemberDetail parse(JsonParser jsonParser) throws IOException {
    com.dorvotec.zeropoint8liter.network.model.MemberDetail instance = new com.dorvotec.zeropoint8liter.network.model.MemberDetail();
    // A parser that has not been read yet has no current token, so one step moves it to the first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null instead of a MemberDetail.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field drops any nested value left unread, so unknown keys are passed
    // over.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupCode".equals(fieldName)) {
      // Whatever the converter returns, even null, replaces the NONE default set in MemberDetail.
      instance.setGroupCode(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPCODECONVERTER.parse(jsonParser));
    } else if ("groupKey".equals(fieldName)) {
      instance.setGroupKey(jsonParser.getValueAsString(null));
    } else if ("groupValue".equals(fieldName)) {
      instance.setGroupValue(jsonParser.getValueAsString(null));
    } else if ("memberDetailId".equals(fieldName)) {
      instance.setMemberDetailId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(MemberDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Written with no null check. The true flag makes the converter write the "groupCode" key
    // itself.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPCODECONVERTER.serialize(object.getGroupCode(), "groupCode", true, jsonGenerator);
    if (object.getGroupKey() != null) {
      jsonGenerator.writeStringField("groupKey", object.getGroupKey());
    }
    if (object.getGroupValue() != null) {
      jsonGenerator.writeStringField("groupValue", object.getGroupValue());
    }
    if (object.getMemberDetailId() != null) {
      jsonGenerator.writeStringField("memberDetailId", object.getMemberDetailId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
