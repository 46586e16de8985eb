/*
 * Converts SalesOption to and from JSON, handing each element of its two list fields to the
 * OptionInfo and SalesOptionDetail mappers looked up from LoganSquare. parse walks the object key
 * by key through parseField. For a list key, parseField builds a new ArrayList by parsing element
 * objects until the array closes. serialize always writes id, writes the strings only when they
 * are non-null, and writes each list only when it is non-null, dropping null elements.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class SalesOption$$JsonObjectMapper extends JsonMapper<SalesOption> {
  /**
   * Both element mappers are resolved once when the class loads and reused for every element.
   */
  private static final JsonMapper<OptionInfo> ORG_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_OPTIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(OptionInfo.class);
  private static final JsonMapper<SalesOptionDetail> ORG_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_SALESOPTIONDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SalesOptionDetail.class);

  @Override
  public SalesOption parse(JsonParser jsonParser) throws IOException {
    SalesOption instance = new SalesOption();
    // Advances a parser that has not started yet; a caller-positioned parser is used as is.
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
      // Skips any nested value left unread, such as one under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SalesOption instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("optionImages".equals(fieldName)) {
      // A JSON null or any other non-array value sets the list to null rather than to an empty
      // list; only [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OptionInfo> collection1 = new ArrayList<OptionInfo>();
        // Each nextToken moves onto an element, and the element mapper's parse must end on that
        // element's last token so the loop can stop at the array's END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(ORG_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_OPTIONINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.optionImages = collection1;
      } else {
        instance.optionImages = null;
      }
    } else if ("placeholder".equals(fieldName)) {
      instance.placeholder = jsonParser.getValueAsString(null);
    } else if ("salesOptionDetails".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SalesOptionDetail> collection1 = new ArrayList<SalesOptionDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(ORG_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_SALESOPTIONDETAIL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.salesOptionDetails = collection1;
      } else {
        instance.salesOptionDetails = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SalesOption object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is written even when it is 0, so an unset id reads back as 0.
    jsonGenerator.writeNumberField("id", object.id);
    java.util.List<OptionInfo> lslocaloptionImages = object.optionImages;
    if (lslocaloptionImages != null) {
      jsonGenerator.writeFieldName("optionImages");
      jsonGenerator.writeStartArray();
      for (OptionInfo element : lslocaloptionImages) {
        // Null elements are dropped, so a list [a, null, b] is written as two objects and parses
        // back as a two-element list.
        if (element != null) {
          ORG_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_OPTIONINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.placeholder != null) {
      jsonGenerator.writeStringField("placeholder", object.placeholder);
    }
    java.util.List<SalesOptionDetail> lslocalsalesOptionDetails = object.salesOptionDetails;
    // A null list omits the key entirely, and because parseField then never runs for it, the field
    // reads back as null.
    if (lslocalsalesOptionDetails != null) {
      jsonGenerator.writeFieldName("salesOptionDetails");
      jsonGenerator.writeStartArray();
      for (SalesOptionDetail element : lslocalsalesOptionDetails) {
        if (element != null) {
          ORG_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_SALESOPTIONDETAIL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
