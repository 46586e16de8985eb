/*
 * Maps ReviewExternalLink, which extends CommonResult, to and from JSON. Its own keys are
 * description (stored in content), imageUrl and linkUrl, and every other key is passed to the
 * CommonResult mapper with the same instance. Serialization writes the subclass fields first, then
 * has the parent mapper add its fields inside the same object.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewExternalLink$$JsonObjectMapper extends JsonMapper<ReviewExternalLink> {
  /**
   * Looked up from LoganSquare once, when the class is initialized, and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public ReviewExternalLink parse(JsonParser jsonParser) throws IOException {
    ReviewExternalLink instance = new ReviewExternalLink();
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
    return instance;
  }

  @Override
  public void parseField(ReviewExternalLink instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key description lands in the content field, matching the @JsonField name on the
    // model.
    if ("description".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("linkUrl".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else {
      // Keys not handled here go to the CommonResult mapper's parseField on this same instance, so
      // inherited fields are read in the same pass.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ReviewExternalLink object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("description", object.content);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("linkUrl", object.linkUrl);
    }
    // Passing false keeps the parent from opening or closing an object of its own, so its fields
    // land inside the braces this method controls.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
