/*
 * Converts a permissions response object between JSON and FacebookPermissions, reading and writing
 * only its "data" array. Each array element is handed to the single-entry mapper kept in a static
 * field. Once the object ends, buildPermissions derives the granted permission names from the
 * parsed list. serialize mirrors this: it writes "data" only when the list is non-null and drops
 * null elements.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.facebook;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FacebookLinker$FacebookPermissions$$JsonObjectMapper extends JsonMapper<FacebookLinker.FacebookPermissions> {
  /**
   * Looked up once when this class loads and reused for every element in both parse and serialize.
   */
  private static final JsonMapper<FacebookLinker.FacebookPermissionState> COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_FACEBOOK_FACEBOOKLINKER_FACEBOOKPERMISSIONSTATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(FacebookLinker.FacebookPermissionState.class);

  @Override
  public FacebookLinker.FacebookPermissions parse(JsonParser jsonParser) throws IOException {
    FacebookLinker.FacebookPermissions instance = new FacebookLinker.FacebookPermissions();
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
      jsonParser.skipChildren();
    }
    // Runs after the loop so that data is complete before the granted names are derived from it.
    instance.buildPermissions();
    return instance;
  }

  @Override
  public void parseField(FacebookLinker.FacebookPermissions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Any other value for "data", such as null or an object, sets data to null rather than an
      // empty list; for an object, the outer loop's skipChildren then passes over it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FacebookLinker.FacebookPermissionState> collection1 = new ArrayList<FacebookLinker.FacebookPermissionState>();
        // Each nextToken lands on the next element's START_OBJECT, which the element mapper reads
        // through its END_OBJECT; an element that is not an object adds a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_FACEBOOK_FACEBOOKLINKER_FACEBOOKPERMISSIONSTATE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    }
  }

  @Override
  public void serialize(FacebookLinker.FacebookPermissions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Nothing is written for "data" when the list is null, so an instance with no list serializes
    // as an empty object.
    List<FacebookLinker.FacebookPermissionState> lslist = object.data;
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (FacebookLinker.FacebookPermissionState lslistItem : lslist) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (lslistItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_FACEBOOK_FACEBOOKLINKER_FACEBOOKPERMISSIONSTATE__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
