/*
 * Reads and writes the JSON form of a banner content item with Jackson's streaming parser and
 * generator, under the LoganSquare mapper contract. parse walks one object, passes each field to
 * parseField, and then runs the item's post-parse hook, which extends the image URL. Several JSON
 * keys differ from the field names: for example, heartCount fills likeCount and totalScore fills
 * starCount. serialize writes the same keys back, leaving out null reference fields but writing
 * the primitives every time.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BannerContentItem$$JsonObjectMapper extends JsonMapper<BannerContentItem> {

    /**
     * One converter instance, shared by parse and serialize for the linkObjectCode key.
     */
    protected final static ObjectCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OBJECTCODECONVERTER = new ObjectCodeConverter();

    @Override
    public BannerContentItem parse(JsonParser parser) throws IOException {
      BannerContentItem instance = new BannerContentItem();
      // A parser that has not started yet has no current token, so it is advanced once to reach
      // the opening brace.
      if (parser.getCurrentToken() == null) {
        parser.nextToken();
      }
      // Any other value, such as a JSON null or an array, is skipped whole and yields null rather
      // than an empty item.
      if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
        parser.skipChildren();
        return null;
      }
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        // Moves from the field name onto its value before parseField reads it.
        parser.nextToken();
        parseField(instance, fieldName, parser);
        // Skips any nested object or array that parseField did not consume, so unknown keys with
        // structured values do not throw the loop off.
        parser.skipChildren();
      }
      // Runs only after every field is set, so the suffix is applied to the final imageUrl.
      instance.appendImageSizeSuffix();
      return instance;
    }

    @Override
    public void parseField(BannerContentItem instance, String fieldName, JsonParser parser) throws IOException {
      if ("brandId".equals(fieldName)) {
        // A JSON null keeps the Long null; any other token goes through getValueAsLong, which
        // yields 0 for a value it cannot convert.
        instance.brandId = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getValueAsLong() : null;
      } else if ("campaignId".equals(fieldName)) {
        instance.campaignId = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getValueAsLong() : null;
      } else if ("displayOriginPrice".equals(fieldName)) {
        instance.displayOriginPrice = parser.getValueAsString(null);
      } else if ("displaySellingPrice".equals(fieldName)) {
        instance.displaySellingPrice = parser.getValueAsString(null);
      } else if ("follow".equals(fieldName)) {
        instance.follow = parser.getValueAsBoolean();
      } else if ("followingCount".equals(fieldName)) {
        instance.followerCount = parser.getValueAsInt();
      } else if ("imageUrl".equals(fieldName)) {
        instance.imageUrl = parser.getValueAsString(null);
      } else if ("heartCount".equals(fieldName)) {
        instance.likeCount = parser.getValueAsInt();
      } else if ("memberId".equals(fieldName)) {
        instance.memberId = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getValueAsLong() : null;
      } else if ("linkObjectCode".equals(fieldName)) {
        instance.objectCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OBJECTCODECONVERTER.parse(parser);
      } else if ("productId".equals(fieldName)) {
        instance.productId = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getValueAsLong() : null;
      } else if ("salesId".equals(fieldName)) {
        instance.salesId = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getValueAsLong() : null;
      } else if ("totalScore".equals(fieldName)) {
        // The double is narrowed to float, so a score such as 4.35 is stored at float precision.
        instance.starCount = (float) parser.getValueAsDouble();
      } else if ("title".equals(fieldName)) {
        instance.title = parser.getValueAsString(null);
      }
    }

    @Override
    public void serialize(BannerContentItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
        generator.writeStartObject();
      }
      // Null ids and strings are left out of the output entirely instead of being written as JSON
      // null.
      if (object.brandId != null) {
        generator.writeNumberField("brandId", object.brandId);
      }

      if (object.campaignId != null) {
        generator.writeNumberField("campaignId", object.campaignId);
      }

      if (object.displayOriginPrice != null) {
        generator.writeStringField("displayOriginPrice", object.displayOriginPrice);
      }

      if (object.displaySellingPrice != null) {
        generator.writeStringField("displaySellingPrice", object.displaySellingPrice);
      }

      // Primitive fields have no null state, so follow, followingCount, heartCount and totalScore
      // are written every time.
      generator.writeBooleanField("follow", object.follow);
      generator.writeNumberField("followingCount", object.followerCount);
      if (object.imageUrl != null) {
        generator.writeStringField("imageUrl", object.imageUrl);
      }

      generator.writeNumberField("heartCount", object.likeCount);
      if (object.memberId != null) {
        generator.writeNumberField("memberId", object.memberId);
      }

      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OBJECTCODECONVERTER.serialize(object.objectCode, "linkObjectCode", true, generator);
      if (object.productId != null) {
        generator.writeNumberField("productId", object.productId);
      }

      if (object.salesId != null) {
        generator.writeNumberField("salesId", object.salesId);
      }

      generator.writeNumberField("totalScore", object.starCount);
      if (object.title != null) {
        generator.writeStringField("title", object.title);
      }

      if (writeStartAndEnd) {
        generator.writeEndObject();
      }
    }

}
