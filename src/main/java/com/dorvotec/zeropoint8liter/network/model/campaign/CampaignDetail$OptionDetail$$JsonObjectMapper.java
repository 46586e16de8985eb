/*
 * Reads and writes one choice inside a campaign option: its id, the stock count and the selection
 * text. It follows the same pattern as the other campaign mappers: parse loops over keys,
 * parseField fills the known fields and ignores the others, and serialize writes the fields back.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CampaignDetail$OptionDetail$$JsonObjectMapper extends JsonMapper<CampaignDetail.OptionDetail> {
  @Override
  public CampaignDetail.OptionDetail parse(JsonParser jsonParser) throws IOException {
    CampaignDetail.OptionDetail instance = new CampaignDetail.OptionDetail();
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
  public void parseField(CampaignDetail.OptionDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The id is boxed, so a JSON null stays null. CampaignDetail compares this value with the
      // stored answer using Long.equals, which fails when the id is null.
      instance.campaignOptionDetailId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
    } else if ("optionStock".equals(fieldName)) {
      // The stock is an int, so it reads 0 for JSON null or a missing key.
      instance.optionStock = jsonParser.getValueAsInt();
    } else if ("selection".equals(fieldName)) {
      instance.selection = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CampaignDetail.OptionDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.campaignOptionDetailId != null) {
      jsonGenerator.writeNumberField("id", object.campaignOptionDetailId);
    }
    // optionStock is always written because it is a primitive. id and selection are written only
    // when non-null.
    jsonGenerator.writeNumberField("optionStock", object.optionStock);
    if (object.selection != null) {
      jsonGenerator.writeStringField("selection", object.selection);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
