/*
 * Converts ItemOrder objects to and from JSON. It follows the LoganSquare mapper contract over a
 * Jackson streaming parser and generator. parse walks one object field by field and hands each
 * name to parseField. parseField fills the four order fields and passes every other name to the
 * CommonResult mapper. serialize writes the same four fields and then lets the CommonResult mapper
 * append the inherited fields into the same object. salesOptionId and salesOptionName are neither
 * read nor written here.
 */
package com.dorvotec.zeropoint8liter.network.model.pay;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonToken;

public final class ItemOrder$$JsonObjectMapper extends JsonMapper<ItemOrder> {
  /**
   * The superclass mapper is looked up once when the class loads. It handles field names this
   * mapper does not know and writes the inherited fields.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper =     LoganSquare.mapperFor(CommonResult.class);


  @Override
  public ItemOrder parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ItemOrder instance = new ItemOrder();
    // A freshly created parser has no current token yet, so it is advanced once. When called from
    // a parent mapper, the parser already sits on this object's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, a JSON null included, is skipped whole and yields null rather than an
    // empty ItemOrder.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value. The skipChildren that follows steps past any array
      // or object value that parseField left unread, so the loop stays aligned on field names.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    
    return instance;
  }


  @Override
  public void parseField(ItemOrder instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("orderCount".equals(fieldName)) {
      instance.orderCount = jsonParser.getValueAsInt();
    } else if ("salesId".equals(fieldName)) {
      instance.salesId = jsonParser.getValueAsLong();
    } else if ("salesOptionDetailId".equals(fieldName)) {
      // A JSON null keeps salesOptionDetailId null, whereas getValueAsLong alone would turn it
      // into 0.
      instance.salesOptionDetailId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("textOptionAnswer".equals(fieldName)) {
      instance.textOptionAnswer = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }


  @Override
  public void serialize(ItemOrder object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    jsonGenerator.writeNumberField("orderCount", object.orderCount);
    jsonGenerator.writeNumberField("salesId", object.salesId);
    // Null optional fields are left out of the output, while the two primitive fields are always
    // written.
    if (object.salesOptionDetailId != null) {
      jsonGenerator.writeNumberField("salesOptionDetailId", object.salesOptionDetailId);
    }
    if (object.textOptionAnswer != null) {
      jsonGenerator.writeStringField("textOptionAnswer", object.textOptionAnswer);
    }
    // Passing false makes the parent write its fields inside this object instead of opening a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
