/*
 * Maps Promotion to and from JSON and delegates promotionType to PromotionTypeConverter in both
 * directions. parse fills the fields through parseField. Once the closing brace is reached, parse
 * calls onParseComplete, so imageUrl is adjusted only after every field has been read. serialize
 * reads through the getters rather than the fields directly.
 */
package com.dorvotec.zeropoint8liter.network.model.promotion;

import com.bluelinelabs.logansquare.JsonMapper;

public final class Promotion$$JsonObjectMapper extends JsonMapper<Promotion> {
  /**
   * A single converter instance is shared by every parse and serialize call of this mapper.
   */
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.PromotionTypeConverter promotionTypeConverter = new com.dorvotec.zeropoint8liter.network.typeconverter.PromotionTypeConverter();


  @Override
  public Promotion parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    Promotion instance = new Promotion();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only for a successfully parsed object, because the non-object path above returns before
    // reaching it.
    instance.onParseComplete();
    return instance;
  }


  @Override
  public void parseField(Promotion instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("promotionType".equals(fieldName)) {
      // The converter reads the current value token itself, so its mapping from JSON to the enum
      // lives entirely in that class.
      instance.promotionType = promotionTypeConverter.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }


  @Override
  public void serialize(Promotion object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("imageUrl", object.getImageUrl());
    }
    // Unlike the string fields, promotionType goes to the converter even when null. The true flag
    // asks the converter to write the field name itself.
    promotionTypeConverter.serialize(object.getPromotionType(), "promotionType", true, jsonGenerator);
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
