/*
 * Converts ProductDetail objects to and from JSON with the LoganSquare and Jackson streaming API.
 * Parsing never creates an instance here. Instead, parseField fills an existing one key by key:
 * each known key reads its value or hands a nested object or array to the matching mapper, and
 * every other key goes to the CommonResult mapper. serialize writes this class's keys first, then
 * lets the CommonResult mapper add its keys inside the same object before the object is closed.
 * The nested mappers are looked up once, when the class loads, and are shared by every call.
 */
package com.dorvotec.zeropoint8liter.network.model.item;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProductDetail$$JsonObjectMapper extends JsonMapper<ProductDetail> {
  /**
   * Handles the keys ProductDetail inherits from CommonResult, in both directions. Its serialize
   * is called with writeStartAndEnd false, so its fields are written into the object this mapper
   * opened.
   */
  private static final JsonMapper<com.dorvotec.zeropoint8liter.network.model.result.CommonResult> parentObjectMapper = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.network.model.result.CommonResult.class);
  private static final JsonMapper<com.dorvotec.zeropoint8liter.network.model.buy.RecommendInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_RECOMMENDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.network.model.buy.RecommendInfo.class);
  private static final JsonMapper<com.dorvotec.zeropoint8liter.network.model.buy.SalesOption> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_SALESOPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.network.model.buy.SalesOption.class);
  private static final JsonMapper<com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl.class);
  private static final JsonMapper<com.dorvotec.zeropoint8liter.network.model.brand.BrandProductInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BRAND_BRANDPRODUCTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.network.model.brand.BrandProductInfo.class);
  private static final JsonMapper<com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_IMAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo.class);
  private static final JsonMapper<com.dorvotec.zeropoint8liter.v2.model.react.ReactItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REACT_REACTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.v2.model.react.ReactItem.class);
  private static final JsonMapper<com.dorvotec.zeropoint8liter.network.model.buy.ReviewListInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_REVIEWLISTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.network.model.buy.ReviewListInfo.class);

  // ProductDetail is abstract, so no instance is created here
  @Override
  public ProductDetail parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  /**
   * Expects the parser to sit on the value for fieldName. Three JSON keys differ from their field
   * names: comingTime, elapseTime and salesOptionItems fill comingTimePerSecond,
   * elapseTimePerSecond and salesOptions. A nested object is read whole by its own mapper, which
   * leaves the parser on that object's closing token.
   */
  @Override
  public void parseField(ProductDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandProductInfo".equals(fieldName)) {
      instance.brandProductInfo = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BRAND_BRANDPRODUCTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("comingTime".equals(fieldName)) {
      // Primitive fields use Jackson's lenient conversion, so a JSON null or a non-numeric value
      // becomes 0 instead of failing. A key that is missing leaves the field at its default of 0
      // too, so 0 cannot be told apart from an absent value.
      instance.comingTimePerSecond = jsonParser.getValueAsLong();
    }
    else if ("deliveryTypeLabel".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or a non-scalar value, so the field is
      // then left null.
      instance.deliveryTypeLabel = jsonParser.getValueAsString(null);
    }
    else if ("elapseTime".equals(fieldName)) {
      instance.elapseTimePerSecond = jsonParser.getValueAsLong();
    }
    else if ("emptiedTime".equals(fieldName)) {
      instance.emptiedTime = jsonParser.getValueAsLong();
    }
    else if ("endAt".equals(fieldName)) {
      // Boxed fields check for VALUE_NULL first, so a JSON null stays null instead of turning into
      // 0. For example, "endAt": null leaves endAt null, while "endAt": 90 stores 90.
      instance.endAt = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("expectedArrivalDate".equals(fieldName)) {
      // Values are gathered into a List first because the array length is not known until
      // END_ARRAY, then copied into a long[] of exact size. For example, [100, 200] becomes
      // long[]{100, 200} and [] becomes an empty array. Any value that is not an array, including
      // null, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<Long> list = new java.util.ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsLong());
        }
        long[] primitiveList = new long[list.size()];
        int index = 0;
        for (Long item : list) {
          primitiveList[index] = item;
          index++;
        }
        instance.expectedArrivalDate = primitiveList;
      } else {
        instance.expectedArrivalDate = null;
      }
    }
    else if ("heart".equals(fieldName)) {
      instance.heart = jsonParser.getValueAsBoolean();
    }
    else if ("images".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo> list = new java.util.ArrayList<com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo>();
        // Each nextToken call moves onto the next element's START_OBJECT, and the ImageInfo mapper
        // reads that element through its END_OBJECT. The next check therefore lands either on
        // another element or on this array's own END_ARRAY. A value that is not an array sets the
        // list to null, not to an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_IMAGEINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.images = list;
      } else {
        instance.images = null;
      }
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("productId".equals(fieldName)) {
      instance.productId = jsonParser.getValueAsLong();
    }
    else if ("productSite".equals(fieldName)) {
      instance.productSite = jsonParser.getValueAsString(null);
    }
    else if ("reactItems".equals(fieldName)) {
      // Follows the same array steps as images. ProductDetail builds reactImages from this list
      // once parsing has finished.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.dorvotec.zeropoint8liter.v2.model.react.ReactItem> list = new java.util.ArrayList<com.dorvotec.zeropoint8liter.v2.model.react.ReactItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REACT_REACTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.reactItems = list;
      } else {
        instance.reactItems = null;
      }
    }
    else if ("recommendInfo".equals(fieldName)) {
      instance.recommendInfo = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_RECOMMENDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("restTime".equals(fieldName)) {
      instance.restTime = jsonParser.getValueAsLong();
    }
    else if ("reviewListInfo".equals(fieldName)) {
      instance.reviewListInfo = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_REVIEWLISTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("salesId".equals(fieldName)) {
      instance.salesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("salesOptionItems".equals(fieldName)) {
      // The JSON key salesOptionItems fills the salesOptions field, and serialize writes it back
      // under the same key.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<com.dorvotec.zeropoint8liter.network.model.buy.SalesOption> list = new java.util.ArrayList<com.dorvotec.zeropoint8liter.network.model.buy.SalesOption>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_SALESOPTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.salesOptions = list;
      } else {
        instance.salesOptions = null;
      }
    }
    else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("stock".equals(fieldName)) {
      instance.stock = jsonParser.getValueAsInt();
    }
    else if ("textOptionDescription".equals(fieldName)) {
      instance.textOptionDescription = jsonParser.getValueAsString(null);
    }
    else if ("textOptionPlaceholder".equals(fieldName)) {
      instance.textOptionPlaceholder = jsonParser.getValueAsString(null);
    }
    else if ("totalCountOfReactItem".equals(fieldName)) {
      // The singular and plural counts are read separately here. After parsing, ProductDetail
      // overwrites the plural count with the singular one whenever the singular one is not null.
      instance.totalCountOfReactItem = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else if ("totalCountOfReactItems".equals(fieldName)) {
      instance.totalCountOfReactItems = jsonParser.getValueAsInt();
    }
    else {
      // Unrecognised keys are passed on instead of being skipped here, so whatever happens to
      // unknown input is decided by the CommonResult mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * writeStartAndEnd decides whether this call opens and closes the JSON object; with false, the
   * caller has opened it and closes it afterwards. Null references are left out of the output, but
   * every primitive field is always written, so a default 0 or false still shows up.
   */
  @Override
  public void serialize(ProductDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getBrandProductInfo() != null) {
      jsonGenerator.writeFieldName("brandProductInfo");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BRAND_BRANDPRODUCTINFO__JSONOBJECTMAPPER.serialize(object.getBrandProductInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("comingTime", object.getComingTimePerSecond());
    if (object.getDeliveryTypeLabel() != null) {
    jsonGenerator.writeStringField("deliveryTypeLabel", object.getDeliveryTypeLabel());
    }
    jsonGenerator.writeNumberField("elapseTime", object.getElapseTimePerSecond());
    jsonGenerator.writeNumberField("emptiedTime", object.getEmptiedTime());
    if (object.getEndAt() != null) {
    jsonGenerator.writeNumberField("endAt", object.getEndAt());
    }
    // Written as a JSON array of numbers. A null array leaves the key out entirely, while an empty
    // array writes [].
    long[] primlist = object.getExpectedArrivalDate();
    if (primlist != null) {
    jsonGenerator.writeFieldName("expectedArrivalDate");
    jsonGenerator.writeStartArray();
    for (long listItem : primlist) {
      jsonGenerator.writeNumber(listItem);
    }
    jsonGenerator.writeEndArray();
    }
    
    jsonGenerator.writeBooleanField("heart", object.isHeart());
    java.util.List<com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo> lister = object.getImages();
    if (lister != null) {
    jsonGenerator.writeFieldName("images");
    jsonGenerator.writeStartArray();

    
        for (com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo listerItem : lister) {
          // Null elements are skipped instead of being written as JSON null, so a list [a, null,
          // b] produces a two-element array.
          if(listerItem != null) {
            COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_IMAGEINFO__JSONOBJECTMAPPER.serialize(listerItem, jsonGenerator, true);
          }
        }

        jsonGenerator.writeEndArray();
      }

    if (object.getName() != null) {
    jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("productId", object.getProductId());
    if (object.getProductSite() != null) {
    jsonGenerator.writeStringField("productSite", object.getProductSite());
    }
    java.util.List<com.dorvotec.zeropoint8liter.v2.model.react.ReactItem> lister2 = object.getReactItems();
    if (lister2 != null) {
    jsonGenerator.writeFieldName("reactItems");
    jsonGenerator.writeStartArray();

    
        for (com.dorvotec.zeropoint8liter.v2.model.react.ReactItem listerItem2 : lister2) {
          if(listerItem2 != null) {
            COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REACT_REACTITEM__JSONOBJECTMAPPER.serialize(listerItem2, jsonGenerator, true);
          }
        }

        jsonGenerator.writeEndArray();
      }

    if (object.getRecommendInfo() != null) {
      jsonGenerator.writeFieldName("recommendInfo");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_RECOMMENDINFO__JSONOBJECTMAPPER.serialize(object.getRecommendInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("restTime", object.getRestTime());
    if (object.getReviewListInfo() != null) {
      jsonGenerator.writeFieldName("reviewListInfo");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_REVIEWLISTINFO__JSONOBJECTMAPPER.serialize(object.getReviewListInfo(), jsonGenerator, true);
    }
    if (object.getSalesId() != null) {
    jsonGenerator.writeNumberField("salesId", object.getSalesId());
    }
    java.util.List<com.dorvotec.zeropoint8liter.network.model.buy.SalesOption> list = object.getSalesOptions();
    if (list != null) {
    // Written under salesOptionItems so that the key matches the one parseField reads.
    jsonGenerator.writeFieldName("salesOptionItems");
    jsonGenerator.writeStartArray();

    
        for (com.dorvotec.zeropoint8liter.network.model.buy.SalesOption listItem : list) {
          if(listItem != null) {
            COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_SALESOPTION__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true);
          }
        }

        jsonGenerator.writeEndArray();
      }

    if (object.getShareUrl() != null) {
      jsonGenerator.writeFieldName("shareUrl");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.serialize(object.getShareUrl(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("stock", object.getStock());
    if (object.getTextOptionDescription() != null) {
    jsonGenerator.writeStringField("textOptionDescription", object.getTextOptionDescription());
    }
    if (object.getTextOptionPlaceholder() != null) {
    jsonGenerator.writeStringField("textOptionPlaceholder", object.getTextOptionPlaceholder());
    }
    // Written only when not null, while totalCountOfReactItems below is always written. So when
    // the singular count is null, its key is absent from the output.
    if (object.getTotalCountOfReactItem() != null) {
    jsonGenerator.writeNumberField("totalCountOfReactItem", object.getTotalCountOfReactItem());
    }
    jsonGenerator.writeNumberField("totalCountOfReactItems", object.getTotalCountOfReactItems());

    // The parent's keys come after this class's keys and before the closing brace. Passing false
    // stops the parent mapper from opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
