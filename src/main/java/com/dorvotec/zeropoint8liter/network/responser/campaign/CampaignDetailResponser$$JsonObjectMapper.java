/*
 * Reads and writes CampaignDetailResponser as JSON with LoganSquare's streaming mapper. parse
 * iterates the keys of one JSON object and dispatches each to parseField. The "result" key is
 * parsed by the CampaignDetail mapper, and every other key goes to the CommonResponser mapper.
 * serialize emits result when present, then lets the parent mapper add its fields to the same
 * object.
 */
package com.dorvotec.zeropoint8liter.network.responser.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignDetail;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CampaignDetailResponser$$JsonObjectMapper extends JsonMapper<CampaignDetailResponser> {
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<CampaignDetail> campaignDetailMapper = LoganSquare.mapperFor(CampaignDetail.class);

  @Override
  public CampaignDetailResponser parse(JsonParser jsonParser) throws IOException {
    CampaignDetailResponser instance = new CampaignDetailResponser();
    // A parser that has not been advanced yet has no current token, so it takes one step before
    // the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object ends parsing with null after that value is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed when a key's value is an object or array that was not consumed, so the loop stays
      // aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CampaignDetailResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.result = campaignDetailMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CampaignDetailResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      campaignDetailMapper.serialize(object.getResult(), jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
