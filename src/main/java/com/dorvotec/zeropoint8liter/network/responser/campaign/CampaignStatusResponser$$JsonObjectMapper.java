/*
 * Maps CampaignStatusResponser to and from JSON using LoganSquare. parse requires the current
 * value to be an object, then loops until its END_OBJECT, routing each key through parseField.
 * Only "result" is handled here, via the CampaignStatus mapper, and the rest go to the
 * CommonResponser mapper. serialize mirrors this, writing result and then the inherited fields.
 */
package com.dorvotec.zeropoint8liter.network.responser.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignStatus;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CampaignStatusResponser$$JsonObjectMapper extends JsonMapper<CampaignStatusResponser> {
  /**
   * Both mappers are static and resolved once when the class loads, so every call reuses the same
   * instances.
   */
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<CampaignStatus> campaignStatusMapper = LoganSquare.mapperFor(CampaignStatus.class);

  @Override
  public CampaignStatusResponser parse(JsonParser jsonParser) throws IOException {
    CampaignStatusResponser instance = new CampaignStatusResponser();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CampaignStatusResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.result = campaignStatusMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CampaignStatusResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      campaignStatusMapper.serialize(object.getResult(), jsonGenerator, true);
    }
    // The parent writes its fields without braces of its own, so they sit beside result in one
    // object; result is omitted when null.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
