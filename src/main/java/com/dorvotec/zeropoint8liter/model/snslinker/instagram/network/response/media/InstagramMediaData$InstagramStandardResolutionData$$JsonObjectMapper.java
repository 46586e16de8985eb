/*
 * Maps the block holding a "standard_resolution" entry, which the media mapper uses for both
 * images and videos. parse delegates that entry to the URL mapper and skips all other keys
 * whatever they contain, and a start token other than an opening brace yields null. serialize
 * writes standard_resolution only when it is set, always wrapped in its own braces.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InstagramMediaData$InstagramStandardResolutionData$$JsonObjectMapper extends JsonMapper<InstagramMediaData.InstagramStandardResolutionData> {
  /**
   * Looked up once when the class is initialised and shared by every parse and serialize call.
   */
  private static final JsonMapper<InstagramMediaData.InstagramUrl> COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(InstagramMediaData.InstagramUrl.class);

  @Override
  public InstagramMediaData.InstagramStandardResolutionData parse(JsonParser jsonParser) throws IOException {
    InstagramMediaData.InstagramStandardResolutionData object = new InstagramMediaData.InstagramStandardResolutionData();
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
      parseField(object, fieldName, jsonParser);
      // Leaves the parser at the end of any skipped object or array so the next nextToken lands on
      // a field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(InstagramMediaData.InstagramStandardResolutionData object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("standard_resolution".equals(fieldName)) {
      // A null or non-object value makes the URL mapper return null, which in turn leaves the
      // media item's thumbnailUrl or videoUrl unset.
      object.standardResolution = COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMURL__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(InstagramMediaData.InstagramStandardResolutionData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.standardResolution != null) {
      jsonGenerator.writeFieldName("standard_resolution");
      COM_DORVOTEC_ZEROPOINT8LITER_MODEL_SNSLINKER_INSTAGRAM_NETWORK_RESPONSE_MEDIA_INSTAGRAMMEDIADATA_INSTAGRAMURL__JSONOBJECTMAPPER.serialize(object.standardResolution, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
