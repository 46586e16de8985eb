/*
 * Converts ApplicableCampaigns to and from JSON, layering its three own keys over the fields
 * handled by the CommonResult mapper. parse walks the object key by key and calls parseField,
 * which handles campaignItems, memberNickname and totalCountOfCampaignItems itself and passes
 * every other key to the parent mapper. serialize writes the own keys first and then lets the
 * parent mapper append its fields into the same object. Each campaignItems element goes through
 * the ApplicableCampaign mapper in both directions.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.campaign.ApplicableCampaign;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApplicableCampaigns$$JsonObjectMapper extends JsonMapper<ApplicableCampaigns> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<ApplicableCampaign> applicableCampaignMapper = LoganSquare.mapperFor(ApplicableCampaign.class);

  @Override
  public ApplicableCampaigns parse(JsonParser jsonParser) throws IOException {
    ApplicableCampaigns instance = new ApplicableCampaigns();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicableCampaigns instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignItems".equals(fieldName)) {
      // Only an array fills the list, so a JSON null or any other value leaves campaignItems null
      // rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ApplicableCampaign> collection = new ArrayList<ApplicableCampaign>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // nextToken has already moved onto the element, so the element mapper starts on its
          // first token, and its result is added as returned, which means a null result becomes a
          // null entry.
          collection.add(applicableCampaignMapper.parse(jsonParser));
        }
        instance.campaignItems = collection;
      } else {
        instance.campaignItems = null;
      }

    } else if ("memberNickname".equals(fieldName)) {
      instance.memberNickname = jsonParser.getValueAsString(null);
    } else if ("totalCountOfCampaignItems".equals(fieldName)) {
      instance.totalCountOfCampaignItems = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ApplicableCampaigns object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ApplicableCampaign> list = object.campaignItems;
    if (list != null) {
      jsonGenerator.writeFieldName("campaignItems");
      jsonGenerator.writeStartArray();
      for (ApplicableCampaign item : list) {
        // Null entries are dropped, so a parsed list of [null, item] is written back as a
        // one-element array.
        if (item != null) {
          applicableCampaignMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.memberNickname != null) {
      jsonGenerator.writeStringField("memberNickname", object.memberNickname);
    }
    jsonGenerator.writeNumberField("totalCountOfCampaignItems", object.totalCountOfCampaignItems);
    // Passing false keeps the parent from opening its own object, so its fields land inside this
    // one after the own keys.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
