/*
 * Converts Profile objects to and from JSON through LoganSquare's JsonMapper contract, using
 * Jackson's streaming parser and generator. parse walks the fields of one JSON object and hands
 * each name and value to parseField. parseField sets the matching Profile property, sends enum and
 * Y/N values through shared converter instances, builds lists for array fields, and passes any
 * name it does not know to the CommonResult mapper. serialize first calls the model's
 * onPreSerialize hook and then writes the writable properties. It then lets the CommonResult
 * mapper add its own fields inside the same JSON object.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.MemberDetail;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.CountryConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.MemberStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Profile$$JsonObjectMapper extends JsonMapper<Profile> {
  /**
   * Mapper for the superclass. parseField falls back to it for names not handled here. serialize
   * calls it with writeStartAndEnd false, so its fields are written inside this object's braces.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  /**
   * One converter per type is built when the class loads and reused for every call. The single
   * YNConverter serves marriedYn, certEmailYn and certPhoneYn.
   */
  protected static final GenderConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_GENDERCONVERTER = new GenderConverter();
  protected static final MemberStatusConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_MEMBERSTATUSCONVERTER = new MemberStatusConverter();
  protected static final SnsCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER = new SnsCodeConverter();
  protected static final CountryConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_COUNTRYCONVERTER = new CountryConverter();
  protected static final YNConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER = new YNConverter();

  /**
   * Looked up once from LoganSquare and used for each memberDetails element, both when parsing and
   * when serializing.
   */
  private static final JsonMapper<MemberDetail> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBERDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberDetail.class);

  /**
   * Returns null instead of a Profile when the value is not an object, after skipping that value
   * and its children. A null current token means the parser has not started yet, so nextToken is
   * called once first.
   */
  @Override
  public Profile parse(JsonParser jsonParser) throws IOException {
    Profile instance = new Profile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps to its value and calls parseField. skipChildren then
    // moves past any nested object or array that a branch did not consume, so the next nextToken
    // lands on the following field name or on END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only after every field has been set, so the hook sees the final values whatever order
    // the fields came in.
    instance.onParseComplete();
    return instance;
  }

  /**
   * Names are matched exactly, and two differ from their properties: description sets introduction
   * and memberStatusCode sets statusCode.
   */
  @Override
  public void parseField(Profile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("birthday".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and for values with no scalar text, such
      // as an object.
      instance.setBirthday(jsonParser.getValueAsString(null));
    } else if ("certEmailYn".equals(fieldName)) {
      instance.setCertEmailYn(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser).booleanValue());
    } else if ("certPhoneYn".equals(fieldName)) {
      instance.setCertPhoneYn(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser).booleanValue());
    } else if ("children".equals(fieldName)) {
      // A JSON null keeps children as a null Integer. Otherwise getValueAsInt coerces the value,
      // so both 3 and "3" give 3.
      instance.setChildren(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("ckpasswd".equals(fieldName)) {
      instance.setCkpasswd(jsonParser.getValueAsString(null));
    } else if ("country".equals(fieldName)) {
      instance.setCountry(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_COUNTRYCONVERTER.parse(jsonParser));
    } else if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("follower".equals(fieldName)) {
      // follower and following are primitive ints, so a JSON null or a non-numeric value becomes
      // getValueAsInt's default of 0.
      instance.setFollower(jsonParser.getValueAsInt());
    } else if ("following".equals(fieldName)) {
      instance.setFollowing(jsonParser.getValueAsInt());
    } else if ("gender".equals(fieldName)) {
      instance.setGender(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_GENDERCONVERTER.parse(jsonParser));
    } else if ("description".equals(fieldName)) {
      instance.setIntroduction(jsonParser.getValueAsString(null));
    } else if ("marriedYn".equals(fieldName)) {
      instance.setMarriedYn(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser));
    } else if ("memberDetails".equals(fieldName)) {
      // Any non-array value, including JSON null, leaves memberDetails null, while an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberDetail> collection1 = new ArrayList<MemberDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own start token by the MemberDetail mapper and added
          // exactly as returned.
          MemberDetail instance1 = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBERDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(instance1);
        }

        instance.setMemberDetails(collection1);
      } else {
        instance.setMemberDetails(null);
      }
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("nickname".equals(fieldName)) {
      instance.setNickname(jsonParser.getValueAsString(null));
    } else if ("passwd".equals(fieldName)) {
      instance.setPasswd(jsonParser.getValueAsString(null));
    } else if ("phone".equals(fieldName)) {
      instance.setPhone(jsonParser.getValueAsString(null));
    } else if ("profileImage".equals(fieldName)) {
      instance.setProfileImage(jsonParser.getValueAsString(null));
    } else if ("provisions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is added as a null entry.
          String instance2 = jsonParser.getValueAsString(null);
          collection2.add(instance2);
        }

        instance.setProvisions(collection2);
      } else {
        instance.setProvisions(null);
      }
    } else if ("snsCode".equals(fieldName)) {
      instance.setSnsCode(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER.parse(jsonParser));
    } else if ("snsId".equals(fieldName)) {
      instance.setSnsId(jsonParser.getValueAsString(null));
    } else if ("memberStatusCode".equals(fieldName)) {
      instance.setStatusCode(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_MEMBERSTATUSCONVERTER.parse(jsonParser));
    } else {
      // Unknown names go to the CommonResult mapper, which sets the inherited result fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false the caller must already have opened an object; only the fields are
   * written.
   */
  @Override
  public void serialize(Profile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The hook runs before anything is written, so its changes to the model are what the getters
    // below return.
    object.onPreSerialize();
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings, numbers and lists are left out rather than written as JSON null. Properties
    // marked ignore-on-serialize in Profile, such as passwd, snsId, the verification flags, status
    // and the counts, have no write step here.
    if (object.getBirthday() != null) {
      jsonGenerator.writeStringField("birthday", object.getBirthday());
    }
    if (object.getChildren() != null) {
      jsonGenerator.writeNumberField("children", object.getChildren());
    }
    ApiEnums.Country country = object.getCountry();
    // Country, gender and marriedYn reach their converters even when null. The true argument asks
    // the converter to write the field name as well.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_COUNTRYCONVERTER.serialize(country, "country", true, jsonGenerator);
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    ApiEnums.Gender gender = object.getGender();
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_GENDERCONVERTER.serialize(gender, "gender", true, jsonGenerator);
    if (object.getIntroduction() != null) {
      jsonGenerator.writeStringField("description", object.getIntroduction());
    }
    Boolean marriedYn = object.getMarriedYn();
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.serialize(marriedYn, "marriedYn", true, jsonGenerator);
    List<MemberDetail> memberDetails = object.getMemberDetails();
    if (memberDetails != null) {
      jsonGenerator.writeFieldName("memberDetails");
      jsonGenerator.writeStartArray();
      // Null entries are dropped. For example, a list of three with one null writes an array of
      // two objects.
      for (MemberDetail detail : memberDetails) {
        if (detail != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBERDETAIL__JSONOBJECTMAPPER.serialize(detail, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNickname() != null) {
      jsonGenerator.writeStringField("nickname", object.getNickname());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("phone", object.getPhone());
    }
    if (object.getProfileImage() != null) {
      jsonGenerator.writeStringField("profileImage", object.getProfileImage());
    }
    List<String> provisions = object.getProvisions();
    if (provisions != null) {
      jsonGenerator.writeFieldName("provisions");
      jsonGenerator.writeStartArray();
      // As with memberDetails, null strings are skipped, so the array can be shorter than the
      // list.
      for (String provision : provisions) {
        if (provision != null) {
          jsonGenerator.writeString(provision);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Writes the CommonResult fields after the Profile ones and before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
