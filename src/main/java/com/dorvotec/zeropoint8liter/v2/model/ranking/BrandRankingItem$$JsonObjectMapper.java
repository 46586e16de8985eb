/*
 * Maps BrandRankingItem to and from JSON for LoganSquare and renames keys on the way: "title" to
 * brandName, "followingCount" to followerCount, "rankingChange" to variation and "contentsItems"
 * to items. parse loops over the object's keys through parseField and hands each element of
 * contentsItems to the shared RankingProductItem mapper. After the last key it calls
 * appendSizeSuffix to add "320" to imageUrl. serialize writes the keys back and nests each product
 * as a full object.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandRankingItem$$JsonObjectMapper extends JsonMapper<BrandRankingItem> {
  /**
   * Looked up once when the class loads and reused for every product element in both directions.
   */
  private static final JsonMapper<RankingProductItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_RANKINGPRODUCTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankingProductItem.class);

  @Override
  public BrandRankingItem parse(JsonParser jsonParser) throws IOException {
    BrandRankingItem instance = new BrandRankingItem();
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
    // Called only after the loop, so the suffix lands once on the final imageUrl, e.g. "img/7_"
    // becomes "img/7_320".
    instance.appendSizeSuffix();
    return instance;
  }

  @Override
  public void parseField(BrandRankingItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandId".equals(fieldName)) {
      // A JSON null keeps brandId null; other values go through getValueAsLong, which gives 0 for
      // values it can't convert.
      instance.brandId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
    } else if ("title".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      // follow and followerCount are primitives, so a null value leaves false or 0.
      instance.follow = jsonParser.getValueAsBoolean();
    } else if ("followingCount".equals(fieldName)) {
      instance.followerCount = jsonParser.getValueAsInt();
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("contentsItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RankingProductItem> collection = new ArrayList<RankingProductItem>();
        // The loop's nextToken already puts the parser on each element, so the nested parse starts
        // there; an element that isn't an object is added as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RankingProductItem item = COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_RANKINGPRODUCTITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.items = collection;
      } else {
        instance.items = null;
      }
    } else if ("rankingChange".equals(fieldName)) {
      instance.variation = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsInt() : null;
    }
  }

  @Override
  public void serialize(BrandRankingItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.brandId != null) {
      jsonGenerator.writeNumberField("brandId", object.brandId);
    }
    if (object.brandName != null) {
      jsonGenerator.writeStringField("title", object.brandName);
    }
    // Written every time, even as false and 0, unlike the nullable fields around them.
    jsonGenerator.writeBooleanField("follow", object.follow);
    jsonGenerator.writeNumberField("followingCount", object.followerCount);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    List<RankingProductItem> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.writeFieldName("contentsItems");
      jsonGenerator.writeStartArray();
      for (RankingProductItem lslistItem : lslist) {
        if (lslistItem != null) {
          // Passing true makes each product write its own braces; null entries are dropped.
          COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_RANKINGPRODUCTITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.variation != null) {
      jsonGenerator.writeNumberField("rankingChange", object.variation);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
