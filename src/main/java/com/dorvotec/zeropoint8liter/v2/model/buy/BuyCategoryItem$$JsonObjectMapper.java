/*
 * Converts between JSON objects and BuyCategoryItem instances using Jackson streaming tokens.
 * parse walks one object's fields and hands each name, with its value token, to parseField. Once
 * every field is set, parse derives the image URL. serialize writes the same JSON names back and
 * leaves out null fields, and the nested sales image goes through the shared Image mapper.
 */
package com.dorvotec.zeropoint8liter.v2.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BuyCategoryItem$$JsonObjectMapper extends JsonMapper<BuyCategoryItem> {
  /**
   * Looked up once per class load and shared by every parse and serialize call for the nested
   * "salesImage" object.
   */
  private static final JsonMapper<Image> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);

  public BuyCategoryItem parse(JsonParser jsonParser) throws IOException {
    BuyCategoryItem _instance = new BuyCategoryItem();
    // A fresh parser has no current token, so it is advanced once; a parser already on an object,
    // as when reading array elements, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, including a JSON null, is skipped whole and yields null instead of an
    // empty item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not consume, such as an unknown
      // field's, so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    // Runs after the loop because the URL depends on the image, which may appear anywhere in the
    // object.
    _instance.resolveImageUrl();
    return _instance;
  }

  public void parseField(BuyCategoryItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayOriginPrice".equals(fieldName)) {
      instance.displayOriginPrice = jsonParser.getValueAsString(null);
    } else if ("displaySellingPrice".equals(fieldName)) {
      instance.displaySellingPrice = jsonParser.getValueAsString(null);
    } else if ("salesImage".equals(fieldName)) {
      instance.image = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("productId".equals(fieldName)) {
      // A JSON null keeps the Long null instead of becoming 0; for example "productId": 42 gives
      // 42L.
      instance.productId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("name".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.salesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
  }

  public void serialize(BuyCategoryItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.displayOriginPrice != null) {
      jsonGenerator.writeStringField("displayOriginPrice", object.displayOriginPrice);
    }
    if (object.displaySellingPrice != null) {
      jsonGenerator.writeStringField("displaySellingPrice", object.displaySellingPrice);
    }
    if (object.image != null) {
      jsonGenerator.writeFieldName("salesImage");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
    }
    if (object.productId != null) {
      jsonGenerator.writeNumberField("productId", object.productId);
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("name", object.productName);
    }
    if (object.salesId != null) {
      jsonGenerator.writeNumberField("id", object.salesId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
