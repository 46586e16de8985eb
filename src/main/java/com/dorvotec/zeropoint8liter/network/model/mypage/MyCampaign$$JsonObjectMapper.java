/*
 * Converts MyCampaign objects to and from JSON with Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands each
 * value to parseField. parseField fills the matching field directly, through a setter, through a
 * shared converter, or through the Image mapper. parse then calls the model's onParseComplete hook
 * so the derived fields get filled. serialize writes the same thirty keys back, several under JSON
 * names that differ from the Java field names, such as typeDiv, campaignImage, orderType and
 * statusCode.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignApplyStatusCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OrderStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PurchaseType2Converter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCampaign$$JsonObjectMapper extends JsonMapper<MyCampaign> {
  protected static final ReviewStatusConverter REVIEW_STATUS_CONVERTER = new ReviewStatusConverter();
  /**
   * The converters and this mapper are created once when the class loads and are shared by every
   * parse and serialize call. The Image mapper is looked up from LoganSquare's registry rather
   * than constructed here.
   */
  private static final JsonMapper<Image> IMAGE_MAPPER = LoganSquare.mapperFor(Image.class);
  protected static final CampaignTypeConverter CAMPAIGN_TYPE_CONVERTER = new CampaignTypeConverter();
  protected static final CampaignApplyStatusCodeConverter CAMPAIGN_APPLY_STATUS_CODE_CONVERTER = new CampaignApplyStatusCodeConverter();
  protected static final YNConverter YN_CONVERTER = new YNConverter();

  protected static final PurchaseType2Converter PURCHASE_TYPE2_CONVERTER = new PurchaseType2Converter();

  protected static final OrderStatusConverter ORDER_STATUS_CONVERTER = new OrderStatusConverter();

  /**
   * The parser may sit before or on a START_OBJECT; if there is no current token yet, it advances
   * once. Any other token is skipped along with its children and null is returned, so a JSON array
   * or a bare string yields no MyCampaign and onParseComplete is never called.
   */
  @Override
  public MyCampaign parse(JsonParser jsonParser) throws IOException {
    MyCampaign instance = new MyCampaign();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and lets parseField consume it. The following
    // skipChildren steps over a whole nested object or array that parseField ignored, so the next
    // pass lands on the next key. Unknown keys are dropped without error, and a repeated key keeps
    // its last value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, so the derived values computed there see all raw
    // fields.
    instance.onParseComplete();
    return instance;
  }

  /**
   * Keys are matched by exact, case-sensitive comparison while the parser sits on the value token.
   * String fields use getValueAsString(null), so a JSON null, object or array leaves them null.
   * Primitive long, int and float fields use the getValueAs methods, which give 0 for a JSON null.
   */
  @Override
  public void parseField(MyCampaign instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applyStatus".equals(fieldName)) {
      instance.applyStatus = CAMPAIGN_APPLY_STATUS_CODE_CONVERTER.parse(jsonParser);
    } else if ("brandName".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("campaignApplyId".equals(fieldName)) {
      instance.campaignApplyId = jsonParser.getValueAsString(null);
    } else if ("campaignId".equals(fieldName)) {
      instance.campaignId = jsonParser.getValueAsString(null);
    } else if ("typeDiv".equals(fieldName)) {
      // The JSON key typeDiv fills the campaignType field.
      instance.campaignType = CAMPAIGN_TYPE_CONVERTER.parse(jsonParser);
    } else if ("elapseTime".equals(fieldName)) {
      instance.elapseTime = jsonParser.getValueAsLong();
    } else if ("campaignImage".equals(fieldName)) {
      instance.image = IMAGE_MAPPER.parse(jsonParser);
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("orderAt".equals(fieldName)) {
      instance.longOrderAt = jsonParser.getValueAsLong();
    } else if ("statusChangedAt".equals(fieldName)) {
      instance.longStatusChangedAt = jsonParser.getValueAsLong();
    } else if ("orderCount".equals(fieldName)) {
      instance.orderCount = jsonParser.getValueAsString(null);
    } else if ("orderDetailCode".equals(fieldName)) {
      instance.orderDetailCode = jsonParser.getValueAsString(null);
    } else if ("statusCode".equals(fieldName)) {
      // This key and the four review keys below go through setters, which in the model are plain
      // assignments.
      instance.setOrderStatus(ORDER_STATUS_CONVERTER.parse(jsonParser));
    } else if ("orderStatusText".equals(fieldName)) {
      instance.setOrderStatusText(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsLong();
    } else if ("productCount".equals(fieldName)) {
      // VALUE_NULL is checked first so that a JSON null leaves the boxed field null instead of
      // turning it into 0. Any other value is read as an int and boxed.
      instance.productCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("productId".equals(fieldName)) {
      instance.productId = jsonParser.getValueAsString(null);
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("orderType".equals(fieldName)) {
      instance.purchaseType = PURCHASE_TYPE2_CONVERTER.parse(jsonParser);
    } else if ("reviewDueTime".equals(fieldName)) {
      instance.reviewDueTime = jsonParser.getValueAsLong();
    } else if ("reviewId".equals(fieldName)) {
      instance.setReviewId(jsonParser.getValueAsString(null));
    } else if ("reviewStatusCode".equals(fieldName)) {
      instance.setReviewStatusCode(REVIEW_STATUS_CONVERTER.parse(jsonParser));
    } else if ("reviewYn".equals(fieldName)) {
      instance.setReviewYn(YN_CONVERTER.parse(jsonParser).booleanValue());
    } else if ("salesId".equals(fieldName)) {
      instance.salesId = jsonParser.getValueAsString(null);
    } else if ("shipCode".equals(fieldName)) {
      instance.shipCode = jsonParser.getValueAsString(null);
    } else if ("shipCompanyId".equals(fieldName)) {
      instance.shipCompanyId = jsonParser.getValueAsString(null);
    } else if ("totalScore".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so extra digits are lost; 4.123456789
      // is stored as about 4.123457.
      instance.totalScore = (float) jsonParser.getValueAsDouble();
    } else if ("totalScoreCount".equals(fieldName)) {
      instance.totalScoreCount = jsonParser.getValueAsInt();
    } else if ("validYn".equals(fieldName)) {
      instance.validYn = YN_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("zeOrderDetailId".equals(fieldName)) {
      // Uses the same null check as productCount, so a JSON null keeps the boxed Long null.
      instance.zeOrderDetailId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, so a caller can embed them in an
   * object it opened itself. Null strings, a null image, productCount and zeOrderDetailId are left
   * out. Primitive numbers are always written, so an unset price is written as 0.
   */
  @Override
  public void serialize(MyCampaign object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each converter gets writeFieldName true, so it writes its own key as well as the value.
    CAMPAIGN_APPLY_STATUS_CODE_CONVERTER.serialize(object.getApplyStatus(), "applyStatus", true, jsonGenerator);
    if (object.getBrandName() != null) {
      jsonGenerator.writeStringField("brandName", object.getBrandName());
    }
    if (object.getCampaignApplyId() != null) {
      jsonGenerator.writeStringField("campaignApplyId", object.getCampaignApplyId());
    }
    if (object.getCampaignId() != null) {
      jsonGenerator.writeStringField("campaignId", object.getCampaignId());
    }
    CAMPAIGN_TYPE_CONVERTER.serialize(object.getCampaignType(), "typeDiv", true, jsonGenerator);
    jsonGenerator.writeNumberField("elapseTime", object.getElapseTime());
    // The nested image is written as a complete object under the campaignImage key.
    if (object.getImage() != null) {
      jsonGenerator.writeFieldName("campaignImage");
      IMAGE_MAPPER.serialize(object.getImage(), jsonGenerator, true);
    }
    // imageUrl is written as currently held; after a parse it already carries the suffix that
    // onParseComplete appended.
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("imageUrl", object.getImageUrl());
    }
    // Only the epoch numbers go out. The formatted orderAt and statusChangedAt strings and
    // extraProductCount have no key here.
    jsonGenerator.writeNumberField("orderAt", object.getLongOrderAt());
    jsonGenerator.writeNumberField("statusChangedAt", object.getLongStatusChangedAt());
    if (object.getOrderCount() != null) {
      jsonGenerator.writeStringField("orderCount", object.getOrderCount());
    }
    if (object.getOrderDetailCode() != null) {
      jsonGenerator.writeStringField("orderDetailCode", object.getOrderDetailCode());
    }
    ORDER_STATUS_CONVERTER.serialize(object.getOrderStatus(), "statusCode", true, jsonGenerator);
    if (object.getOrderStatusText() != null) {
      jsonGenerator.writeStringField("orderStatusText", object.getOrderStatusText());
    }
    jsonGenerator.writeNumberField("price", object.getPrice());
    if (object.getProductCount() != null) {
      jsonGenerator.writeNumberField("productCount", object.getProductCount().intValue());
    }
    if (object.getProductId() != null) {
      jsonGenerator.writeStringField("productId", object.getProductId());
    }
    if (object.getProductName() != null) {
      jsonGenerator.writeStringField("productName", object.getProductName());
    }
    PURCHASE_TYPE2_CONVERTER.serialize(object.getPurchaseType(), "orderType", true, jsonGenerator);
    jsonGenerator.writeNumberField("reviewDueTime", object.getReviewDueTime());
    if (object.getReviewId() != null) {
      jsonGenerator.writeStringField("reviewId", object.getReviewId());
    }
    REVIEW_STATUS_CONVERTER.serialize(object.getReviewStatusCode(), "reviewStatusCode", true, jsonGenerator);
    YN_CONVERTER.serialize(object.isReviewYn(), "reviewYn", true, jsonGenerator);
    if (object.getSalesId() != null) {
      jsonGenerator.writeStringField("salesId", object.getSalesId());
    }
    if (object.getShipCode() != null) {
      jsonGenerator.writeStringField("shipCode", object.getShipCode());
    }
    if (object.getShipCompanyId() != null) {
      jsonGenerator.writeStringField("shipCompanyId", object.getShipCompanyId());
    }
    jsonGenerator.writeNumberField("totalScore", object.getTotalScore());
    jsonGenerator.writeNumberField("totalScoreCount", object.getTotalScoreCount());
    YN_CONVERTER.serialize(object.isValidYn(), "validYn", true, jsonGenerator);
    if (object.getZeOrderDetailId() != null) {
      jsonGenerator.writeNumberField("zeOrderDetailId", object.getZeOrderDetailId().longValue());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
