/*
 * Maps ContactList, whose contactList key holds an array of ContactItem objects. parse steps
 * through the outer object's keys, and parseField builds the list by handing each array element to
 * the ContactItem mapper. serialize writes the list back through that same mapper. Other keys are
 * ignored.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ContactList$$JsonObjectMapper extends JsonMapper<ContactList> {
  /**
   * ContactItem mapper fetched once and reused for every element in both directions.
   */
  private static final JsonMapper<ContactItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_CONTACTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContactItem.class);

  @Override
  public ContactList parse(JsonParser jsonParser) throws IOException {
    ContactList instance = new ContactList();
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
    return instance;
  }

  @Override
  public void parseField(ContactList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contactList".equals(fieldName)) {
      // Any non-array value, JSON null included, sets items to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ContactItem> items = new ArrayList<ContactItem>();
        // Each nextToken moves onto the next element's first token, and the ContactItem parse
        // leaves the parser on that element's END_OBJECT, so the loop stops at END_ARRAY;
        // [{"phone":"1"},null] gives a two-item list whose second item is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ContactItem item = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_CONTACTITEM__JSONOBJECTMAPPER.parse(jsonParser);
          items.add(item);
        }
        instance.items = items;
      } else {
        instance.items = null;
      }
    }
  }

  @Override
  public void serialize(ContactList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ContactItem> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.writeFieldName("contactList");
      jsonGenerator.writeStartArray();
      for (ContactItem lsItem : lslist) {
        // Null entries are dropped, so a list parsed with nulls comes out shorter when written.
        if (lsItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_CONTACTITEM__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
