/*
 * Converts JSON objects to and from BuyItemDetail. It handles the buy-specific keys itself and
 * hands every other key to the ProductDetail mapper. parse walks one object, sends each key to
 * parseField, then calls onParseComplete, so derived values are built from the full field set
 * whatever the key order. serialize writes the buy-specific fields, then lets the ProductDetail
 * mapper append its fields inside the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.network.typeconverter.ProductStatusConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BuyItemDetail$$JsonObjectMapper extends JsonMapper<BuyItemDetail> {
  /**
   * Mapper for the superclass fields: the fallback for unknown keys in parseField and the last
   * step of serialize.
   */
  private static final JsonMapper<ProductDetail> parentObjectMapper = LoganSquare.mapperFor(ProductDetail.class);
  protected static final ProductStatusConverter productStatusConverter = new ProductStatusConverter();
  private static final JsonMapper<ImageInfo> imageInfoMapper = LoganSquare.mapperFor(ImageInfo.class);

  @Override
  public BuyItemDetail parse(JsonParser jsonParser) throws IOException {
    BuyItemDetail instance = new BuyItemDetail();
    // A fresh parser has no current token yet, and advancing puts it on the first token so the
    // object check below can see it.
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
      // If parseField left the parser on an object or array it did not read, this skips to its end
      // so the loop lands on the next key.
      jsonParser.skipChildren();
    }
    // Runs only after every key is read, so the price derivation sees all inputs.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(BuyItemDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buySalesId".equals(fieldName)) {
      // Wrapper fields become null for a JSON null instead of 0; the primitive fields further down
      // have no such check.
      instance.buySalesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("buyType".equals(fieldName)) {
      instance.buyType = productStatusConverter.parse(jsonParser);
    } else if ("confirmations".equals(fieldName)) {
      // Anything but an array, including a JSON null, leaves confirmations null, and an empty
      // array gives a zero-length array; a null element is kept as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.confirmations = list.toArray(new String[list.size()]);
      } else {
        instance.confirmations = null;
      }
    } else if ("discountPrice".equals(fieldName)) {
      instance.discountPrice = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
    } else if ("displayDiscountPrice".equals(fieldName)) {
      instance.displayDiscountPrice = jsonParser.getValueAsString(null);
    } else if ("displayOriginPrice".equals(fieldName)) {
      instance.displayOriginPrice = jsonParser.getValueAsString(null);
    } else if ("freeShipping".equals(fieldName)) {
      // Primitive fields fall back to false or 0 when the value is null or can't be converted; for
      // example "shippingBundled": null parses as false.
      instance.freeShipping = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("imageItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ImageInfo> list = new ArrayList<ImageInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed as its own object, and an element that is not an object adds
          // null to the list.
          list.add(imageInfoMapper.parse(jsonParser));
        }
        instance.imageItems = list;
      } else {
        instance.imageItems = null;
      }
    } else if ("maxLimit".equals(fieldName)) {
      instance.maxLimit = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("minLimit".equals(fieldName)) {
      instance.minLimit = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("originPrice".equals(fieldName)) {
      instance.originPrice = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null;
    } else if ("outUrl".equals(fieldName)) {
      instance.outUrl = jsonParser.getValueAsString(null);
    } else if ("salesDiv".equals(fieldName)) {
      instance.salesDiv = jsonParser.getValueAsString(null);
    } else if ("shippingBundled".equals(fieldName)) {
      instance.shippingBundled = jsonParser.getValueAsBoolean();
    } else if ("totalStock".equals(fieldName)) {
      instance.totalStock = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BuyItemDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null wrapper fields are left out entirely rather than written as JSON null.
    if (object.buySalesId != null) {
      jsonGenerator.writeNumberField("buySalesId", object.buySalesId);
    }

    productStatusConverter.serialize(object.buyType, "buyType", true, jsonGenerator);

    String[] lcomfirmations = object.confirmations;
    if (lcomfirmations != null) {
      jsonGenerator.writeFieldName("confirmations");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a parsed array of three holding one null serializes with two.
      for (String item : lcomfirmations) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.discountPrice != null) {
      jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    }
    if (object.displayDiscountPrice != null) {
      jsonGenerator.writeStringField("displayDiscountPrice", object.displayDiscountPrice);
    }
    if (object.displayOriginPrice != null) {
      jsonGenerator.writeStringField("displayOriginPrice", object.displayOriginPrice);
    }
    // Primitive fields are always written, so freeShipping, shippingBundled and totalStock appear
    // even at false or 0.
    jsonGenerator.writeBooleanField("freeShipping", object.freeShipping);
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    List<ImageInfo> limageItems = object.imageItems;
    if (limageItems != null) {
      jsonGenerator.writeFieldName("imageItems");
      jsonGenerator.writeStartArray();
      for (ImageInfo item : limageItems) {
        if (item != null) {
          imageInfoMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.maxLimit != null) {
      jsonGenerator.writeNumberField("maxLimit", object.maxLimit);
    }
    if (object.minLimit != null) {
      jsonGenerator.writeNumberField("minLimit", object.minLimit);
    }
    if (object.originPrice != null) {
      // Values are written as they stand after onParseComplete, so an originPrice cleared there is
      // omitted here.
      jsonGenerator.writeNumberField("originPrice", object.originPrice);
    }
    if (object.outUrl != null) {
      jsonGenerator.writeStringField("outUrl", object.outUrl);
    }
    if (object.salesDiv != null) {
      jsonGenerator.writeStringField("salesDiv", object.salesDiv);
    }
    jsonGenerator.writeBooleanField("shippingBundled", object.shippingBundled);
    jsonGenerator.writeNumberField("totalStock", object.totalStock);
    // Passing false puts the superclass fields inside the object opened above, not in a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
