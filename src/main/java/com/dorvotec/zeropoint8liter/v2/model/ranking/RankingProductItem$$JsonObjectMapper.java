/*
 * Converts RankingProductItem to and from JSON through Jackson's streaming parser and generator,
 * as a LoganSquare JsonMapper. parse walks one JSON object key by key and hands each value to
 * parseField. After the walk it calls appendImageSuffix, so the stored image URL always carries
 * the suffix. serialize writes the fields back out and omits null ones. The shared
 * ObjectCodeConverter handles the linkObjectCode field in both directions.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RankingProductItem$$JsonObjectMapper extends JsonMapper<RankingProductItem> {
  /**
   * One converter instance is held statically and used by every parse and serialize call of this
   * mapper.
   */
  protected static final ObjectCodeConverter objectCodeConverter = new ObjectCodeConverter();

  @Override
  public RankingProductItem parse(JsonParser jsonParser) throws IOException {
    RankingProductItem object = new RankingProductItem();
    // A parser that has not yet been advanced has no current token, so it is moved onto the first
    // token before the object-start check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skipping here passes over any nested object or array that parseField did not consume, so
      // unknown keys with compound values cannot derail the loop.
      jsonParser.skipChildren();
    }
    // The suffix is also present in what serialize writes, so a round trip adds it twice: "a"
    // parses to "a320", is written as "a320", and parses again to "a320320".
    object.appendImageSuffix();
    return object;
  }

  @Override
  public void parseField(RankingProductItem object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys matching no branch are ignored; for the numeric ids, a JSON null gives a Java null
    // instead of 0.
    if ("campaignId".equals(fieldName)) {
      object.setCampaignId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("displayOriginPrice".equals(fieldName)) {
      object.setDisplayOriginPrice(jsonParser.getValueAsString(null));
    } else if ("displaySellingPrice".equals(fieldName)) {
      object.setDisplaySellingPrice(jsonParser.getValueAsString(null));
    } else if ("imageUrl".equals(fieldName)) {
      object.setImageUrl(jsonParser.getValueAsString(null));
    } else if ("linkObjectCode".equals(fieldName)) {
      object.setObjectCode(objectCodeConverter.parse(jsonParser));
    } else if ("productId".equals(fieldName)) {
      object.setProductId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("title".equals(fieldName)) {
      object.setProductName(jsonParser.getValueAsString(null));
    } else if ("salesId".equals(fieldName)) {
      object.setSalesId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    }
  }

  @Override
  public void serialize(RankingProductItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCampaignId() != null) {
      jsonGenerator.writeNumberField("campaignId", object.getCampaignId());
    }
    if (object.getDisplayOriginPrice() != null) {
      jsonGenerator.writeStringField("displayOriginPrice", object.getDisplayOriginPrice());
    }
    if (object.getDisplaySellingPrice() != null) {
      jsonGenerator.writeStringField("displaySellingPrice", object.getDisplaySellingPrice());
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("imageUrl", object.getImageUrl());
    }
    // This is the one field written without a null check here, so any null handling is left to the
    // converter.
    objectCodeConverter.serialize(object.getObjectCode(), "linkObjectCode", true, jsonGenerator);
    if (object.getProductId() != null) {
      jsonGenerator.writeNumberField("productId", object.getProductId());
    }
    if (object.getProductName() != null) {
      jsonGenerator.writeStringField("title", object.getProductName());
    }
    if (object.getSalesId() != null) {
      jsonGenerator.writeNumberField("salesId", object.getSalesId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
