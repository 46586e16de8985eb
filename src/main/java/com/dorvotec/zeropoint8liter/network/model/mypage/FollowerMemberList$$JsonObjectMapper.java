/*
 * Reads and writes FollowerMemberList JSON, covering its own fields and the ones it inherits from
 * CommonResult. parse loops over the object's fields through parseField. Each element of the
 * members array goes to the FollowerMember mapper, and any name not matched here is passed to the
 * CommonResult mapper. serialize writes its own fields first and then the parent's fields into the
 * same object. Unlike the member mapper, it calls no completion hook after parsing.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FollowerMemberList$$JsonObjectMapper extends JsonMapper<FollowerMemberList> {
  /**
   * Both mappers are looked up once, when the class loads. The parent mapper handles the
   * CommonResult fields in both directions.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<FollowerMember> followerMemberMapper = LoganSquare.mapperFor(FollowerMember.class);
  @Override
  public FollowerMemberList parse(JsonParser jsonParser) throws IOException {
    FollowerMemberList object = new FollowerMemberList();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(FollowerMemberList object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandName".equals(fieldName)) {
      object.setBrandName(jsonParser.getValueAsString(null));
    } else if ("members".equals(fieldName)) {
      // A members value that is not an array, such as JSON null, sets the list to null, while an
      // empty array gives an empty list. Each element is handed to the member parser as the
      // current token. A JSON null element makes that parser return null, and the null is added to
      // the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FollowerMember> members = new ArrayList<FollowerMember>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          members.add(followerMemberMapper.parse(jsonParser));
        }
        object.setMembers(members);
      } else {
        object.setMembers(null);
      }
    } else if ("followCount".equals(fieldName)) {
      // followCount fills totalUnit. getValueAsInt gives 0 for JSON null or for a value that
      // cannot be converted, and a numeric string such as "12" gives 12.
      object.setTotalUnit(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      object.setUserName(jsonParser.getValueAsString(null));
    } else {
      // Every other name, including unknown ones, goes to the CommonResult parseField.
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FollowerMemberList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBrandName() != null) {
      jsonGenerator.writeStringField("brandName", object.getBrandName());
    }
    List<FollowerMember> lslist = object.getMembers();
    // A null list leaves the members key out entirely. Null entries are skipped, so the list [a,
    // null, b] writes two objects.
    if (lslist != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (FollowerMember lslistItem : lslist) {
        if (lslistItem != null) {
          followerMemberMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // followCount is always written because an int cannot be null, and it is 0 when it was never
    // set.
    jsonGenerator.writeNumberField("followCount", object.getTotalUnit());
    if (object.getUserName() != null) {
      jsonGenerator.writeStringField("name", object.getUserName());
    }
    // false makes the parent write its fields into this object without opening a second one. It
    // must stay before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
