/*
 * Converts between JSON and SearchCollectionList, a CommonResult subclass that bundles sale,
 * campaign and review item lists with tags, counts, a member and a share link. parse steps through
 * one JSON object and passes each field to parseField. parseField fills this class's fields and
 * hands any other name to the CommonResult mapper. Nested objects and list elements are delegated
 * to per-type mappers held in static fields. serialize writes this class's fields first, then the
 * CommonResult fields, all into the same JSON object.
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Member;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.review.Review;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class SearchCollectionList$$JsonObjectMapper extends JsonMapper<SearchCollectionList> {
  /**
   * Mappers are looked up once, when the class loads; parentObjectMapper handles the inherited
   * CommonResult fields.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<ShareUrl> SHAREURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareUrl.class);
  private static final JsonMapper<SearchTryItem> SEARCHTRYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchTryItem.class);
  private static final JsonMapper<SearchBuyItem> SEARCHBUYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchBuyItem.class);
  private static final JsonMapper<Review> REVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(Review.class);
  private static final JsonMapper<Member> MEMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Member.class);

  @Override
  public SearchCollectionList parse(JsonParser jsonParser) throws IOException {
    SearchCollectionList instance = new SearchCollectionList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, returns null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that parseField left unread. After a nested mapper or a list loop,
      // the parser already sits on the closing token, so this does nothing then.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchCollectionList instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON names differ from the Java fields: salesItems fills buys, campaignItems fills trys,
    // reviewItems fills reviews and popularTagList fills popularTags.
    if ("salesItems".equals(fieldName)) {
      // Only an array builds a list, so [] gives an empty list while JSON null or any other value
      // stores null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchBuyItem> collection1 = new ArrayList<SearchBuyItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes to the SearchBuyItem mapper, which returns null for a non-object
          // element, so the list can hold nulls; each parsed item also gets its imageUrl suffix.
          collection1.add(SEARCHBUYITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.buys = collection1;
      } else {
        instance.buys = null;
      }
    } else if ("member".equals(fieldName)) {
      instance.member = MEMBER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("popularTagList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) yields the text of string and number elements and null for JSON
          // null elements.
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.popularTags = collection;
      } else {
        instance.popularTags = null;
      }
    } else if ("reviewItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Review> collection2 = new ArrayList<Review>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(REVIEW__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.reviews = collection2;
      } else {
        instance.reviews = null;
      }
    } else if ("sharedUrl".equals(fieldName)) {
      instance.sharedUrl = SHAREURL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("totalCountOfSalesItem".equals(fieldName)) {
      // The counts are primitive ints. An absent field leaves 0, and getValueAsInt converts other
      // values, falling back to 0 when it cannot.
      instance.totalBuyUnit = jsonParser.getValueAsInt();
    } else if ("totalCountOfReviewItem".equals(fieldName)) {
      instance.totalReviewUnit = jsonParser.getValueAsInt();
    } else if ("totalCountOfCampaignItem".equals(fieldName)) {
      instance.totalTryUnit = jsonParser.getValueAsInt();
    } else if ("campaignItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchTryItem> collection3 = new ArrayList<SearchTryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection3.add(SEARCHTRYITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.trys = collection3;
      } else {
        instance.trys = null;
      }
    } else {
      // Every name not matched above goes to the CommonResult mapper, which handles the inherited
      // fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SearchCollectionList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is omitted entirely, and null elements inside a list are skipped, so a list
    // holding nulls is written shorter than it is in memory.
    if (object.buys != null) {
      jsonGenerator.writeFieldName("salesItems");
      jsonGenerator.writeStartArray();
      for (SearchBuyItem element : object.buys) {
        if (element != null) {
          SEARCHBUYITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.member != null) {
      jsonGenerator.writeFieldName("member");
      MEMBER__JSONOBJECTMAPPER.serialize(object.member, jsonGenerator, true);
    }
    if (object.popularTags != null) {
      jsonGenerator.writeFieldName("popularTagList");
      jsonGenerator.writeStartArray();
      for (String element : object.popularTags) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.reviews != null) {
      jsonGenerator.writeFieldName("reviewItems");
      jsonGenerator.writeStartArray();
      for (Review element : object.reviews) {
        if (element != null) {
          REVIEW__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sharedUrl != null) {
      jsonGenerator.writeFieldName("sharedUrl");
      SHAREURL__JSONOBJECTMAPPER.serialize(object.sharedUrl, jsonGenerator, true);
    }
    // The three counts are always written, even when 0, because primitive ints have no null to
    // test.
    jsonGenerator.writeNumberField("totalCountOfSalesItem", object.totalBuyUnit);
    jsonGenerator.writeNumberField("totalCountOfReviewItem", object.totalReviewUnit);
    jsonGenerator.writeNumberField("totalCountOfCampaignItem", object.totalTryUnit);
    if (object.trys != null) {
      jsonGenerator.writeFieldName("campaignItems");
      jsonGenerator.writeStartArray();
      for (SearchTryItem element : object.trys) {
        if (element != null) {
          SEARCHTRYITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false makes the CommonResult mapper write its fields into this still-open object rather than
    // open a nested one, so this call must come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
