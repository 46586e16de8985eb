/*
 * Converts CommentList objects to and from JSON, including the nested "reviewCommentItemList"
 * array, whose elements go through the Comment mapper. Unknown keys fall back to the CommonResult
 * mapper, and serialize appends that mapper's fields to the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

public final class CommentList$$JsonObjectMapper extends JsonMapper<CommentList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  /**
   * Element mapper for the comment array; its parse also runs Comment's post-parse step on each
   * element.
   */
  private static final JsonMapper<Comment> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);

  @Override
  public CommentList parse(JsonParser jsonParser) throws IOException {
    CommentList instance = new CommentList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, so the loop always resumes on a
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countOfTotalReviewCommentItem".equals(fieldName)) {
      instance.setCommentCountPerReview(jsonParser.getValueAsInt());
    } else if ("reviewCommentItemList".equals(fieldName)) {
      // Only a real array builds a list. A JSON null or any other value stores a null list, not an
      // empty one.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<Comment> collection1 = new ArrayList<Comment>();
        // Each pass starts on an element's first token, and Comment's parse consumes it through
        // its END_OBJECT. A non-object element such as null makes parse return null, and that null
        // is still added, so [{...}, null] yields a list of size two.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          com.dorvotec.zeropoint8liter.network.model.review.Comment mapped1 = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_COMMENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.setComments(collection1);
      } else {
        instance.setComments((ArrayList<Comment>) null);
      }
    } else if ("productName".equals(fieldName)) {
      instance.setProductName(jsonParser.getValueAsString(null));
    } else if ("countOfSiblingReviewCommentItem".equals(fieldName)) {
      // "countOfSiblingReviewCommentItem" goes to totalUnit, while "countOfTotalReviewCommentItem"
      // above goes to commentCountPerReview.
      instance.setTotalUnit(jsonParser.getValueAsInt());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CommentList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("countOfTotalReviewCommentItem", object.getCommentCountPerReview());
    java.util.List<Comment> lcomments = object.getComments();
    // A null list omits the key altogether, while an empty list writes [].
    if (lcomments != null) {
      jsonGenerator.writeFieldName("reviewCommentItemList");
      jsonGenerator.writeStartArray();
      for (com.dorvotec.zeropoint8liter.network.model.review.Comment elementlcomments : lcomments) {
        // Null elements are dropped, so a list read with nulls in it comes back shorter once
        // written and parsed again.
        if (elementlcomments != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_COMMENT__JSONOBJECTMAPPER.serialize(elementlcomments, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getProductName() != null) {
      jsonGenerator.writeStringField("productName", object.getProductName());
    }
    jsonGenerator.writeNumberField("countOfSiblingReviewCommentItem", object.getTotalUnit());
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
