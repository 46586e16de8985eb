/*
 * Converts between JSON objects and Ask instances. parse steps through the object's fields and
 * hands each to parseField, which matches the key against Ask's eleven fields and writes them
 * directly. Unknown keys are ignored, since there is no parent mapper, and parse skips any nested
 * content they carry. Both image lists go through the Image mapper one element at a time.
 * serialize writes keys in alphabetical order, leaving out null strings and lists but always
 * writing the two long fields.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Ask$$JsonObjectMapper extends JsonMapper<Ask> {

  private static final JsonMapper<Image> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);

  @Override
  public Ask parse(JsonParser jsonParser) throws IOException {
    Ask instance = new Ask();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as JSON null yields null rather than an empty Ask; an array is
      // skipped whole first.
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
  public void parseField(Ask instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("askId".equals(fieldName)) {
      // getValueAsString(null) stores null for a JSON null, object or array value; numbers and
      // booleans come back as their text.
      instance.askId = jsonParser.getValueAsString(null);
    } else if ("campaignId".equals(fieldName)) {
      instance.campaignId = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("createdAt".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or non-numeric text, so a bad createdAt reads the
      // same as an absent one.
      instance.createdAt = jsonParser.getValueAsLong();
    } else if ("images".equals(fieldName)) {
      // Only a JSON array builds a new list; any other value, JSON null included, sets images to
      // null. Each element is parsed by the Image mapper while the parser sits on that element's
      // first token.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Image> collection1 = new ArrayList<Image>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.images = collection1;
      } else {
        instance.images = null;
      }
    } else if ("replyAt".equals(fieldName)) {
      instance.replyAt = jsonParser.getValueAsLong();
    } else if ("replyContent".equals(fieldName)) {
      instance.replyContent = jsonParser.getValueAsString(null);
    } else if ("replyImages".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Image> collection1 = new ArrayList<Image>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.replyImages = collection1;
      } else {
        instance.replyImages = null;
      }
    } else if ("statusCode".equals(fieldName)) {
      instance.statusCode = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Ask object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted, so after a round trip a missing key and a JSON null both come back
    // as null.
    if (object.askId != null) {
      jsonGenerator.writeStringField("askId", object.askId);
    }
    if (object.campaignId != null) {
      jsonGenerator.writeStringField("campaignId", object.campaignId);
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    // The long fields have no null state and are always written, 0 included.
    jsonGenerator.writeNumberField("createdAt", object.createdAt);
    List<Image> lslocal = object.images;
    if (lslocal != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();
      for (Image element1 : lslocal) {
        // Null entries are dropped, so a list holding [img, null] is written as a one-element
        // array.
        if (element1 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("replyAt", object.replyAt);
    if (object.replyContent != null) {
      jsonGenerator.writeStringField("replyContent", object.replyContent);
    }
    List<Image> lslocal1 = object.replyImages;
    if (lslocal1 != null) {
      jsonGenerator.writeFieldName("replyImages");
      jsonGenerator.writeStartArray();
      for (Image element2 : lslocal1) {
        if (element2 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.statusCode != null) {
      jsonGenerator.writeStringField("statusCode", object.statusCode);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
