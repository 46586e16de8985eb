/*
 * Converts one DeliveryStep tracking entry to and from JSON. It maps the server's kind,
 * timeString, telno2 and telno to content, date, deliveryDeriverContactNumber and
 * representContactNumber, while where keeps its name. parse reads a single object through
 * parseField; serialize writes each non-null field back under the server names.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare JSON mapper for {@link DeliveryStep}
 */
public final class DeliveryStep$$JsonObjectMapper extends JsonMapper<DeliveryStep> {

  @Override
  public DeliveryStep parse(JsonParser jsonParser) throws IOException {
    DeliveryStep instance = new DeliveryStep();
    // From a fresh parser one token is read first; as an array element, the parser already sits on
    // the element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object elements, such as a JSON null inside trackingDetails, are skipped and returned as
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unknown names pass through parseField untouched, and skipChildren steps over their value
    // when it is an object or array.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // This type has no post-parse hook, so the instance is returned exactly as the fields left it.
    return instance;
  }

  @Override
  public void parseField(DeliveryStep instance, String fieldName, JsonParser jsonParser) throws IOException {
    // All five fields are read with getValueAsString(null), so JSON null or a container value
    // leaves the field null.
    if ("kind".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("timeString".equals(fieldName)) {
      instance.date = jsonParser.getValueAsString(null);
    } else if ("telno2".equals(fieldName)) {
      instance.deliveryDeriverContactNumber = jsonParser.getValueAsString(null);
    } else if ("telno".equals(fieldName)) {
      instance.representContactNumber = jsonParser.getValueAsString(null);
    } else if ("where".equals(fieldName)) {
      instance.where = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DeliveryStep object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so a step parsed from an object holding only kind serializes back
    // to that single field.
    if (object.getContent() != null) {
      jsonGenerator.writeStringField("kind", object.getContent());
    }
    if (object.getDate() != null) {
      jsonGenerator.writeStringField("timeString", object.getDate());
    }
    if (object.getDeliveryDeriverContactNumber() != null) {
      jsonGenerator.writeStringField("telno2", object.getDeliveryDeriverContactNumber());
    }
    if (object.getRepresentContactNumber() != null) {
      jsonGenerator.writeStringField("telno", object.getRepresentContactNumber());
    }
    if (object.getWhere() != null) {
      jsonGenerator.writeStringField("where", object.getWhere());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
