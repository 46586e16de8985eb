/*
 * Maps one Instagram media JSON object to and from InstagramMediaData, handing caption, user,
 * images and videos to the mappers of their own types and reading link and tags directly. parse
 * walks the object's fields one at a time, lets parseField fill each known one, skips everything
 * else, and only then calls resolveDerivedFields so the flat fields see the finished nested
 * objects. serialize writes the same JSON keys back and leaves out any that are null; the derived
 * fields have no key and are not written.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class InstagramMediaData$$JsonObjectMapper extends JsonMapper<InstagramMediaData> {
  /**
   * One mapper instance serves both the "images" and "videos" keys, since both hold the same
   * standard-resolution shape.
   */
  private static final JsonMapper<InstagramMediaData.InstagramStandardResolutionData> COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMSTANDARDRESOLUTIONDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(InstagramMediaData.InstagramStandardResolutionData.class);

  private static final JsonMapper<InstagramMediaData.InstagramCaption> COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMCAPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(InstagramMediaData.InstagramCaption.class);

  private static final JsonMapper<InstagramMediaData.User> COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(InstagramMediaData.User.class);

  /**
   * Accepts a parser either before its first token or already on the object's opening brace; any
   * other start token, for example JSON null, is skipped and null is returned, so a non-object
   * media value reads as null rather than an empty item.
   */
  @Override
  public InstagramMediaData parse(JsonParser jsonParser) throws IOException {
    InstagramMediaData object = new InstagramMediaData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If parseField did not consume an object or array value, such as an unknown key holding
      // {...}, this jumps past it so the loop resumes at the next field name; for scalars or
      // values already consumed it does nothing.
      jsonParser.skipChildren();
    }
    // Runs after every field is read, so the order of keys in the JSON does not affect the
    // flattened fields.
    object.resolveDerivedFields();
    return object;
  }

  /**
   * Unknown field names fall through all branches and are left to the caller's skipChildren.
   */
  @Override
  public void parseField(InstagramMediaData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("caption".equals(fieldName)) {
      object.caption = COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMCAPTION__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("images".equals(fieldName)) {
      object.images = COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMSTANDARDRESOLUTIONDATA__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("link".equals(fieldName)) {
      object.link = jsonParser.getValueAsString(null);
    }
    else if ("tags".equals(fieldName)) {
      // A non-array value, including JSON null, sets tags to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection0 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item0;
          // Numbers and booleans come back as their text, and a JSON null element is stored as a
          // null entry.
          item0 = (jsonParser.getValueAsString(null));
          collection0.add(item0);
        }
        object.tags = collection0;
      } else {
        object.tags = null;
      }
    }
    else if ("user".equals(fieldName)) {
      object.user = COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_USER__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("videos".equals(fieldName)) {
      object.videos = COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMSTANDARDRESOLUTIONDATA__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(InstagramMediaData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.caption != null) {
      jsonGenerator.writeFieldName("caption");
      COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMCAPTION__JSONOBJECTMAPPER.serialize(object.caption, jsonGenerator, true);
    }
    if (object.images != null) {
      jsonGenerator.writeFieldName("images");
      COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMSTANDARDRESOLUTIONDATA__JSONOBJECTMAPPER.serialize(object.images, jsonGenerator, true);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    List<String> tagList = object.tags;
    if (tagList != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (String tag : tagList) {
        // Null entries are dropped, so tags read as ["a", null] are written back as ["a"].
        if (tag != null) jsonGenerator.writeString(tag);
      }
      jsonGenerator.writeEndArray();
    }
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (object.videos != null) {
      jsonGenerator.writeFieldName("videos");
      COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMSTANDARDRESOLUTIONDATA__JSONOBJECTMAPPER.serialize(object.videos, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
