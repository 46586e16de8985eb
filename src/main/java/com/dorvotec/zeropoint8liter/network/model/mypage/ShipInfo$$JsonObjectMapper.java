/*
 * Maps ShipInfo to and from JSON for LoganSquare, using Jackson's streaming parser and generator.
 * parse walks one JSON object field by field and hands each value to parseField, which stores
 * strings directly and sends shippingStatus and shippingType through two converter instances.
 * serialize writes the same keys back, skipping null strings and leaving the two enum fields to
 * those converters. The converters are static, so every parse and serialize call on any mapper
 * instance shares them.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.ShippingStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ShippingTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShipInfo$$JsonObjectMapper extends JsonMapper<ShipInfo> {
  /**
   * Single converter instance, shared by parseField and serialize for the shippingStatus key.
   */
  protected static final ShippingStatusConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SHIPPINGSTATUSCONVERTER = new ShippingStatusConverter();

  protected static final ShippingTypeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SHIPPINGTYPECONVERTER = new ShippingTypeConverter();

  /**
   * Returns null, after skipping the value, when the input is not a JSON object; a top-level array
   * such as [1,2] therefore yields null, not an empty ShipInfo.
   */
  @Override
  public ShipInfo parse(JsonParser jsonParser) throws IOException {
    ShipInfo instance = new ShipInfo();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and steps to its value. After parseField, skipChildren
    // discards any object or array value that was not consumed, including values under unknown
    // keys, so the next nextToken lands on the following name or the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys must match exactly, and unknown keys are ignored without reading. getValueAsString(null)
   * turns a scalar into text, so "shipCode": 12345 is stored as "12345", while JSON null or an
   * object gives null.
   */
  @Override
  public void parseField(ShipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("receiverAddress".equals(fieldName)) {
      // The three receiver fields are assigned directly because ShipInfo gives them getters but no
      // setters; this works only because both classes share a package.
      instance.receiverAddress = jsonParser.getValueAsString(null);
    }
    else if ("receiverName".equals(fieldName)) {
      instance.receiverName = jsonParser.getValueAsString(null);
    }
    else if ("recevierPhone".equals(fieldName)) {
      instance.recevierPhone = jsonParser.getValueAsString(null);
    }
    else if ("shipCode".equals(fieldName)) {
      instance.setShipCode(jsonParser.getValueAsString(null));
    }
    else if ("shipCompanyId".equals(fieldName)) {
      instance.setShipCompanyId(jsonParser.getValueAsString(null));
    }
    else if ("shipCompanyName".equals(fieldName)) {
      instance.setShipCompanyName(jsonParser.getValueAsString(null));
    }
    else if ("shippingStatus".equals(fieldName)) {
      // The converter reads the current value token itself; what it returns for an unrecognised
      // value is up to the converter.
      instance.setShippingStatus(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SHIPPINGSTATUSCONVERTER.parse(jsonParser));
    }
    else if ("shippingType".equals(fieldName)) {
      instance.setShippingType(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SHIPPINGTYPECONVERTER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ShipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely, so a field that was absent when parsed stays absent when
    // written back.
    if (object.getReceiverAddress() != null) {
      jsonGenerator.writeStringField("receiverAddress", object.getReceiverAddress());
    }
    if (object.getReceiverName() != null) {
      jsonGenerator.writeStringField("receiverName", object.getReceiverName());
    }
    if (object.getRecevierPhone() != null) {
      jsonGenerator.writeStringField("recevierPhone", object.getRecevierPhone());
    }
    if (object.getShipCode() != null) {
      jsonGenerator.writeStringField("shipCode", object.getShipCode());
    }
    if (object.getShipCompanyId() != null) {
      jsonGenerator.writeStringField("shipCompanyId", object.getShipCompanyId());
    }
    if (object.getShipCompanyName() != null) {
      jsonGenerator.writeStringField("shipCompanyName", object.getShipCompanyName());
    }
    // Status and type are passed without a null check; whether a key is written for a null value
    // is left to each converter.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SHIPPINGSTATUSCONVERTER.serialize(object.getShippingStatus(), "shippingStatus", true, jsonGenerator);
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SHIPPINGTYPECONVERTER.serialize(object.getShippingType(), "shippingType", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
