/*
 * Converts Campaign to and from JSON, handling five own keys and passing every other key to the
 * CommonResult mapper. The JSON key campaignImage maps to the image field through the Image
 * mapper, and successYn maps to the boolean successCase through YNConverter. serialize writes the
 * own keys, then the parent fields into the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Campaign$$JsonObjectMapper extends JsonMapper<Campaign> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  protected static final YNConverter ynConverter = new YNConverter();

  private static final JsonMapper<Image> imageMapper = LoganSquare.mapperFor(Image.class);

  @Override
  public Campaign parse(JsonParser jsonParser) throws IOException {
    Campaign instance = new Campaign();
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
  public void parseField(Campaign instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignId".equals(fieldName)) {
      instance.campaignId = jsonParser.getValueAsString(null);
    } else if ("elapseTime".equals(fieldName)) {
      instance.elapseTime = jsonParser.getValueAsLong();
    } else if ("campaignImage".equals(fieldName)) {
      instance.image = imageMapper.parse(jsonParser);
    } else if ("successYn".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive successCase.
      instance.successCase = ynConverter.parse(jsonParser).booleanValue();
    } else if ("viewTimerColor".equals(fieldName)) {
      // Runs only when the key is present, so without it the field keeps the "W" set when parse
      // created the instance, while a JSON null here sets it to null.
      instance.viewTimerColor = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Campaign object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.campaignId != null) {
      jsonGenerator.writeStringField("campaignId", object.campaignId);
    }
    // elapseTime is written on every call even when it is 0, while a null campaignId, image or
    // viewTimerColor is left out.
    jsonGenerator.writeNumberField("elapseTime", object.elapseTime);
    if (object.image != null) {
      jsonGenerator.writeFieldName("campaignImage");
      imageMapper.serialize(object.image, jsonGenerator, true);
    }
    // The true argument has the converter write the successYn field name itself before the value.
    ynConverter.serialize(object.successCase, "successYn", true, jsonGenerator);
    if (object.viewTimerColor != null) {
      jsonGenerator.writeStringField("viewTimerColor", object.viewTimerColor);
    }
    // Passing false stops the parent mapper from opening and closing an object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
