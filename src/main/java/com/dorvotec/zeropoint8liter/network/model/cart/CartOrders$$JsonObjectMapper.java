/*
 * Reads and writes CartOrders JSON, putting its own keys alongside those of CommonResult. parse
 * routes carts and orderAddress through the Carts and ShippingAddress mappers and reads the scalar
 * keys directly. It hands every other key to the CommonResult mapper. After the closing brace it
 * calls OnJsonParseComplete, which fills the derived fields. serialize writes its own keys first
 * and then the parent's keys into the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CartOrders$$JsonObjectMapper extends JsonMapper<CartOrders> {
    /**
     * Shared by every parse and serialize call of this mapper.
     */
    private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
	private static final JsonMapper<Carts> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_CART_CARTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Carts.class);
	private static final JsonMapper<ShippingAddress> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_SHIPPINGADDRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingAddress.class);

@Override
  public CartOrders parse(JsonParser jsonParser) throws IOException {
    CartOrders instance = new CartOrders();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null, so OnJsonParseComplete never runs for
    // it.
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
    // Runs only after every key has been read, because the derived fields depend on carts already
    // being set.
    instance.OnJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(CartOrders instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("carts".equals(fieldName)) {
          instance.carts = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_CART_CARTS__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("certEmail".equals(fieldName)) {
            // The JSON key certEmail fills the email field. A JSON null gives null.
            instance.email = jsonParser.getValueAsString(null);
    }
    else if ("orderAddress".equals(fieldName)) {
          instance.orderAddress = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_SHIPPINGADDRESS__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("requiredCustomsNumber".equals(fieldName)) {
            // If the key is absent, the primitive keeps its default of false.
            instance.requiredCustomsNumber = jsonParser.getValueAsBoolean();
    }
    else if ("senderName".equals(fieldName)) {
            instance.senderName = jsonParser.getValueAsString(null);
    }
    else {
        // Keys not handled above, including unknown ones, go to the CommonResult mapper, which
        // decides whether to keep them.
        parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CartOrders object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

          if (object.carts != null) {
      jsonGenerator.writeFieldName("carts");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_CART_CARTS__JSONOBJECTMAPPER.serialize(object.carts, jsonGenerator, true);
    }
          if (object.email != null) {
      jsonGenerator.writeStringField("certEmail", object.email);
    }
          if (object.orderAddress != null) {
      jsonGenerator.writeFieldName("orderAddress");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SHIPPING_SHIPPINGADDRESS__JSONOBJECTMAPPER.serialize(object.orderAddress, jsonGenerator, true);
    }
          // The primitive is always written, even when false, unlike the nullable fields around
          // it, which are omitted when null.
          jsonGenerator.writeBooleanField("requiredCustomsNumber", object.requiredCustomsNumber);
          if (object.senderName != null) {
      jsonGenerator.writeStringField("senderName", object.senderName);
    }
    // Passing false keeps the parent's keys inside this object instead of opening a second one.
    // This mapper never writes deliveryType, purchasableProductCartIds or salesDiv.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
