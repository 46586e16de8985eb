/*
 * Converts Heart objects to and from JSON. parse reads each field through parseField, which writes
 * straight into the package-visible fields, and then calls onParseComplete so the model derives
 * salesPrice from the discount and origin prices. Nested image objects go through the Image
 * mapper. serialize skips null strings and null Float values but always writes elapseTime and
 * objectIndex. salesPrice has no JSON key and is never written.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Heart$$JsonObjectMapper extends JsonMapper<Heart> {
  /**
   * The Image mapper is looked up once, when the class loads, and is reused for every nested
   * image.
   */
  private static final JsonMapper<Image> imageMapper = LoganSquare.mapperFor(Image.class);
  @Override
  public Heart parse(JsonParser jsonParser) throws IOException {
    Heart object = new Heart();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    object.onParseComplete();
    return object;
  }

  @Override
  public void parseField(Heart object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyType".equals(fieldName)) {
      object.buyType = jsonParser.getValueAsString(null);
    } else if ("campaignId".equals(fieldName)) {
      object.campaignId = jsonParser.getValueAsString(null);
    } else if ("discountPrice".equals(fieldName)) {
      // The Float fields keep JSON null as null instead of 0, and onParseComplete depends on that.
      // Other values are read as double and narrowed to float.
      object.discountPrice = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Float) (float) jsonParser.getValueAsDouble() : null;
    } else if ("elapseTime".equals(fieldName)) {
      // The primitive fields elapseTime and objectIndex become 0 when the value is null or cannot
      // be converted.
      object.elapseTime = jsonParser.getValueAsLong();
    } else if ("image".equals(fieldName)) {
      // If the image value is not an object, such as JSON null, the Image mapper returns null and
      // image stays null.
      object.image = imageMapper.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString(null);
    } else if ("objectIndex".equals(fieldName)) {
      object.objectIndex = jsonParser.getValueAsInt();
    } else if ("originPrice".equals(fieldName)) {
      object.originPrice = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Float) (float) jsonParser.getValueAsDouble() : null;
    } else if ("id".equals(fieldName)) {
      // The JSON key "id" fills productId.
      object.productId = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      object.score = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Float) (float) jsonParser.getValueAsDouble() : null;
    } else if ("viewTimerColor".equals(fieldName)) {
      object.viewTimerColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Heart object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBuyType() != null) {
      jsonGenerator.writeStringField("buyType", object.getBuyType());
    }
    if (object.getCampaignId() != null) {
      jsonGenerator.writeStringField("campaignId", object.getCampaignId());
    }
    // discountPrice and originPrice are read directly from the fields because Heart has no getters
    // for them.
    if (object.discountPrice != null) {
      jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    }
    jsonGenerator.writeNumberField("elapseTime", object.getElapseTime());
    if (object.image != null) {
      jsonGenerator.writeFieldName("image");
      // true is passed because only the field name has been written, and the nested image needs
      // its own braces.
      imageMapper.serialize(object.image, jsonGenerator, true);
    }

    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("objectIndex", object.getObjectIndex());
    if (object.originPrice != null) {
      jsonGenerator.writeNumberField("originPrice", object.originPrice);
    }
    if (object.getProductId() != null) {
      jsonGenerator.writeStringField("id", object.getProductId());
    }
    if (object.getScore() != null) {
      jsonGenerator.writeNumberField("score", object.getScore());
    }
    if (object.getViewTimerColor() != null) {
      jsonGenerator.writeStringField("viewTimerColor", object.getViewTimerColor());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
