/*
 * Reads and writes ProductImage with Jackson's streaming parser and generator for LoganSquare.
 * parse walks one JSON object key by key and hands each value to parseField, then calls
 * appendSizeSuffix so a non-empty url gets "640" appended. parseField fills the two string lists
 * and url and ignores any other key. serialize writes the same three keys back and skips any that
 * are null.
 */
package com.dorvotec.zeropoint8liter.v2.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProductImage$$JsonObjectMapper extends JsonMapper<ProductImage> {
  @Override
  public ProductImage parse(JsonParser jsonParser) throws IOException {
    ProductImage instance = new ProductImage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, JSON null included, is skipped and yields null, not an empty
    // ProductImage.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested value of an ignored key; after a list is read the parser already sits on
      // END_ARRAY, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    // Runs after the last key, so the suffix is added once whatever the key order: "img/3_"
    // becomes "img/3_640".
    instance.appendSizeSuffix();
    return instance;
  }

  @Override
  public void parseField(ProductImage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("headDescriptions".equals(fieldName)) {
      // A JSON null or other non-array value leaves the list null, not empty; null elements inside
      // the array are kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.headCopies = collection;
      } else {
        instance.headCopies = null;
      }
    } else if ("subDescriptions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.subCopies = collection;
      } else {
        instance.subCopies = null;
      }
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProductImage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null lists and a null url are left out; null entries in a list are dropped, so ["a", null]
    // comes back as ["a"].
    List<String> lslist = object.headCopies;
    if (lslist != null) {
      jsonGenerator.writeFieldName("headDescriptions");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> lslist1 = object.subCopies;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("subDescriptions");
      jsonGenerator.writeStartArray();
      for (String lslist1Item : lslist1) {
        if (lslist1Item != null) {
          jsonGenerator.writeString(lslist1Item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
