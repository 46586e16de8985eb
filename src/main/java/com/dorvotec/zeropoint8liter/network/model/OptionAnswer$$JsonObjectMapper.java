/*
 * Reads and writes OptionAnswer as JSON for LoganSquare through Jackson's streaming parser and
 * generator. parse walks the object's fields and hands each one to parseField, then runs the
 * model's onParseComplete hook. serialize writes only the two campaign option ids, so id and
 * selection only travel from JSON into the model.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OptionAnswer$$JsonObjectMapper extends JsonMapper<OptionAnswer> {
  @Override
  public OptionAnswer parse(JsonParser jsonParser) throws IOException {
    OptionAnswer instance = new OptionAnswer();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null or an array, is skipped whole and yields null
    // rather than an empty model.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren steps past any nested object or array of the value just handled, so an
      // unknown key like "extra":{...} cannot leave the loop inside it.
      jsonParser.skipChildren();
    }
    // Runs only after every field is read, so it can fill a missing campaignOptionDetailId from
    // id.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(OptionAnswer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.answerId = jsonParser.getValueAsString(null);
    } else if ("selection".equals(fieldName)) {
      instance.setAnswerValue(jsonParser.getValueAsString(null));
    } else if ("campaignOptionDetailId".equals(fieldName)) {
      instance.setCampaignOptionDetailId(jsonParser.getValueAsString(null));
    } else if ("campaignOptionId".equals(fieldName)) {
      instance.setCampaignOptionId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OptionAnswer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.getCampaignOptionDetailId() != null) {
      jsonGenerator.writeStringField("campaignOptionDetailId", object.getCampaignOptionDetailId());
    }
    
    if (object.getCampaignOptionId() != null) {
      jsonGenerator.writeStringField("campaignOptionId", object.getCampaignOptionId());
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
