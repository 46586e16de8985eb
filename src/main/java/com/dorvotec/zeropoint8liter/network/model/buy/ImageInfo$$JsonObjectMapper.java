/*
 * Converts ImageInfo objects to and from JSON using LoganSquare on top of the Jackson streaming
 * parser and generator. parse walks the keys of one JSON object and hands each value to
 * parseField, which fills the two description lists through the shared ImageDescription mapper and
 * reads url as a string. After the closing brace it calls the model's parse-complete hook so
 * derived state is built. serialize writes the same three keys back and leaves out null fields and
 * null list elements.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImageInfo$$JsonObjectMapper extends JsonMapper<ImageInfo> {

  /**
   * Looked up once and reused for every element of both description arrays, in parsing and in
   * serializing.
   */
  private static final JsonMapper<ImageDescription> IMAGE_DESCRIPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ImageDescription.class);

  @Override
  public ImageInfo parse(JsonParser jsonParser) throws IOException {
    ImageInfo instance = new ImageInfo();
    // A parser that has not been advanced yet has no current token, so it is moved once to reach
    // the first token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a number, is skipped together with its
    // children and yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, so parseField always starts on the value's first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the key was unknown and its value was an object or array, this skips to that value's
      // end so the next loop step lands on the next key; on scalars and already-consumed arrays it
      // does nothing.
      jsonParser.skipChildren();
    }
    // Runs only on the object path, so the derived copies and the url suffix exist on every
    // instance this method returns.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(ImageInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("headDescriptions".equals(fieldName)) {
      // A non-array value, JSON null included, leaves the list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ImageDescription> collection1 = new ArrayList<ImageDescription>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // Each element goes through the nested mapper; an element that is not an object comes
            // back as null and is still added.
            collection1.add(IMAGE_DESCRIPTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.headDescriptions = collection1;
      } else {
        instance.headDescriptions = null;
      }
    } else if ("subDescriptions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ImageDescription> collection1 = new ArrayList<ImageDescription>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            collection1.add(IMAGE_DESCRIPTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.subDescriptions = collection1;
      } else {
        instance.subDescriptions = null;
      }
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ImageInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ImageDescription> lsubDescriptions = object.headDescriptions;
    if (lsubDescriptions != null) {
      jsonGenerator.writeFieldName("headDescriptions");
      jsonGenerator.writeStartArray();
      for (ImageDescription element : lsubDescriptions) {
        // Null elements are dropped, so a list holding [a, null] is written as a one-element
        // array.
        if (element != null) {
          IMAGE_DESCRIPTION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ImageDescription> lsubDescriptions2 = object.subDescriptions;
    if (lsubDescriptions2 != null) {
      jsonGenerator.writeFieldName("subDescriptions");
      jsonGenerator.writeStartArray();
      for (ImageDescription element2 : lsubDescriptions2) {
        if (element2 != null) {
          IMAGE_DESCRIPTION__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The url is written as stored, including anything onParseComplete appended to it.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
