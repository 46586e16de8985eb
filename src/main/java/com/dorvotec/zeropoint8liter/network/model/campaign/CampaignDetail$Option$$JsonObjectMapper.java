/*
 * Reads and writes a campaign option: an integer id, a list of option details, an option code, a
 * placeholder and a title. parse loops over keys and calls parseField for each one, and parseField
 * sends the "details" array element by element to the OptionDetail mapper. serialize writes the
 * fields back, calling that same mapper for each non-null detail. Unknown keys are ignored.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CampaignDetail$Option$$JsonObjectMapper extends JsonMapper<CampaignDetail.Option> {

  protected static final OptionCodeConverter OPTION_CODE_CONVERTER = new OptionCodeConverter();

  private static final JsonMapper<CampaignDetail.OptionDetail> OPTIONDETAIL____JSONOBJECTMAPPER = LoganSquare.mapperFor(CampaignDetail.OptionDetail.class);

  @Override
  public CampaignDetail.Option parse(JsonParser jsonParser) throws IOException {
    CampaignDetail.Option instance = new CampaignDetail.Option();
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
  public void parseField(CampaignDetail.Option instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // The "id" key fills campaignOptionId. As an int it reads 0 for JSON null or a missing key,
      // and CampaignDetail uses it as the map key when it matches the option answers.
      instance.campaignOptionId = jsonParser.getValueAsInt();
    } else if ("details".equals(fieldName)) {
      // Each element of "details" is parsed in turn, and the loop ends at the array's closing
      // token. An element that is not an object is stored as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CampaignDetail.OptionDetail> collection1 = new ArrayList<CampaignDetail.OptionDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(OPTIONDETAIL____JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.details = collection1;
      } else {
        // A non-array value, JSON null included, leaves details null.
        // CampaignDetail.onParseComplete checks for this before converting the details.
        instance.details = null;
      }
    } else if ("optionCode".equals(fieldName)) {
      instance.optionCode = OPTION_CODE_CONVERTER.parse(jsonParser);
    } else if ("placeHolder".equals(fieldName)) {
      instance.placeHolder = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CampaignDetail.Option object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The id is always written because it is a primitive, even when it is 0.
    jsonGenerator.writeNumberField("id", object.campaignOptionId);
    List<CampaignDetail.OptionDetail> list1 = object.details;
    if (list1 != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();
      // Null entries are dropped when writing. Once CampaignDetail.onParseComplete has cleared
      // details to null, no "details" key is written at all.
      for (CampaignDetail.OptionDetail element1 : list1) {
        if (element1 != null) {
          OPTIONDETAIL____JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // The converter writes the "optionCode" key itself, and it also decides what to write when the
    // code is null.
    OPTION_CODE_CONVERTER.serialize(object.optionCode, "optionCode", true, jsonGenerator);
    if (object.placeHolder != null) {
      jsonGenerator.writeStringField("placeHolder", object.placeHolder);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
