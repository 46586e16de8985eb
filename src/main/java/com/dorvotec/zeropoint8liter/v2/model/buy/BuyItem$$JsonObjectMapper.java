/*
 * Converts BuyItem objects to and from JSON with Jackson's streaming parser and generator. parse
 * walks one object key by key, passes each value to parseField, and then calls initReactImages so
 * the derived image list matches the parsed react items. Nested salesImage and reactItems values
 * go through the shared LoganSquare mappers for Image and ReactItem, and salesDiv goes through
 * BuyDivConverter. serialize writes the same keys back out.
 */
package com.dorvotec.zeropoint8liter.v2.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.BuyDivConverter;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BuyItem$$JsonObjectMapper extends JsonMapper<BuyItem> {

  protected static final BuyDivConverter buyDivConverter = new BuyDivConverter();

  private static final JsonMapper<ReactItem> reactItemMapper = LoganSquare.mapperFor(ReactItem.class);
  private static final JsonMapper<Image> imageMapper = LoganSquare.mapperFor(Image.class);

  @Override
  public BuyItem parse(JsonParser jsonParser) throws IOException {
    BuyItem object = new BuyItem();
    // A fresh parser has no current token yet, so it steps onto the first one; a parser already
    // positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty BuyItem.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // parseField ignores unknown keys, so an object or array value under one is skipped here.
      // After a nested mapper has consumed its value, the parser sits on an end token and this
      // call does nothing.
      jsonParser.skipChildren();
    }
    // This runs after the loop because reactItems may appear at any position in the object.
    object.initReactImages();
    return object;
  }

  @Override
  public void parseField(BuyItem object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("salesDiv".equals(fieldName)) {
      object.setBuyDiv(buyDivConverter.parse(jsonParser));
    } else if ("comingTime".equals(fieldName)) {
      // getValueAsLong yields 0 for a JSON null or an unconvertible value, so a null time becomes
      // 0.
      object.setComingTime(jsonParser.getValueAsLong());
    } else if ("displayOriginPrice".equals(fieldName)) {
      // A JSON null, an object or an array value gives null here.
      object.setDisplayOriginPrice(jsonParser.getValueAsString(null));
    } else if ("displaySellingPrice".equals(fieldName)) {
      object.setDisplaySellingPrice(jsonParser.getValueAsString(null));
    } else if ("elapseTime".equals(fieldName)) {
      object.setElapseTime(jsonParser.getValueAsLong());
    } else if ("salesImage".equals(fieldName)) {
      object.setImage(imageMapper.parse(jsonParser));
    } else if ("name".equals(fieldName)) {
      object.setName(jsonParser.getValueAsString(null));
    } else if ("reactItems".equals(fieldName)) {
      // Any non-array value, including null, clears the list instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReactItem> collection = new ArrayList<ReactItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(reactItemMapper.parse(jsonParser));
        }
        object.setReactItems(collection);
      } else {
        object.setReactItems(null);
      }
    } else if ("id".equals(fieldName)) {
      // The VALUE_NULL check keeps a null id as null, while the primitive fields fall back to 0 or
      // false instead.
      object.setSalesId(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong()));
    } else if ("stock".equals(fieldName)) {
      object.setStock(jsonParser.getValueAsInt());
    } else if ("success".equals(fieldName)) {
      object.setSuccess(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(BuyItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    buyDivConverter.serialize(object.getBuyDiv(), "salesDiv", true, jsonGenerator);
    // Primitive fields are always written. Reference fields below are omitted when null, and parse
    // reads them back as null because absent keys are never set.
    jsonGenerator.writeNumberField("comingTime", object.getComingTime());
    if (object.getDisplayOriginPrice() != null) {
      jsonGenerator.writeStringField("displayOriginPrice", object.getDisplayOriginPrice());
    }
    if (object.getDisplaySellingPrice() != null) {
      jsonGenerator.writeStringField("displaySellingPrice", object.getDisplaySellingPrice());
    }
    jsonGenerator.writeNumberField("elapseTime", object.getElapseTime());
    if (object.getImage() != null) {
      jsonGenerator.writeFieldName("salesImage");
      imageMapper.serialize(object.getImage(), jsonGenerator, true);
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    List<ReactItem> reactItems = object.getReactItems();
    if (reactItems != null) {
      jsonGenerator.writeFieldName("reactItems");
      jsonGenerator.writeStartArray();

      for (ReactItem reactItem : reactItems) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (reactItem != null) {
          reactItemMapper.serialize(reactItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.getSalesId() != null) {
      jsonGenerator.writeNumberField("id", object.getSalesId().longValue());
    }
    jsonGenerator.writeNumberField("stock", object.getStock());
    jsonGenerator.writeBooleanField("success", object.isSuccess());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
