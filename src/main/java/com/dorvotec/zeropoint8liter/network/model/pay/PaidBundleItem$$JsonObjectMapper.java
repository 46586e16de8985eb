/*
 * Reads and writes PaidBundleItem as a flat JSON object with no superclass fields. parse requires
 * a START_OBJECT, then walks the fields, and parseField sets each of the eight known fields by
 * name. An unknown name matches no branch and is ignored, and skipChildren in parse then drops any
 * nested value it had. serialize omits null reference fields but always writes the three
 * primitives, so an item parsed without orderDetailId, price or quantity is written back with 0
 * for each.
 */
package com.dorvotec.zeropoint8liter.network.model.pay;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonToken;

public final class PaidBundleItem$$JsonObjectMapper extends JsonMapper<PaidBundleItem> {

  @Override
  public PaidBundleItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    PaidBundleItem instance = new PaidBundleItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and null is returned, so callers must expect null for a JSON
    // null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed mainly for ignored fields whose value is an array or object: it moves the parser to
      // that value's end so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    
    return instance;
  }


  @Override
  public void parseField(PaidBundleItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("campaignId".equals(fieldName)) {
      // Boxed so that a JSON null stays null instead of becoming 0.
      instance.campaignId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("displayOrderPrice".equals(fieldName)) {
      // The null default is returned for JSON null, objects and arrays, while scalar values such
      // as a number come back as their text.
      instance.displayOrderPrice = jsonParser.getValueAsString(null);
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("option".equals(fieldName)) {
      instance.option = jsonParser.getValueAsString(null);
    } else if ("orderDetailId".equals(fieldName)) {
      instance.orderDetailId = jsonParser.getValueAsLong();
    } else if ("price".equals(fieldName)) {
      // A value that cannot be read as a number yields 0.0 rather than an error.
      instance.price = jsonParser.getValueAsDouble();
    } else if ("quantity".equals(fieldName)) {
      instance.quantity = jsonParser.getValueAsInt();
    }
  }


  @Override
  public void serialize(PaidBundleItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("campaignId", object.campaignId);
    }
    if (object.displayOrderPrice != null) {
      jsonGenerator.writeStringField("displayOrderPrice", object.displayOrderPrice);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.option != null) {
      jsonGenerator.writeStringField("option", object.option);
    }
    // Written unconditionally because primitives have no null state.
    jsonGenerator.writeNumberField("orderDetailId", object.orderDetailId);
    jsonGenerator.writeNumberField("price", object.price);
    jsonGenerator.writeNumberField("quantity", object.quantity);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
