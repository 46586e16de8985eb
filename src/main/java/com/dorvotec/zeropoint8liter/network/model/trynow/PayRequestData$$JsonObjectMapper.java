/*
 * Converts PayRequestData to and from JSON with Jackson's streaming parser and generator. parse
 * walks one JSON object and hands each key, with the parser on its value, to parseField, which
 * fills the matching field. Nested members, specifications and SNS info go to mappers looked up
 * from LoganSquare, and the pay method goes to a PayTypeConverter. serialize writes keys in a
 * fixed order and skips null references, but always writes orderAddressId, payMethod and
 * paymentAmount.
 */
package com.dorvotec.zeropoint8liter.network.model.trynow;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.MemberSpecification;
import com.dorvotec.zeropoint8liter.network.model.member.OrderMember;
import com.dorvotec.zeropoint8liter.network.typeconverter.PayTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class PayRequestData$$JsonObjectMapper extends JsonMapper<PayRequestData> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call; the other
   * nested mappers below work the same way.
   */
  private static final JsonMapper<OrderMember> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_ORDERMEMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderMember.class);

  private static final JsonMapper<MemberSpecification> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_MEMBERSPECIFICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberSpecification.class);

  private static final JsonMapper<SnsLinkageInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SNSLINKAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnsLinkageInfo.class);

  /**
   * A single converter instance, shared by all calls and visible to the package and subclasses.
   */
  protected static final PayTypeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_PAYTYPECONVERTER = new PayTypeConverter();

  @Override
  public PayRequestData parse(JsonParser jsonParser) throws IOException {
    PayRequestData instance = new PayRequestData();
    // A fresh parser has no current token yet, so it is stepped onto the first one; when called
    // for a nested value, the parser already sits on that value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, yields null rather than an empty
    // instance; skipChildren steps past an array's contents so the caller stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token and moves onto its value. skipChildren then skips an
    // object or array that parseField left unread, such as an unknown key. After a fully consumed
    // array, the parser sits on END_ARRAY, where skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PayRequestData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys fall through every branch and leave the instance unchanged.
    if ("bucketIds".equals(fieldName)) {
      // Any non-array value, including JSON null, clears the list. An array keeps null entries, so
      // [1,null,3] becomes a three-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getValueAsLong());
        }
        instance.bucketIds = collection1;
      }
      else {
        instance.bucketIds = null;
      }
    }
    else if ("campaignId".equals(fieldName)) {
      // A JSON null gives a null Long. Other tokens are coerced by Jackson: the string "12"
      // becomes 12, and unconvertible text becomes 0.
      instance.campaignId = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getValueAsLong();
    }
    else if ("customsNumber".equals(fieldName)) {
      // Returns null for JSON null and for objects or arrays, and turns numbers and booleans into
      // their text.
      instance.customsNumber = jsonParser.getValueAsString(null);
    }
    else if ("deliveryRequirement".equals(fieldName)) {
      instance.deliveryRequirement = jsonParser.getValueAsString(null);
    }
    else if ("member".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so member may end up null.
      instance.member = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_ORDERMEMBER__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("memberDetails".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberSpecification> collection2 = new ArrayList<MemberSpecification>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element makes the nested parse return null, so the list can hold null
          // entries.
          collection2.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_MEMBERSPECIFICATION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.memberDetails = collection2;
      }
      else {
        instance.memberDetails = null;
      }
    }
    else if ("memberSns".equals(fieldName)) {
      instance.memberSns = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SNSLINKAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("optionDetailId".equals(fieldName)) {
      instance.optionDetailId = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getValueAsLong();
    }
    else if ("orderAddressId".equals(fieldName)) {
      // The target is a primitive long, so a JSON null or missing value leaves 0 rather than null.
      instance.orderAddressId = jsonParser.getValueAsLong();
    }
    else if ("payMethod".equals(fieldName)) {
      instance.payMethod = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_PAYTYPECONVERTER.parse(jsonParser);
    }
    else if ("paymentAmount".equals(fieldName)) {
      // Primitive double, so a JSON null gives 0.0.
      instance.paymentAmount = jsonParser.getValueAsDouble();
    }
    else if ("quantity".equals(fieldName)) {
      instance.quantity = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getValueAsInt();
    }
    else if ("salesId".equals(fieldName)) {
      instance.salesId = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getValueAsLong();
    }
    else if ("textOptionAnswer".equals(fieldName)) {
      instance.textOptionAnswer = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PayRequestData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null elements are dropped, so [1,null,3] is written as [1,3] and does not round-trip.
    if (object.bucketIds != null) {
      jsonGenerator.writeFieldName("bucketIds");
      jsonGenerator.writeStartArray();
      for (Long element : object.bucketIds) {
        if (element != null) {
          jsonGenerator.writeNumber(element.longValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("campaignId", object.campaignId.longValue());
    }

    if (object.customsNumber != null) {
      jsonGenerator.writeStringField("customsNumber", object.customsNumber);
    }

    if (object.deliveryRequirement != null) {
      jsonGenerator.writeStringField("deliveryRequirement", object.deliveryRequirement);
    }

    if (object.member != null) {
      jsonGenerator.writeFieldName("member");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_ORDERMEMBER__JSONOBJECTMAPPER.serialize(object.member, jsonGenerator, true);
    }

    if (object.memberDetails != null) {
      jsonGenerator.writeFieldName("memberDetails");
      jsonGenerator.writeStartArray();
      for (MemberSpecification element : object.memberDetails) {
        if (element != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_MEMBERSPECIFICATION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.memberSns != null) {
      jsonGenerator.writeFieldName("memberSns");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SNSLINKAGEINFO__JSONOBJECTMAPPER.serialize(object.memberSns, jsonGenerator, true);
    }

    if (object.optionDetailId != null) {
      jsonGenerator.writeNumberField("optionDetailId", object.optionDetailId.longValue());
    }

    // Primitive fields have no null state, so they are always written, including a value of 0.
    jsonGenerator.writeNumberField("orderAddressId", object.orderAddressId);
    // The converter gets the key and true, so it writes the key itself.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_PAYTYPECONVERTER.serialize(object.payMethod, "payMethod", true, jsonGenerator);
    jsonGenerator.writeNumberField("paymentAmount", object.paymentAmount);
    if (object.quantity != null) {
      jsonGenerator.writeNumberField("quantity", object.quantity.intValue());
    }

    if (object.salesId != null) {
      jsonGenerator.writeNumberField("salesId", object.salesId.longValue());
    }

    if (object.textOptionAnswer != null) {
      jsonGenerator.writeStringField("textOptionAnswer", object.textOptionAnswer);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
