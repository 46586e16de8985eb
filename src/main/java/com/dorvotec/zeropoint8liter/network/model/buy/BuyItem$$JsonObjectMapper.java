/*
 * Converts a BuyItem to and from JSON with Jackson's streaming parser and generator. parse walks
 * the fields of one JSON object and passes each name and value to parseField. parseField fills
 * BuyItem's own keys and hands every other key to the CommonResult mapper. serialize writes
 * BuyItem's fields and then lets the CommonResult mapper add its fields inside the same object.
 * All calls share the static mappers and converter.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.ProductStatusConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BuyItem$$JsonObjectMapper extends JsonMapper<BuyItem> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  protected static final ProductStatusConverter productStatusConverter = new ProductStatusConverter();
  private static final JsonMapper<Image> imageObjectMapper = LoganSquare.mapperFor(Image.class);

  public BuyItem parse(JsonParser jsonParser) throws IOException {
    BuyItem instance = new BuyItem();
    // A parser that has not been advanced yet has no current token, so it is stepped once; a
    // parser already positioned on the object is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as an array or a JSON null, is skipped whole and yields
    // null instead of a partly filled item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This moves from the field name to its value, so parseField always starts on the value
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a nested object or array was left unread, it is skipped here so that the next loop step
      // lands on the next field name; after a scalar value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(BuyItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyType".equals(fieldName)) {
      instance.buyType = productStatusConverter.parse(jsonParser);
    } else if ("discountPrice".equals(fieldName)) {
      // Because discountPrice is a boxed Float, a JSON null stays null; other values are read as
      // double and narrowed to float, so 12.5 becomes 12.5f.
      instance.discountPrice = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (float)jsonParser.getValueAsDouble() : null;
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName)) {
      instance.image = imageObjectMapper.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("originPrice".equals(fieldName)) {
      // originPrice and score are primitives, so a value that cannot be read as a number ends up
      // as 0.
      instance.originPrice = (float)jsonParser.getValueAsDouble();
    } else if ("score".equals(fieldName)) {
      instance.score = (float)jsonParser.getValueAsDouble();
    } else {
      // Keys that BuyItem does not know, including those of CommonResult, are resolved by the
      // parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(BuyItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    productStatusConverter.serialize(object.buyType, "buyType", true, jsonGenerator);
    // Null reference fields are left out of the output, while originPrice and score are written
    // every time.
    if (object.discountPrice != null) {
      jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.image != null) {
      jsonGenerator.writeFieldName("image");
      imageObjectMapper.serialize(object.image, jsonGenerator, true);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("originPrice", object.originPrice);
    jsonGenerator.writeNumberField("score", object.score);
    // The parent's fields go into the object already opened here, so the parent is told not to
    // write its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
