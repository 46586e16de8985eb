/*
 * Converts CampaignApplicationForm to and from JSON with Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse checks that the value is an object and hands
 * each field to parseField. It then runs the form's onParseComplete hook once all fields are read.
 * Field names not handled here go to the CommonResult mapper. serialize runs the form's
 * onPreJsonSerialize hook first and writes a different, smaller set of fields than parse reads. It
 * then lets the CommonResult mapper append its own fields into the same JSON object, and nested
 * objects and list elements go to the mappers LoganSquare returns for their classes.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.MemberDetail;
import com.dorvotec.zeropoint8liter.network.model.OptionAnswer;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.OrderMember;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.typeconverter.CountryConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.DeliveryTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupKeyConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CampaignApplicationForm$$JsonObjectMapper extends JsonMapper<CampaignApplicationForm> {
  /**
   * Mapper for the superclass. parseField falls back to it for names not handled here, and
   * serialize calls it with writeStartAndEnd false so its fields share this object's braces.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  /**
   * Converters are created once when the class initializes and reused by every parse. Each turns a
   * raw JSON value into the typed field the form declares.
   */
  protected static final OptionGroupKeyConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPKEYCONVERTER = new OptionGroupKeyConverter();
  protected static final DeliveryTypeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_DELIVERYTYPECONVERTER = new DeliveryTypeConverter();
  protected static final CountryConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_COUNTRYCONVERTER = new CountryConverter();
  protected static final OptionGroupCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPCODECONVERTER = new OptionGroupCodeConverter();
  protected static final YNConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER = new YNConverter();
  /**
   * Child mappers are looked up once at class initialization, so each parse or serialize call
   * reuses the same instance instead of asking LoganSquare again.
   */
  private static final JsonMapper<OptionAnswer> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_OPTIONANSWER__JSONOBJECTMAPPER = LoganSquare.mapperFor(OptionAnswer.class);
  private static final JsonMapper<MemberDetail> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBERDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberDetail.class);
  private static final JsonMapper<ShippingAddress> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_SHIPPINGADDRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingAddress.class);
  private static final JsonMapper<OrderMember> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_ORDERMEMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(OrderMember.class);
  private static final JsonMapper<SnsLinkageInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SNSLINKAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnsLinkageInfo.class);

  /**
   * Returns null, not an empty form, when the current value is not a JSON object. For example, a
   * JSON null at this position is skipped and the result is null.
   */
  public CampaignApplicationForm parse(JsonParser jsonParser) throws IOException {
    CampaignApplicationForm instance = new CampaignApplicationForm();
    // A fresh parser has no current token yet, so it advances once. A parser already sitting on a
    // value, as when another mapper delegates here, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Skips the whole value, including a nested array, so the caller's parser ends up positioned
      // after it.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, reads the name, then steps onto its value before
    // dispatching.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) { 
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the start of an object or array that no
      // branch consumed. skipChildren jumps to the matching end so the next token read by the loop
      // is the following field name. For scalars, or arrays already walked to END_ARRAY, it does
      // nothing.
      jsonParser.skipChildren();
    }
    // Runs only after every field is set, so the hook can read email, member and snsCodes
    // together.
    instance.onParseComplete();
    return instance;
  }

  /**
   * Matches the JSON key exactly, including case, and assigns one field. Keys outside this chain
   * are passed to the CommonResult mapper.
   */
  public void parseField(CampaignApplicationForm instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applyYn".equals(fieldName)) {
      // The YN converter returns a Boolean, which is unboxed into the primitive field.
      instance.applied = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser).booleanValue();
    } else if ("brandName".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("campaignName".equals(fieldName)) {
      instance.campaignName = jsonParser.getValueAsString(null);
    } else if ("campaignPrice".equals(fieldName)) {
      // getValueAsDouble gives 0.0 when the value cannot be read as a number, for example a JSON
      // null.
      instance.campaignPrice = jsonParser.getValueAsDouble();
    } else if ("campaignThumbnailImageUrl".equals(fieldName)) {
      instance.campaignThumbnailImageUrl = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_COUNTRYCONVERTER.parse(jsonParser);
    } else if ("deliveryType".equals(fieldName)) {
      instance.deliveryType = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_DELIVERYTYPECONVERTER.parse(jsonParser);
    } else if ("deliveryTypeLabel".equals(fieldName)) {
      instance.deliveryTypeLabel = jsonParser.getValueAsString(null);
    } else if ("displayCampaignPrice".equals(fieldName)) {
      instance.displayCampaignPrice = jsonParser.getValueAsString(null);
    } else if ("displayOriginPrice".equals(fieldName)) {
      instance.displayOriginPrice = jsonParser.getValueAsString(null);
    } else if ("displayShippingPrice".equals(fieldName)) {
      instance.displayShippingPrice = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("groupCode".equals(fieldName)) {
      instance.groupCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPCODECONVERTER.parse(jsonParser);
    } else if ("groupKey".equals(fieldName)) {
      instance.groupKey = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OPTIONGROUPKEYCONVERTER.parse(jsonParser);
    } else if ("member".equals(fieldName)) {
      // member, memberDetails and memberSns are read here and also written by serialize. Most
      // other fields in this chain are only read.
      instance.member = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_ORDERMEMBER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("memberDetails".equals(fieldName)) {
      // Any value other than an array, JSON null included, leaves memberDetails null rather than
      // empty. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberDetail> collection = new ArrayList<MemberDetail>();
        // Stops on the array's END_ARRAY, so the skipChildren call in parse has nothing left to
        // skip for this field.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBERDETAIL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.memberDetails = collection;
      } else {
        instance.memberDetails = null;
      }
    } else if ("memberSns".equals(fieldName)) {
      instance.memberSns = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SNSLINKAGEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("originPrice".equals(fieldName)) {
      instance.originPrice = jsonParser.getValueAsDouble();
    } else if ("requiredCustomsNumber".equals(fieldName)) {
      // getValueAsBoolean turns a JSON true into true and gives false when the value cannot be
      // read as a boolean.
      instance.requiredCustomsNumber = jsonParser.getValueAsBoolean();
    } else if ("orderAddress".equals(fieldName)) {
      // The JSON key orderAddress fills the shippingAddress field. onPreJsonSerialize later reads
      // that field to set orderDeliveryId.
      instance.shippingAddress = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_SHIPPINGADDRESS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("snsList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as a string. A JSON null element is added as a null entry,
          // because null is the default passed to getValueAsString.
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.snsCodes = collection;
      } else {
        instance.snsCodes = null;
      }
    } else if ("tyrNowYn".equals(fieldName)) {
      // The JSON key is spelled tyrNowYn, and it fills the tryNow field through the YN converter.
      instance.tryNow = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser).booleanValue();
    } else {
      // Falling through to the parent mapper is how inherited CommonResult fields get set.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, so a caller can place them inside
   * an object it opened itself.
   */
  public void serialize(CampaignApplicationForm object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Must run before any write, because it fills campaignOptionAnswers, textOptionAnswer and
    // orderDeliveryId from itemOrder and shippingAddress.
    object.onPreJsonSerialize();
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<OptionAnswer> lslocalcampaignOptionAnswers = object.campaignOptionAnswers;
    // A null list leaves the key out entirely, while an empty list writes an empty array. Null
    // elements are skipped, so a list of three with one null writes two entries.
    if (lslocalcampaignOptionAnswers != null) {
      jsonGenerator.writeFieldName("campaignOptionAnswers");
      jsonGenerator.writeStartArray();
      for (OptionAnswer lslocalcampaignOptionAnswersElement : lslocalcampaignOptionAnswers) {
        if (lslocalcampaignOptionAnswersElement != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_OPTIONANSWER__JSONOBJECTMAPPER.serialize(lslocalcampaignOptionAnswersElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.customsNumber != null) {
      jsonGenerator.writeStringField("customsNumber", object.customsNumber);
    }

    if (object.member != null) {
      jsonGenerator.writeFieldName("member");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_ORDERMEMBER__JSONOBJECTMAPPER.serialize(object.member, jsonGenerator, true);
    }

    List<MemberDetail> lslocalmemberDetails = object.memberDetails;
    if (lslocalmemberDetails != null) {
      jsonGenerator.writeFieldName("memberDetails");
      jsonGenerator.writeStartArray();
      for (MemberDetail lslocalmemberDetailsElement : lslocalmemberDetails) {
        if (lslocalmemberDetailsElement != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBERDETAIL__JSONOBJECTMAPPER.serialize(lslocalmemberDetailsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.memberSns != null) {
      jsonGenerator.writeFieldName("memberSns");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SNSLINKAGEINFO__JSONOBJECTMAPPER.serialize(object.memberSns, jsonGenerator, true);
    }

    // Written even when never set, because a primitive long defaults to 0. A form serialized
    // without shippingAddress therefore sends orderDeliveryId 0.
    jsonGenerator.writeNumberField("orderDeliveryId", object.orderDeliveryId);
    if (object.textOptionAnswer != null) {
      jsonGenerator.writeStringField("textOptionAnswer", object.textOptionAnswer);
    }

    // Parent fields come last and land inside this same object because writeStartAndEnd is false
    // here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
