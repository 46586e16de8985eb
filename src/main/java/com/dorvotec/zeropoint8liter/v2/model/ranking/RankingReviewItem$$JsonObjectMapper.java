/*
 * Reads and writes RankingReviewItem JSON. parse first checks for an object start, then feeds each
 * key to parseField and skips nested values it does not read. It finishes by applying
 * appendImageSuffix. serialize writes the image URL and review id only when they are non-null, and
 * always writes the score.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RankingReviewItem$$JsonObjectMapper extends JsonMapper<RankingReviewItem> {
  @Override
  public RankingReviewItem parse(JsonParser jsonParser) throws IOException {
    RankingReviewItem object = new RankingReviewItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // The suffix is added on each parse, so an item that is serialized and then parsed again gains
    // a second "320".
    object.appendImageSuffix();
    return object;
  }

  @Override
  public void parseField(RankingReviewItem object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("imageUrl".equals(fieldName)) {
      object.setImageUrl(jsonParser.getValueAsString(null));
    } else if ("reviewId".equals(fieldName)) {
      // A JSON null keeps reviewId null rather than 0.
      object.setReviewId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("totalScore".equals(fieldName)) {
      // The score is read as a double and narrowed to float; Jackson's getValueAsDouble returns
      // 0.0 for a JSON null or a non-numeric value.
      object.setStarCount((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(RankingReviewItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("imageUrl", object.getImageUrl());
    }
    if (object.getReviewId() != null) {
      jsonGenerator.writeNumberField("reviewId", object.getReviewId());
    }
    // Written with no null check, because a primitive float has no null state, so 0.0 is emitted
    // too.
    jsonGenerator.writeNumberField("totalScore", object.getStarCount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
