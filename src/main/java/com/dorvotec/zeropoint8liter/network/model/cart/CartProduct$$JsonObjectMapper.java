/*
 * Converts CartProduct to and from JSON with the Jackson streaming parser and generator, as a
 * LoganSquare JsonMapper. parse walks the tokens of one JSON object and passes each name and value
 * to parseField, which assigns the matching field of a fresh CartProduct. serialize writes the
 * fields back in alphabetical order. Both directions share static helpers: two converters built
 * once, an Image mapper for the nested image object, and a DeliveryType converter that is looked
 * up lazily. Fields the JSON leaves out keep the defaults set by CartProduct's constructor and
 * field initializers.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.BuyDivConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SalesStatusConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Writes CartProduct's package-private fields directly, so it must stay in CartProduct's package.
 */
public final class CartProduct$$JsonObjectMapper extends JsonMapper<CartProduct> {
  /**
   * Starts null and is filled on first use by getDeliveryTypeConverter, which both parse and
   * serialize call.
   */
  private static TypeConverter<ApiEnums.DeliveryType> deliveryTypeConverter;
  /**
   * Same converter class as the one named in CartProduct's salesStatus annotation; built once and
   * shared by every call.
   */
  protected static final SalesStatusConverter salesStatusConverter = new SalesStatusConverter();
  protected static final BuyDivConverter buyDivConverter = new BuyDivConverter();
  /**
   * Resolved once when the class loads; reading and writing of the nested "image" object are
   * handed to it.
   */
  private static final JsonMapper<Image> imageMapper = LoganSquare.mapperFor(Image.class);

