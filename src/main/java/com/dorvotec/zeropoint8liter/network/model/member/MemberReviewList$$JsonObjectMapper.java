/*
 * Converts a MemberReviewList to and from JSON. It handles its own three keys and passes every
 * other key to the CommonResult mapper, so inherited fields live in the same JSON object. Review
 * items go one by one to the MemberReviewItem mapper, so each parsed item also gets that mapper's
 * image-address adjustment.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

public final class MemberReviewList$$JsonObjectMapper extends JsonMapper<MemberReviewList> {
  /**
   * Both mappers are looked up once when the class loads and are shared by all calls.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<MemberReviewItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_MEMBERREVIEWITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberReviewItem.class);

  @Override
  public MemberReviewList parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    MemberReviewList instance = new MemberReviewList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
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
  public void parseField(MemberReviewList instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("orderCount".equals(fieldName)) {
      // Jackson gives 0 when the value can't be read as an int, so a null or non-numeric count
      // looks the same as an absent key.
      instance.orderCount = jsonParser.getValueAsInt();
    } else if ("reviewItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<MemberReviewItem> collection1 = new java.util.ArrayList<MemberReviewItem>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // Each element is read from its own start token; an element that is not an object is
          // added as null, e.g. [{"id":1}, null] gives two entries, the second null.
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_MEMBERREVIEWITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.reviews = collection1;
      } else {
        // A JSON null or any non-array value leaves reviews null rather than empty.
        instance.reviews = null;
      }
    } else if ("totalCountOfReviewItem".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MemberReviewList object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("orderCount", object.orderCount);
    java.util.List<MemberReviewItem> lslist1 = object.reviews;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("reviewItems");
      jsonGenerator.writeStartArray();

      for (MemberReviewItem lsobject1 : lslist1) {
        // Null entries are dropped, so a list holding nulls comes back shorter after a round trip.
        if (lsobject1 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_MEMBERREVIEWITEM__JSONOBJECTMAPPER.serialize(lsobject1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalCountOfReviewItem", object.totalCount);
    // Passing false makes the parent write its fields into this object rather than opening a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
