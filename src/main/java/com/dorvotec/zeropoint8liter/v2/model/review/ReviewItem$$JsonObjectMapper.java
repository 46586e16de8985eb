/*
 * Converts a ReviewItem to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse walks one JSON object and passes each key to parseField, which maps the wire
 * names to fields (for example "id" to reviewId and "heartReview" to like). parseField hands
 * nested objects and lists to static child mappers, hands linkObjectCode to ObjectCodeConverter,
 * and passes any key it does not recognise to the CommonResult mapper. Once every key is read,
 * parse calls onJsonParseComplete so the item can compute its derived fields. serialize writes the
 * fields in a fixed order, leaves out null references, and then adds CommonResult's fields inside
 * the same object.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The class holds no per-call state, only static mappers, so one instance can serve any number of
 * parses. It writes ReviewItem's package-private fields directly, which works only because both
 * classes are in the same package.
 */
public final class ReviewItem$$JsonObjectMapper extends JsonMapper<ReviewItem> {
  /**
   * Handles CommonResult's own keys in both directions: parseField falls through to it for any key
   * not matched here, and serialize calls it with writeStartAndEnd false so its fields land inside
   * this object's braces.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  /**
   * One shared converter reads and writes the linkObjectCode enum, in parse and in serialize
   * alike.
   */
  protected static final ObjectCodeConverter objectCodeConverter = new ObjectCodeConverter();
  private static final JsonMapper<ShareUrl> shareUrlMapper = LoganSquare.mapperFor(ShareUrl.class);
  private static final JsonMapper<Image> imageMapper = LoganSquare.mapperFor(Image.class);
  private static final JsonMapper<ReviewCommentItem> reviewCommentItemMapper = LoganSquare.mapperFor(ReviewCommentItem.class);
  private static final JsonMapper<ReviewEvaluationItem> reviewEvaluationItemMapper = LoganSquare.mapperFor(ReviewEvaluationItem.class);

