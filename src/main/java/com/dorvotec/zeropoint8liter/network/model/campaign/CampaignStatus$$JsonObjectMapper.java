/*
 * Maps the campaign status payload between JSON and CampaignStatus in both directions. parse walks
 * the keys of one JSON object and passes each value to parseField. parseField fills this class's
 * own fields and hands any other key to the CommonResult mapper, so inherited fields are filled
 * too. serialize writes the same keys and then appends the CommonResult fields inside the same
 * braces. The two converters and the Image mapper do the non-scalar fields.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryResultCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CampaignStatus$$JsonObjectMapper extends JsonMapper<CampaignStatus> {
	/**
	 * Handles every key this class does not know, which is how the fields inherited from
	 * CommonResult are read and written.
	 */
	private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
	protected static final TryResultCodeConverter tryResultCodeConverter = new TryResultCodeConverter();
	protected static final CampaignCodeConverter campaignCodeConverter = new CampaignCodeConverter();
	private static final JsonMapper<Image> imageMapper = LoganSquare.mapperFor(Image.class);

	@Override
  public CampaignStatus parse(JsonParser jsonParser) throws IOException {
    CampaignStatus instance = new CampaignStatus();
    // A fresh parser has no current token yet, so it is advanced once; when this is called from an
    // enclosing mapper, the parser already sits on START_OBJECT and is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, yields null rather than an empty
    // instance, and skipChildren steps past an array so the parser stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // parseField expects the parser on the value token, not the key, so the parser moves forward
      // first.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, so an unknown structured
      // value cannot throw the key loop off.
      jsonParser.skipChildren();
    }
    return instance;
  }

	@Override
  public void parseField(CampaignStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applyCount".equals(fieldName)) {
      instance.setApplyCount(jsonParser.getValueAsInt());
    } else if ("brandName".equals(fieldName)) {
      instance.setBrandName(jsonParser.getValueAsString(null));
    } else if ("campaignCode".equals(fieldName)) {
      instance.setCampaignCode(campaignCodeConverter.parse(jsonParser));
    } else if ("campaignId".equals(fieldName)) {
      // campaignId has no setter, so it is assigned directly through package access.
      instance.campaignId = jsonParser.getValueAsString(null);
    } else if ("elapseTime".equals(fieldName)) {
      instance.setElapseTime(jsonParser.getValueAsLong());
    } else if ("campaignImage".equals(fieldName)) {
      instance.setImage(imageMapper.parse(jsonParser));
    } else if ("memberResult".equals(fieldName)) {
      instance.setMemberResult(tryResultCodeConverter.parse(jsonParser));
    } else if ("offerCount".equals(fieldName)) {
      instance.setOfferCount(jsonParser.getValueAsInt());
    } else if ("productName".equals(fieldName)) {
      instance.setProductName(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

	@Override
  public void serialize(CampaignStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Numbers are written even when 0, while null strings and a null image are left out; parse
    // then leaves an absent key at its field default.
    jsonGenerator.writeNumberField("applyCount", object.getApplyCount());
    if (object.getBrandName() != null) {
      jsonGenerator.writeStringField("brandName", object.getBrandName());
    }
    campaignCodeConverter.serialize(object.getCampaignCode(), "campaignCode", true, jsonGenerator);
    if (object.campaignId != null) {
      jsonGenerator.writeStringField("campaignId", object.campaignId);
    }
    jsonGenerator.writeNumberField("elapseTime", object.getElapseTime());
    if (object.getImage() != null) {
      jsonGenerator.writeFieldName("campaignImage");
      imageMapper.serialize(object.getImage(), jsonGenerator, true);
    }
    tryResultCodeConverter.serialize(object.getMemberResult(), "memberResult", true, jsonGenerator);
    jsonGenerator.writeNumberField("offerCount", object.getOfferCount());
    if (object.getProductName() != null) {
      jsonGenerator.writeStringField("productName", object.getProductName());
    }
    // Uses false so the CommonResult fields go into this object instead of a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
