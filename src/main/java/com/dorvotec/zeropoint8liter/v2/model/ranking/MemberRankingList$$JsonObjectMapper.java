/*
 * Reads and writes a MemberRankingList, which extends CommonResult, as a single flat JSON object.
 * parseField handles rankingItems and title itself and passes every other key to the CommonResult
 * mapper, so inherited fields come from the same object. serialize likewise writes its own keys
 * and then the parent's into the object it has already opened. Each rankingItems element goes
 * through the MemberRankingItem mapper, which also appends that item's image suffix.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class MemberRankingList$$JsonObjectMapper extends JsonMapper<MemberRankingList> {
  /**
   * Fills and writes the fields this class inherits from CommonResult, so keys this mapper does
   * not handle are not lost.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<MemberRankingItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_MEMBERRANKINGITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberRankingItem.class);

  @Override
  public MemberRankingList parse(JsonParser jsonParser) throws IOException {
    MemberRankingList instance = new MemberRankingList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, JSON null included, is skipped and returns null,
    // not an empty list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, so the loop always resumes on a key or on the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberRankingList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rankingItems".equals(fieldName)) {
      // Each element is parsed as a full MemberRankingItem; a non-object element comes back null
      // and is still added to the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberRankingItem> collection100 = new ArrayList<MemberRankingItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MemberRankingItem collection100_item = COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_MEMBERRANKINGITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection100.add(collection100_item);
        }
        instance.items = collection100;
      } else {
        instance.items = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Every other key goes to the parent mapper, which reads whatever CommonResult declares and
      // ignores the rest.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MemberRankingList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    ArrayList<MemberRankingItem> lslist100 = object.getItems();
    if (lslist100 != null) {
      jsonGenerator.writeFieldName("rankingItems");
      jsonGenerator.writeStartArray();
      for (MemberRankingItem lslist100_item : lslist100) {
        // Null items are left out of the written array.
        if (lslist100_item != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_MEMBERRANKINGITEM__JSONOBJECTMAPPER.serialize(lslist100_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    // Passing false stops the parent from opening and closing an object of its own, so its keys
    // land inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
