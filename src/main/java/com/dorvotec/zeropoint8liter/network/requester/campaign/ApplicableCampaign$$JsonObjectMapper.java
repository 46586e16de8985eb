/*
 * Converts ApplicableCampaign to and from JSON with the LoganSquare streaming API over Jackson.
 * parse walks one JSON object token by token, hands each field to parseField by name, then runs
 * the model's onParseComplete hook. serialize writes the fields back under the same names. The
 * nested Image mapper and the two type converters are static and shared by every use of this
 * mapper.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryDivConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicableCampaign$$JsonObjectMapper extends JsonMapper<ApplicableCampaign> {
  /**
   * This is looked up once when the class loads, and parsing campaignImage delegates to whatever
   * mapper LoganSquare has for Image.
   */
  private static final JsonMapper<Image> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);
  protected static final ObjectCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OBJECTCODECONVERTER = new ObjectCodeConverter();
  protected static final TryDivConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYDIVCONVERTER = new TryDivConverter();

  public ApplicableCampaign parse(JsonParser jsonParser) throws IOException {
    ApplicableCampaign instance = new ApplicableCampaign();
    // A fresh parser has no current token yet, so it is advanced once; when called mid-stream, the
    // parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, including a JSON null, yields null, and skipChildren moves
    // past an array so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of a nested object or array parseField did not consume, such as a
      // value under an unknown name, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    // This runs only after every field is read, so the hook sees the complete object.
    instance.onParseComplete();
    return instance;
  }

  public void parseField(ApplicableCampaign instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandFollow".equals(fieldName)) {
      // Primitive fields take Jackson's defaults on null or non-convertible values: false here,
      // and 0 for the long and int fields below.
      instance.brandFollow = jsonParser.getValueAsBoolean();
    } else if ("brandId".equals(fieldName)) {
      // Boxed ids check for JSON null first, so a null stays null instead of becoming 0.
      instance.brandId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("brandImageUrl".equals(fieldName)) {
      instance.brandImageUrl = jsonParser.getValueAsString(null);
    } else if ("brandName".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("campaignId".equals(fieldName)) {
      instance.campaignId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("campaignImage".equals(fieldName)) {
      instance.campaignImage = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("comingTime".equals(fieldName)) {
      instance.comingTime = jsonParser.getValueAsLong();
    } else if ("elapseTime".equals(fieldName)) {
      instance.elapseTime = jsonParser.getValueAsLong();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("linkObjectCode".equals(fieldName)) {
      instance.linkObjectCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OBJECTCODECONVERTER.parse(jsonParser);
    } else if ("salesId".equals(fieldName)) {
      instance.salesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("stock".equals(fieldName)) {
      instance.stock = jsonParser.getValueAsInt();
    } else if ("campaignDiv".equals(fieldName)) {
      // The JSON name campaignDiv fills the tryDiv field.
      instance.tryDiv = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYDIVCONVERTER.parse(jsonParser);
    }
  }

  public void serialize(ApplicableCampaign object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, letting the caller place them inside an object it
    // has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, while boxed and object fields are omitted when null.
    jsonGenerator.writeBooleanField("brandFollow", object.brandFollow);
    if (object.brandId != null) {
      jsonGenerator.writeNumberField("brandId", object.brandId);
    }
    if (object.brandImageUrl != null) {
      jsonGenerator.writeStringField("brandImageUrl", object.brandImageUrl);
    }
    if (object.brandName != null) {
      jsonGenerator.writeStringField("brandName", object.brandName);
    }
    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("campaignId", object.campaignId);
    }
    if (object.campaignImage != null) {
      jsonGenerator.writeFieldName("campaignImage");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(object.campaignImage, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("comingTime", object.comingTime);
    jsonGenerator.writeNumberField("elapseTime", object.elapseTime);
    jsonGenerator.writeNumberField("id", object.id);
    // The converter is given the field name and writes it along with the value.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OBJECTCODECONVERTER.serialize(object.linkObjectCode, "linkObjectCode", true, jsonGenerator);
    if (object.salesId != null) {
      jsonGenerator.writeNumberField("salesId", object.salesId);
    }
    jsonGenerator.writeNumberField("stock", object.stock);
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYDIVCONVERTER.serialize(object.tryDiv, "campaignDiv", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