  @Override
  public CartProduct parse(JsonParser jsonParser) throws IOException {
    CartProduct cartProduct = new CartProduct();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one. A parser already placed on a value by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar in place of the object is skipped as a whole, so the caller's
    // parser stays in step after the null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, because parseField reads the current token as
      // the value.
      jsonParser.nextToken();
      parseField(cartProduct, fieldName, jsonParser);
      // When the value is an object or array that parseField did not read, such as an unknown
      // field, this skips the whole subtree. After a scalar, or after imageMapper has consumed the
      // image object, it does nothing.
      jsonParser.skipChildren();
    }
    return cartProduct;
  }

  @Override
  public void parseField(CartProduct cartProduct, String fieldName, JsonParser jsonParser) throws IOException {
    if ("addedAt".equals(fieldName)) {
      cartProduct.addedAt = jsonParser.getValueAsLong();
    } else if ("campaignId".equals(fieldName)) {
      cartProduct.campaignId = jsonParser.getValueAsString(null);
    } else if ("checked".equals(fieldName)) {
      cartProduct.checked = jsonParser.getValueAsBoolean();
    } else if ("contentId".equals(fieldName)) {
      cartProduct.contentId = jsonParser.getValueAsString(null);
    } else if ("deliveryType".equals(fieldName)) {
      // DeliveryType has no converter named here, so the one registered with LoganSquare is
      // fetched on first use.
      cartProduct.deliveryType = getDeliveryTypeConverter().parse(jsonParser);
    } else if ("deliveryTypeLabel".equals(fieldName)) {
      cartProduct.deliveryTypeLabel = jsonParser.getValueAsString(null);
    } else if ("discountRate".equals(fieldName)) {
      // Only the wrapper-typed fields test for VALUE_NULL first. "discountRate": 15 gives 15L and
      // "discountRate": null gives null, whereas the same null for "salesId" gives 0.
      cartProduct.discountRate = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("displayBaseShippingPrice".equals(fieldName)) {
      cartProduct.displayBaseShippingPrice = jsonParser.getValueAsString(null);
    } else if ("displayDiscountPrice".equals(fieldName)) {
      cartProduct.displayDiscountPrice = jsonParser.getValueAsString(null);
    } else if ("displayDiscountShippingPrice".equals(fieldName)) {
      cartProduct.displayDiscountShippingPrice = jsonParser.getValueAsString(null);
    } else if ("displayPayShippingPrice".equals(fieldName)) {
      cartProduct.displayPayShippingPrice = jsonParser.getValueAsString(null);
    } else if ("displaySalesPrice".equals(fieldName)) {
      cartProduct.displaySalesPrice = jsonParser.getValueAsString(null);
    } else if ("displayTotalOriginPrice".equals(fieldName)) {
      cartProduct.displayTotalOriginPrice = jsonParser.getValueAsString(null);
    } else if ("displayUnitPrice".equals(fieldName)) {
      cartProduct.displayUnitPrice = jsonParser.getValueAsString(null);
    } else if ("freeShipping".equals(fieldName)) {
      cartProduct.freeShipping = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("id".equals(fieldName)) {
      cartProduct.id = jsonParser.getValueAsLong();
    } else if ("image".equals(fieldName)) {
      // The parser is on the image's START_OBJECT; imageMapper reads through to its END_OBJECT.
      cartProduct.image = imageMapper.parse(jsonParser);
    } else if ("maxLimit".equals(fieldName)) {
      cartProduct.maxLimit = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("name".equals(fieldName)) {
      cartProduct.name = jsonParser.getValueAsString(null);
    } else if ("productId".equals(fieldName)) {
      cartProduct.productId = jsonParser.getValueAsString(null);
    } else if ("quantity".equals(fieldName)) {
      cartProduct.quantity = jsonParser.getValueAsInt();
    } else if ("salesDiv".equals(fieldName)) {
      cartProduct.salesDiv = buyDivConverter.parse(jsonParser);
    } else if ("salesId".equals(fieldName)) {
      cartProduct.salesId = jsonParser.getValueAsLong();
    } else if ("salesOptionDetailId".equals(fieldName)) {
      cartProduct.salesOptionDetailId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("salesOptionName".equals(fieldName)) {
      cartProduct.salesOptionName = jsonParser.getValueAsString(null);
    } else if ("salesPrice".equals(fieldName)) {
      cartProduct.salesPrice = jsonParser.getValueAsDouble();
    } else if ("salesStatus".equals(fieldName)) {
      cartProduct.salesStatus = salesStatusConverter.parse(jsonParser);
    } else if ("shippingBundled".equals(fieldName)) {
      cartProduct.shippingBundled = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(CartProduct object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are always written. Reference fields are written only when non-null, so a
    // null is left out of the output instead of being written as JSON null.
    jsonGenerator.writeNumberField("addedAt", object.addedAt);
    if (object.campaignId != null) {
      jsonGenerator.writeStringField("campaignId", object.campaignId);
    }
    jsonGenerator.writeBooleanField("checked", object.checked);
    if (object.contentId != null) {
      jsonGenerator.writeStringField("contentId", object.contentId);
    }
    if (object.deliveryType != null) {
      // The converter is given the field name and writes the name and the value itself.
      getDeliveryTypeConverter().serialize(object.deliveryType, "deliveryType", true, jsonGenerator);
    }
    if (object.deliveryTypeLabel != null) {
      jsonGenerator.writeStringField("deliveryTypeLabel", object.deliveryTypeLabel);
    }
    if (object.discountRate != null) {
      jsonGenerator.writeNumberField("discountRate", object.discountRate);
    }
    if (object.displayBaseShippingPrice != null) {
      jsonGenerator.writeStringField("displayBaseShippingPrice", object.displayBaseShippingPrice);
    }
    if (object.displayDiscountPrice != null) {
      jsonGenerator.writeStringField("displayDiscountPrice", object.displayDiscountPrice);
    }
    if (object.displayDiscountShippingPrice != null) {
      jsonGenerator.writeStringField("displayDiscountShippingPrice", object.displayDiscountShippingPrice);
    }
    if (object.displayPayShippingPrice != null) {
      jsonGenerator.writeStringField("displayPayShippingPrice", object.displayPayShippingPrice);
    }
    if (object.displaySalesPrice != null) {
      jsonGenerator.writeStringField("displaySalesPrice", object.displaySalesPrice);
    }
    if (object.displayTotalOriginPrice != null) {
      jsonGenerator.writeStringField("displayTotalOriginPrice", object.displayTotalOriginPrice);
    }
    if (object.displayUnitPrice != null) {
      jsonGenerator.writeStringField("displayUnitPrice", object.displayUnitPrice);
    }
    if (object.freeShipping != null) {
      jsonGenerator.writeBooleanField("freeShipping", object.freeShipping);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.image != null) {
      jsonGenerator.writeFieldName("image");
      // The field name is written here. Passing true makes imageMapper write the braces of the
      // nested object.
      imageMapper.serialize(object.image, jsonGenerator, true);
    }
    if (object.maxLimit != null) {
      jsonGenerator.writeNumberField("maxLimit", object.maxLimit);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.productId != null) {
      jsonGenerator.writeStringField("productId", object.productId);
    }
    jsonGenerator.writeNumberField("quantity", object.quantity);
    // salesDiv and salesStatus go to their converters with no null check, unlike the other
    // reference fields.
    buyDivConverter.serialize(object.salesDiv, "salesDiv", true, jsonGenerator);
    jsonGenerator.writeNumberField("salesId", object.salesId);
    if (object.salesOptionDetailId != null) {
      jsonGenerator.writeNumberField("salesOptionDetailId", object.salesOptionDetailId);
    }
    if (object.salesOptionName != null) {
      jsonGenerator.writeStringField("salesOptionName", object.salesOptionName);
    }
    jsonGenerator.writeNumberField("salesPrice", object.salesPrice);
    salesStatusConverter.serialize(object.salesStatus, "salesStatus", true, jsonGenerator);
    jsonGenerator.writeBooleanField("shippingBundled", object.shippingBundled);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looks the converter up on the first call and keeps it in the static field for every later
   * call.
   */
  private static final TypeConverter<ApiEnums.DeliveryType> getDeliveryTypeConverter() {
    if (deliveryTypeConverter == null) {
      deliveryTypeConverter = LoganSquare.typeConverterFor(ApiEnums.DeliveryType.class);
    }
    return deliveryTypeConverter;
  }
}
