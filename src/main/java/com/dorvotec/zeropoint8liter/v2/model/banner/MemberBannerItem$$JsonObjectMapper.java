/*
 * Maps MemberBannerItem to and from JSON through the BannerItem mapper for every field. Only
 * inherited fields are read or written, so after parsing, followMemberId, follow and followEnabled
 * keep their defaults. This mapper supplies the concrete type and the token loop around the shared
 * logic.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberBannerItem$$JsonObjectMapper extends JsonMapper<MemberBannerItem> {
  private static final JsonMapper<BannerItem> parentObjectMapper = LoganSquare.mapperFor(BannerItem.class);

  @Override
  public MemberBannerItem parse(JsonParser jsonParser) throws IOException {
    MemberBannerItem instance = new MemberBannerItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, such as JSON null, returns null after skipping any nested content.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any array or object the parent left unread, so the loop sees the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberBannerItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(MemberBannerItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Passing false writes the inherited fields into the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
