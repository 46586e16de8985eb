/*
 * Converts CampaignApplicationFormResponser to and from JSON through the LoganSquare/Jackson
 * streaming API. parse walks the top-level object key by key and passes each key to parseField.
 * parseField fills result via the CampaignApplicationForm mapper and hands every other key to the
 * CommonResponser mapper. serialize writes result first, then the inherited fields into the same
 * object.
 */
package com.dorvotec.zeropoint8liter.network.responser.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignApplicationForm;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CampaignApplicationFormResponser$$JsonObjectMapper extends JsonMapper<CampaignApplicationFormResponser> {
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<CampaignApplicationForm> campaignApplicationFormMapper = LoganSquare.mapperFor(CampaignApplicationForm.class);

  @Override
  public CampaignApplicationFormResponser parse(JsonParser jsonParser) throws IOException {
    CampaignApplicationFormResponser instance = new CampaignApplicationFormResponser();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped and gives null rather than an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so the next nextToken reaches
      // the following key; after a fully read value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CampaignApplicationFormResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.result = campaignApplicationFormMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CampaignApplicationFormResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      campaignApplicationFormMapper.serialize(object.getResult(), jsonGenerator, true);
    }
    // Passing false keeps the parent's fields inside the object opened above; a null result is
    // left out entirely.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
