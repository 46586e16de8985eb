/*
 * Converts MemberTryItem to and from JSON as a LoganSquare JsonMapper, using Jackson's streaming
 * parser and generator. parse walks one JSON object and hands each field name and its value to
 * parseField. It skips whatever parseField leaves unread, then calls the item's OnParseComplete
 * hook, which appends "320" to a non-empty imageUrl. serialize writes the fields back, leaving out
 * null boxed numbers and strings but always writing the two primitive longs. The five enum and Y/N
 * fields go through static converter instances that parse and serialize share.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryProgressCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryResultCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberTryItem$$JsonObjectMapper extends JsonMapper<MemberTryItem> {
  /**
   * The converters are created once when the class loads and are reused by every parse and
   * serialize call, in both directions.
   */
  protected static final ReviewStatusConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_REVIEWSTATUSCONVERTER = new ReviewStatusConverter();
  protected static final TryResultCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYRESULTCODECONVERTER = new TryResultCodeConverter();
  protected static final TryProgressCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYPROGRESSCODECONVERTER = new TryProgressCodeConverter();
  protected static final CampaignCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_CAMPAIGNCODECONVERTER = new CampaignCodeConverter();
  protected static final YNConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER = new YNConverter();

  /**
   * Returns a new item, or null when the current value is not a JSON object; for an array,
   * skipChildren first consumes it so the parser ends past that value.
   */
  @Override
  public MemberTryItem parse(JsonParser jsonParser) throws IOException {
    MemberTryItem instance = new MemberTryItem();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the START_OBJECT check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored a nested object or array, such as an unknown field, this skips to
      // its end so the next nextToken lands on the following field name; on a scalar value it does
      // nothing.
      jsonParser.skipChildren();
    }
    // Runs once after all fields: an imageUrl of "img_" becomes "img_320". Fields never seen keep
    // their constructor values: campaignCode BEFORE, resultCode NONE, and null, 0 or false for the
    // rest.
    instance.OnParseComplete();
    return instance;
  }

  /**
   * A field name that matches no branch leaves the item unchanged, and parse then skips its value.
   */
  @Override
  public void parseField(MemberTryItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignApplyId".equals(fieldName)) {
      // A JSON null maps to a null Long; any other token goes through getValueAsLong, which gives
      // 0 when the value cannot be read as a number, such as a non-numeric string.
      instance.campaignApplyId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
    } else if ("campaignCode".equals(fieldName)) {
      // The converter reads the current value token itself, and its result replaces the BEFORE
      // default that MemberTryItem sets.
      instance.campaignCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_CAMPAIGNCODECONVERTER.parse(jsonParser);
    } else if ("campaignDiv".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null and for an object or array value.
      instance.campaignDiv = jsonParser.getValueAsString(null);
    } else if ("campaignId".equals(fieldName)) {
      instance.campaignId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
    } else if ("campaignName".equals(fieldName)) {
      instance.campaignName = jsonParser.getValueAsString(null);
    } else if ("categoryId".equals(fieldName)) {
      instance.categoryId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("elapseTime".equals(fieldName)) {
      // elapseTime is a primitive, so there is no null check: a JSON null here yields 0.
      instance.elapseTime = jsonParser.getValueAsLong();
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("productId".equals(fieldName)) {
      instance.productId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYRESULTCODECONVERTER.parse(jsonParser);
    } else if ("reviewDueTime".equals(fieldName)) {
      // Like elapseTime, a JSON null here becomes 0.
      instance.reviewDueTime = jsonParser.getValueAsLong();
    } else if ("reviewId".equals(fieldName)) {
      instance.reviewId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
    } else if ("reviewStatusCode".equals(fieldName)) {
      instance.reviewStatusCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_REVIEWSTATUSCONVERTER.parse(jsonParser);
    } else if ("reviewYn".equals(fieldName)) {
      instance.reviewYn = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser);
    } else if ("shipCode".equals(fieldName)) {
      instance.shipCode = jsonParser.getValueAsString(null);
    } else if ("shipCompanyId".equals(fieldName)) {
      instance.shipCompanyId = jsonParser.getValueAsString(null);
    } else if ("tryProgressCode".equals(fieldName)) {
      instance.tryProgressCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYPROGRESSCODECONVERTER.parse(jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, for a caller that opened the
   * enclosing object itself.
   */
  @Override
  public void serialize(MemberTryItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null boxed numbers and strings are left out rather than written as JSON null, so parsing the
    // output leaves those fields null because they are absent.
    if (object.campaignApplyId != null) {
      jsonGenerator.writeNumberField("campaignApplyId", object.campaignApplyId);
    }
    // Converter fields pass their JSON name and true, so the converter writes the field name
    // itself along with the value.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_CAMPAIGNCODECONVERTER.serialize(object.campaignCode, "campaignCode", true, jsonGenerator);
    if (object.campaignDiv != null) {
      jsonGenerator.writeStringField("campaignDiv", object.campaignDiv);
    }
    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("campaignId", object.campaignId);
    }
    if (object.campaignName != null) {
      jsonGenerator.writeStringField("campaignName", object.campaignName);
    }
    if (object.categoryId != null) {
      jsonGenerator.writeNumberField("categoryId", object.categoryId);
    }
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    // Primitive longs are always written, so an unset value appears as 0.
    jsonGenerator.writeNumberField("elapseTime", object.elapseTime);
    if (object.imageUrl != null) {
      // imageUrl is written as stored, including any "320" suffix added at parse time.
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.productId != null) {
      jsonGenerator.writeNumberField("productId", object.productId);
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYRESULTCODECONVERTER.serialize(object.resultCode, "resultCode", true, jsonGenerator);
    jsonGenerator.writeNumberField("reviewDueTime", object.reviewDueTime);
    if (object.reviewId != null) {
      jsonGenerator.writeNumberField("reviewId", object.reviewId);
    }
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_REVIEWSTATUSCONVERTER.serialize(object.reviewStatusCode, "reviewStatusCode", true, jsonGenerator);
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.serialize(object.reviewYn, "reviewYn", true, jsonGenerator);
    if (object.shipCode != null) {
      jsonGenerator.writeStringField("shipCode", object.shipCode);
    }
    if (object.shipCompanyId != null) {
      jsonGenerator.writeStringField("shipCompanyId", object.shipCompanyId);
    }
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYPROGRESSCODECONVERTER.serialize(object.tryProgressCode, "tryProgressCode", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
