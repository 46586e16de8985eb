/*
 * Converts a Carts object to and from JSON using Jackson's streaming parser and generator. parse
 * walks one JSON object field by field. parseField stores each key that Carts owns and passes
 * every other key to the CommonResult mapper. parse then calls the model's onParseComplete hook so
 * that derived values get filled in. serialize writes the cart fields first and then has the
 * CommonResult mapper write its fields into the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Carts$$JsonObjectMapper extends JsonMapper<Carts> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<Bucket> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_CART_BUCKET__JSONOBJECTMAPPER = LoganSquare.mapperFor(Bucket.class);

  public Carts parse(JsonParser jsonParser) throws IOException {
    com.dorvotec.zeropoint8liter.network.model.cart.Carts instance = new com.dorvotec.zeropoint8liter.network.model.cart.Carts();
    // When the parser has not been advanced yet, step to the first token so that the START_OBJECT
    // check looks at real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or an array, makes parse return null instead
    // of an empty Carts; skipChildren consumes a nested value so the stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the field name to its value, because parseField reads the current token as the
      // value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, skipping it makes the next nextToken
      // land on the following field name.
      jsonParser.skipChildren();
    }
    // The hook fills in empty display prices and builds cartListItems from buckets, so it has to
    // run after every field is set.
    instance.onParseComplete();
    return instance;
  }

  public void parseField(com.dorvotec.zeropoint8liter.network.model.cart.Carts instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buckets".equals(fieldName)) {
      // A JSON null or any other non-array value sets buckets to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Bucket> collection1 = new ArrayList<Bucket>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own first token, and whatever the element mapper
          // returns is added as it is.
          com.dorvotec.zeropoint8liter.network.model.cart.Bucket mappedObject1 = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_CART_BUCKET__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        instance.setBuckets(collection1);
      } else {
        instance.setBuckets(null);
      }
    } else if ("displayTotalPaymentPrice".equals(fieldName)) {
      // A JSON null gives the default null here, which onParseComplete later replaces with a
      // formatted price.
      instance.displayTotalPaymentPrice = jsonParser.getValueAsString(null);
    } else if ("displayTotalProductPrice".equals(fieldName)) {
      instance.displayTotalProductPrice = jsonParser.getValueAsString(null);
    } else if ("displayTotalShippingPrice".equals(fieldName)) {
      instance.displayTotalShippingPrice = jsonParser.getValueAsString(null);
    } else if ("totalPaymentPrice".equals(fieldName)) {
      // getValueAsDouble yields 0.0 when the value is null or cannot be converted.
      instance.totalPaymentPrice = jsonParser.getValueAsDouble();
    } else if ("totalProductPrice".equals(fieldName)) {
      instance.totalProductPrice = jsonParser.getValueAsDouble();
    } else if ("totalShippingPrice".equals(fieldName)) {
      instance.totalShippingPrice = jsonParser.getValueAsDouble();
    } else {
      // Keys that Carts does not own are handed to the CommonResult mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(com.dorvotec.zeropoint8liter.network.model.cart.Carts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Bucket> lslocalbuckets = object.getBuckets();
    // A null list leaves the key out entirely, and null elements are skipped, so [a, null, b] is
    // written as two objects.
    if (lslocalbuckets != null) {
      jsonGenerator.writeFieldName("buckets");
      jsonGenerator.writeStartArray();
      for (Bucket lslocalbucketselement : lslocalbuckets) {
        if (lslocalbucketselement != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_CART_BUCKET__JSONOBJECTMAPPER.serialize(lslocalbucketselement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getDisplayTotalPaymentPrice() != null) {
      jsonGenerator.writeStringField("displayTotalPaymentPrice", object.getDisplayTotalPaymentPrice());
    }
    if (object.getDisplayTotalProductPrice() != null) {
      jsonGenerator.writeStringField("displayTotalProductPrice", object.getDisplayTotalProductPrice());
    }
    if (object.getDisplayTotalShippingPrice() != null) {
      jsonGenerator.writeStringField("displayTotalShippingPrice", object.getDisplayTotalShippingPrice());
    }
    // The three numeric totals are always written, even as 0.0, because primitive fields cannot be
    // absent.
    jsonGenerator.writeNumberField("totalPaymentPrice", object.getTotalPaymentPrice());
    jsonGenerator.writeNumberField("totalProductPrice", object.getTotalProductPrice());
    jsonGenerator.writeNumberField("totalShippingPrice", object.getTotalShippingPrice());
    // Passing false makes the parent write its fields inside this object rather than opening a new
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
