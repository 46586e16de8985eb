/*
 * Reads and writes the campaign target member (id, status code, gender and number of children). It
 * works the same way as the other campaign mappers: parse loops over keys and calls parseField for
 * each one, and serialize writes non-null fields. Unknown keys are ignored. This mapper has no
 * parent mapper and runs no completion hook.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.MemberStatusConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CampaignDetail$Member$$JsonObjectMapper extends JsonMapper<CampaignDetail.Member> {

  protected static final GenderConverter GENDER_CONVERTER = new GenderConverter();

  protected static final MemberStatusConverter MEMBER_STATUS_CONVERTER = new MemberStatusConverter();

  @Override
  public CampaignDetail.Member parse(JsonParser jsonParser) throws IOException {
    CampaignDetail.Member instance = new CampaignDetail.Member();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null, so CampaignDetail.member stays null and
    // onParseComplete keeps its own defaults.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips any object or array value left unread, such as an unknown key holding a nested
      // structure.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CampaignDetail.Member instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("children".equals(fieldName)) {
      // children and memberId are boxed and stay null for a JSON null. A missing key also leaves
      // them null, because the new instance starts with null.
      instance.children = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsInt() : null;
    } else if ("gender".equals(fieldName)) {
      instance.gender = GENDER_CONVERTER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.memberId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
    } else if ("statusCode".equals(fieldName)) {
      // The "statusCode" key fills memberStatus through its converter. Keys not listed here fall
      // through with no branch and are dropped.
      instance.memberStatus = MEMBER_STATUS_CONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CampaignDetail.Member object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Fields are written only when non-null, except the converter fields, where the converter
    // decides what to write for null.
    if (object.children != null) {
      jsonGenerator.writeNumberField("children", object.children);
    }
    GENDER_CONVERTER.serialize(object.gender, "gender", true, jsonGenerator);
    if (object.memberId != null) {
      jsonGenerator.writeNumberField("id", object.memberId);
    }
    MEMBER_STATUS_CONVERTER.serialize(object.memberStatus, "statusCode", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