  /**
   * A fresh parser has no current token yet, hence the single nextToken. If the value is not an
   * object (null, an array or a scalar), it is skipped and null is returned instead of an
   * instance. For {"id":5,"tag":"a"} the loop reads the name "id", steps onto 5, stores 5L, then
   * handles "tag", and stops at END_OBJECT.
   */
  @Override
  public ReviewItem parse(JsonParser jsonParser) throws IOException {
    ReviewItem instance = new ReviewItem();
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
      // After parseField the current token is the value or its closing token. skipChildren steps
      // past any object or array left unconsumed, so the next nextToken lands on the following key
      // rather than inside a nested value.
      jsonParser.skipChildren();
    }
    // Runs only after all keys are read, so the derived values see the final field values whatever
    // order the keys arrive in.
    instance.onJsonParseComplete();
    return instance;
  }

  /**
   * Called with the parser positioned on the value token. Boxed Long ids check VALUE_NULL so that
   * a JSON null becomes a Java null. Primitive fields use getValueAs..., which gives the type's
   * default (0, false) for null or for values that cannot be converted. Strings use
   * getValueAsString(null), which gives null for a JSON null.
   */
  @Override
  public void parseField(ReviewItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignId".equals(fieldName)) {
      instance.campaignId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("countOfComment".equals(fieldName)) {
      instance.commentCount = jsonParser.getValueAsInt();
    }
    else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    }
    else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    }
    else if ("elapseTime".equals(fieldName)) {
      instance.elapseTime = jsonParser.getValueAsLong();
    }
    else if ("reviewEvaluationItems".equals(fieldName)) {
      // Any non-array value, including null, sets the list to null rather than to an empty list;
      // an empty array [] gives an empty list. Each element is parsed by the child mapper starting
      // on its own token, and the loop stops on END_ARRAY.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReviewEvaluationItem> collection = new ArrayList<ReviewEvaluationItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ReviewEvaluationItem object = reviewEvaluationItemMapper.parse(jsonParser);
          collection.add(object);
        }
        instance.evaluationItems = collection;
      } else {
        instance.evaluationItems = null;
      }
    }
    else if ("followMember".equals(fieldName)) {
      instance.follow = jsonParser.getValueAsBoolean();
    }
    else if ("imageItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Image> collection = new ArrayList<Image>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Image object = imageMapper.parse(jsonParser);
          collection.add(object);
        }
        instance.images = collection;
      } else {
        instance.images = null;
      }
    }
    else if ("languageByReviewCountry".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    }
    else if ("lastCampaignId".equals(fieldName)) {
      instance.lastCampaignId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("latestCommentItem".equals(fieldName)) {
      instance.latestCommentItem = reviewCommentItemMapper.parse(jsonParser);
    }
    else if ("heartReview".equals(fieldName)) {
      instance.like = jsonParser.getValueAsBoolean();
    }
    else if ("countOfHeart".equals(fieldName)) {
      instance.likeCount = jsonParser.getValueAsInt();
    }
    else if ("linkObjectCode".equals(fieldName)) {
      instance.linkObjectCode = objectCodeConverter.parse(jsonParser);
    }
    else if ("linkUrl".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    }
    else if ("memberId".equals(fieldName)) {
      instance.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    }
    else if ("productId".equals(fieldName)) {
      instance.productId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    }
    else if ("productReviewCount".equals(fieldName)) {
      instance.productReviewCount = jsonParser.getValueAsInt();
    }
    else if ("profileImage".equals(fieldName)) {
      instance.profileImage = jsonParser.getValueAsString(null);
    }
    else if ("purchasableSalesId".equals(fieldName)) {
      instance.purchasableSalesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("countOfReact".equals(fieldName)) {
      instance.reactCount = jsonParser.getValueAsInt();
    }
    else if ("recommend".equals(fieldName)) {
      instance.recommend = jsonParser.getValueAsBoolean();
    }
    else if ("id".equals(fieldName)) {
      instance.reviewId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("salesId".equals(fieldName)) {
      instance.salesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("score".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so 4.123456789 is stored as about
      // 4.1234567.
      instance.score = (float) jsonParser.getValueAsDouble();
    }
    else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = shareUrlMapper.parse(jsonParser);
    }
    else if ("tag".equals(fieldName)) {
      instance.tag = jsonParser.getValueAsString(null);
    }
    else if ("videoLink".equals(fieldName)) {
      instance.videoLink = jsonParser.getValueAsBoolean();
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false, the fields go into an object the caller has already opened, as
   * this method itself does with the parent mapper. Nullable references are left out when null,
   * while primitive fields are always written, so a count that was never set goes out as 0.
   */
  @Override
  public void serialize(ReviewItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("campaignId", object.campaignId);
    }
    jsonGenerator.writeNumberField("countOfComment", object.commentCount);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    jsonGenerator.writeNumberField("elapseTime", object.elapseTime);
    // A null list leaves out the key entirely. Null elements inside the list are skipped, so a
    // list [a, null, b] writes an array of two objects.
    java.util.List<ReviewEvaluationItem> lslocalevaluationItems = object.evaluationItems;
    if (lslocalevaluationItems != null) {
      jsonGenerator.writeFieldName("reviewEvaluationItems");
      jsonGenerator.writeStartArray();
      for (ReviewEvaluationItem lslocalevaluationItemsItem : lslocalevaluationItems) {
        if (lslocalevaluationItemsItem != null) {
          reviewEvaluationItemMapper.serialize(lslocalevaluationItemsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("followMember", object.follow);
    java.util.List<Image> lslocalimages = object.images;
    if (lslocalimages != null) {
      jsonGenerator.writeFieldName("imageItems");
      jsonGenerator.writeStartArray();
      for (Image lslocalimagesItem : lslocalimages) {
        if (lslocalimagesItem != null) {
          imageMapper.serialize(lslocalimagesItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.language != null) {
      jsonGenerator.writeStringField("languageByReviewCountry", object.language);
    }
    if (object.lastCampaignId != null) {
      jsonGenerator.writeNumberField("lastCampaignId", object.lastCampaignId);
    }
    if (object.latestCommentItem != null) {
      jsonGenerator.writeFieldName("latestCommentItem");
      reviewCommentItemMapper.serialize(object.latestCommentItem, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("heartReview", object.like);
    jsonGenerator.writeNumberField("countOfHeart", object.likeCount);
    // Called whatever the value of linkObjectCode, so how a null enum is written is up to the
    // converter.
    objectCodeConverter.serialize(object.linkObjectCode, "linkObjectCode", true, jsonGenerator);
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("linkUrl", object.linkUrl);
    }
    if (object.memberId != null) {
      jsonGenerator.writeNumberField("memberId", object.memberId);
    }
    if (object.nickname != null) {
      jsonGenerator.writeStringField("nickname", object.nickname);
    }
    if (object.productId != null) {
      jsonGenerator.writeNumberField("productId", object.productId);
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    jsonGenerator.writeNumberField("productReviewCount", object.productReviewCount);
    if (object.profileImage != null) {
      jsonGenerator.writeStringField("profileImage", object.profileImage);
    }
    if (object.purchasableSalesId != null) {
      jsonGenerator.writeNumberField("purchasableSalesId", object.purchasableSalesId);
    }
    jsonGenerator.writeNumberField("countOfReact", object.reactCount);
    jsonGenerator.writeBooleanField("recommend", object.recommend);
    if (object.reviewId != null) {
      jsonGenerator.writeNumberField("id", object.reviewId);
    }
    if (object.salesId != null) {
      jsonGenerator.writeNumberField("salesId", object.salesId);
    }
    jsonGenerator.writeNumberField("score", object.score);
    if (object.shareUrl != null) {
      jsonGenerator.writeFieldName("shareUrl");
      shareUrlMapper.serialize(object.shareUrl, jsonGenerator, true);
    }
    if (object.tag != null) {
      jsonGenerator.writeStringField("tag", object.tag);
    }
    jsonGenerator.writeBooleanField("videoLink", object.videoLink);
    // The parent's fields come last, after videoLink and before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
