/*
 * Maps BrandBannerItem to and from JSON by handing every field to the BannerItem mapper. Only
 * inherited fields are read or written, so after parsing, the follow fields declared on
 * BrandBannerItem keep their defaults. This mapper adds the concrete object type and the field
 * loop around that shared logic.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BrandBannerItem$$JsonObjectMapper extends JsonMapper<BrandBannerItem> {
  private static final JsonMapper<BannerItem> parentObjectMapper = LoganSquare.mapperFor(BannerItem.class);

  @Override
  public BrandBannerItem parse(JsonParser jsonParser) throws IOException {
    BrandBannerItem instance = new BrandBannerItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including JSON null, yields null rather than an empty item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values that the parent mapper did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandBannerItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(BrandBannerItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // false keeps the parent from opening a second object inside this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
