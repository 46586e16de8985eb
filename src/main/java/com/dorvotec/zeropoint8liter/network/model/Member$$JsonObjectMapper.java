/*
 * Converts Member to and from JSON with a streaming parser. parse loops over one object's fields,
 * and parseField sends each key to a setter. Enum and Y/N keys go through shared converter
 * instances, and the nested picture goes through the Image mapper. serialize writes back only
 * birthday, campaignApplyId, gender, memberId, name and phone. The image, married flag, children,
 * status and SNS code are read but never written, matching the serialize-ignore marks on Member.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Member$$JsonObjectMapper extends JsonMapper<Member> {
  /**
   * Fetched once from LoganSquare and reused for every memberImage value.
   */
  private static final JsonMapper<Image> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);
  /**
   * One instance of each converter is shared by every parse and serialize call of this mapper.
   */
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_GENDERCONVERTER = new com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter();
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.MemberStatusConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_MEMBERSTATUSCONVERTER = new com.dorvotec.zeropoint8liter.network.typeconverter.MemberStatusConverter();
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER = new com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter();
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER = new com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter();

  @Override
  public Member parse(JsonParser jsonParser) throws IOException {
    com.dorvotec.zeropoint8liter.network.model.Member instance = new com.dorvotec.zeropoint8liter.network.model.Member();
    // A parser that has not been read yet has no current token, so one step moves it to the first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, is skipped and gives null rather than a
    // Member.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field drops any nested value that parseField did not read, so an
    // unknown object-valued key cannot throw the loop off.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Member instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("birthday".equals(fieldName)) {
      instance.setBirthday(jsonParser.getValueAsString(null));
    } else if ("campaignApplyId".equals(fieldName)) {
      instance.setCampaignApplyId(jsonParser.getValueAsString(null));
    } else if ("children".equals(fieldName)) {
      // getValueAsInt returns 0 for a value it cannot convert, such as null or "abc". A missing
      // key also leaves children at 0.
      instance.setChildren(jsonParser.getValueAsInt());
    } else if ("gender".equals(fieldName)) {
      // The converters read the current token themselves. What they return for an unrecognised
      // value is decided inside the converter.
      instance.setGender(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_GENDERCONVERTER.parse(jsonParser));
    } else if ("lastUseSnsCode".equals(fieldName)) {
      instance.setLastUseSnsCode(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER.parse(jsonParser));
    } else if ("marriedYn".equals(fieldName)) {
      instance.setMarriedYn(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser));
    } else if ("memberId".equals(fieldName)) {
      instance.setMemberId(jsonParser.getValueAsString(null));
    } else if ("memberImage".equals(fieldName)) {
      // The Image mapper returns null when the value is not an object, so "memberImage": null
      // leaves the image null.
      instance.setMemberImage(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("phone".equals(fieldName)) {
      instance.setPhone(jsonParser.getValueAsString(null));
    } else if ("statusCode".equals(fieldName)) {
      instance.setStatusCode(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_MEMBERSTATUSCONVERTER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(Member object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBirthday() != null) {
      jsonGenerator.writeStringField("birthday", object.getBirthday());
    }
    if (object.getCampaignApplyId() != null) {
      jsonGenerator.writeStringField("campaignApplyId", object.getCampaignApplyId());
    }

    // Written with no null check. The true flag makes the converter emit the "gender" key itself,
    // and a null gender is handled by the converter.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_GENDERCONVERTER.serialize(object.getGender(), "gender", true, jsonGenerator);
    if (object.getMemberId() != null) {
      jsonGenerator.writeStringField("memberId", object.getMemberId());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("phone", object.getPhone());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
