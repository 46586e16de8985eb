/*
 * Converts the address-list result to and from JSON. The orderAddressList key is handled here,
 * each element going through the ShippingAddress mapper; every other key, and the inherited fields
 * on output, go to the CommonResult mapper, so one JSON object holds both.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class ShippingAddresses$$JsonObjectMapper extends JsonMapper<ShippingAddresses> {
  /**
   * Both mappers are looked up from LoganSquare once, when this class is loaded.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  private static final JsonMapper<ShippingAddress> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_SHIPPINGADDRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingAddress.class);

  @Override
  public ShippingAddresses parse(JsonParser jsonParser) throws IOException {
    ShippingAddresses instance = new ShippingAddresses();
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
  public void parseField(ShippingAddresses instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("orderAddressList".equals(fieldName)) {
      // Anything but an array, including a JSON null, sets the list to null rather than to an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShippingAddress> collection = new ArrayList<ShippingAddress>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element starts on its own token; a non-object element such as null makes the
          // address mapper return null, which is still added, so [{...}, null] yields two entries.
          collection.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_SHIPPINGADDRESS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.shippingAddresses = collection;
      } else {
        instance.shippingAddresses = null;
      }
    } else {
      // Keys this class does not own, known or not, are passed to CommonResult's mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShippingAddresses object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    ArrayList<ShippingAddress> lslocalshippingAddresses = object.getShippingAddresses();
    // A null list omits the key, while null elements are skipped, so a list of three with one null
    // writes an array of two objects.
    if (lslocalshippingAddresses != null) {
      jsonGenerator.writeFieldName("orderAddressList");
      jsonGenerator.writeStartArray();
      for (ShippingAddress shippingaddressesElement : lslocalshippingAddresses) {
        if (shippingaddressesElement != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_SHIPPINGADDRESS__JSONOBJECTMAPPER.serialize(shippingaddressesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes CommonResult's fields join this object instead of opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
