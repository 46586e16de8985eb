/*
 * Converts ExchangeRefundDetail objects to and from JSON using LoganSquare's Jackson streaming
 * API. parse checks for an opening object, then walks its fields one at a time and hands each to
 * parseField, which matches the key and calls the matching setter. Keys it does not recognise are
 * skipped. serialize writes the same keys back and leaves out null strings, timestamps and the
 * images list. The three enum fields go through their type converters and the images list goes
 * through the shared Image mapper. The converters and the mapper are static and are created once
 * for the class.
 */
package com.dorvotec.zeropoint8liter.network.model.trynow;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExchangeRefundDetail$$JsonObjectMapper extends JsonMapper<ExchangeRefundDetail> {
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.ExchangeRefundReasonConverter EXCHANGE_REFUND_REASON_CONVERTER = new com.dorvotec.zeropoint8liter.network.typeconverter.ExchangeRefundReasonConverter();
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.ExchangeRefundStepConverter EXCHANGE_REFUND_STEP_CONVERTER = new com.dorvotec.zeropoint8liter.network.typeconverter.ExchangeRefundStepConverter();
  protected static final com.dorvotec.zeropoint8liter.network.typeconverter.CsTypeConverter CS_TYPE_CONVERTER = new com.dorvotec.zeropoint8liter.network.typeconverter.CsTypeConverter();
  /**
   * Mapper for the nested Image elements, looked up once from LoganSquare's registry.
   */
  private static final JsonMapper<Image> IMAGE_MAPPER = LoganSquare.mapperFor(Image.class);

  /**
   * Returns null rather than an empty object when the input is not an object, for example a JSON
   * null or an array. In that case the instance created below is discarded.
   */
  public ExchangeRefundDetail parse(JsonParser jsonParser) throws IOException {
    ExchangeRefundDetail instance = new ExchangeRefundDetail();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // on this value, as when an enclosing mapper calls in, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each turn the loop reads a field name, moves onto its value, and lets parseField consume
    // that value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of any value parseField did not read, such as an object or array
      // under an unknown key, so the next nextToken lands on the following field name. After
      // images the parser sits on END_ARRAY, and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * An unknown field name falls through every branch and leaves the instance unchanged.
   */
  public void parseField(ExchangeRefundDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address1".equals(fieldName)) {
      // getValueAsString(null) gives the text of a scalar value and null for a JSON null, an
      // object or an array.
      instance.setAddress1(jsonParser.getValueAsString(null));
    } else if ("address2".equals(fieldName)) {
      instance.setAddress2(jsonParser.getValueAsString(null));
    } else if ("completedAt".equals(fieldName)) {
      // An explicit JSON null stays null. Any other value is read as a long, and Jackson returns 0
      // for a value it can't convert, such as a non-numeric string.
      instance.setCompletedAt(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
    } else if ("confirmedAt".equals(fieldName)) {
      instance.setConfirmedAt(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
    } else if ("createdAt".equals(fieldName)) {
      instance.setCreatedAt(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("images".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets images to null instead of an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Image> collection1 = new ArrayList<Image>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
           // Each turn leaves the parser on an element's first token, so the Image mapper reads
           // exactly one element per call.
           collection1.add(IMAGE_MAPPER.parse(jsonParser));
        }
        instance.setImages(collection1);
      } else {
        instance.setImages(null);
      }
    } else if ("receiverName".equals(fieldName)) {
      instance.setReceiverName(jsonParser.getValueAsString(null));
    } else if ("selectedReason".equals(fieldName)) {
      // The converter reads the current value and decides which enum constant it becomes.
      instance.setSelectedReason(EXCHANGE_REFUND_REASON_CONVERTER.parse(jsonParser));
    } else if ("shipCode".equals(fieldName)) {
      instance.setShipCode(jsonParser.getValueAsString(null));
    } else if ("shipCompanyName".equals(fieldName)) {
      instance.setShipCompanyName(jsonParser.getValueAsString(null));
    } else if ("step".equals(fieldName)) {
      instance.setStep(EXCHANGE_REFUND_STEP_CONVERTER.parse(jsonParser));
    } else if ("type".equals(fieldName)) {
      instance.setType(CS_TYPE_CONVERTER.parse(jsonParser));
    } else if ("zipCode".equals(fieldName)) {
      instance.setZipCode(jsonParser.getValueAsString(null));
    }
  }

  /**
   * writeStartAndEnd is false when the caller has already opened the enclosing object and wants
   * these fields written into it. Keys are written in the same alphabetical order that parseField
   * checks them.
   */
  public void serialize(ExchangeRefundDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely, so parsing the output gives null for them again.
    if (object.getAddress1() != null) {
      jsonGenerator.writeStringField("address1", object.getAddress1());
    }
    if (object.getAddress2() != null) {
      jsonGenerator.writeStringField("address2", object.getAddress2());
    }
    if (object.getCompletedAt() != null) {
      jsonGenerator.writeNumberField("completedAt", object.getCompletedAt());
    }
    if (object.getConfirmedAt() != null) {
      jsonGenerator.writeNumberField("confirmedAt", object.getConfirmedAt());
    }
    if (object.getCreatedAt() != null) {
      jsonGenerator.writeNumberField("createdAt", object.getCreatedAt());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    List<Image> lslist = object.getImages();
    if (lslist != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();
      // Null list entries are dropped, so the written array can be shorter than the list.
      for (Image lslistitem : lslist) {
        if (lslistitem != null) {
          IMAGE_MAPPER.serialize(lslistitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getReceiverName() != null) {
      jsonGenerator.writeStringField("receiverName", object.getReceiverName());
    }
    // Enum fields are always passed to their converter, whether null or not. The true flag asks
    // the converter to write the field name as well as the value.
    EXCHANGE_REFUND_REASON_CONVERTER.serialize(object.getSelectedReason(), "selectedReason", true, jsonGenerator);
    if (object.getShipCode() != null) {
      jsonGenerator.writeStringField("shipCode", object.getShipCode());
    }
    if (object.getShipCompanyName() != null) {
      jsonGenerator.writeStringField("shipCompanyName", object.getShipCompanyName());
    }
    EXCHANGE_REFUND_STEP_CONVERTER.serialize(object.getStep(), "step", true, jsonGenerator);
    CS_TYPE_CONVERTER.serialize(object.getType(), "type", true, jsonGenerator);
    if (object.getZipCode() != null) {
      jsonGenerator.writeStringField("zipCode", object.getZipCode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
