/*
 * Maps EditorList to and from JSON. The members array is read element by element through the
 * Member mapper, and totalUnit is read as an int. Every other key goes to the CommonResult mapper.
 * serialize writes members and totalUnit and then appends the parent fields inside the same
 * object. parse returns null for input that is not an object.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Member;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EditorList$$JsonObjectMapper extends JsonMapper<EditorList> {
	private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
	/**
	 * Parses and writes each element of the members array.
	 */
	private static final JsonMapper<Member> memberMapper = LoganSquare.mapperFor(Member.class);

	@Override
  public EditorList parse(JsonParser jsonParser) throws IOException {
    EditorList instance = new EditorList();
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
  public void parseField(EditorList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("members".equals(fieldName)) {
      // A value that is not an array, such as JSON null, sets members to null rather than to an
      // empty list, so readers of getMembers must check for null.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.setMembers(null);
        return;
      }
      ArrayList<Member> collection1 = new ArrayList<Member>();
      // Reads elements until END_ARRAY. Whatever memberMapper returns is added, including null, so
      // an element it rejects leaves a null entry in the list.
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        Member item1;

        item1 = memberMapper.parse(jsonParser);
        collection1.add(item1);
      }
      instance.setMembers(collection1);
    } else if ("totalUnit".equals(fieldName)) {
      instance.setTotalUnit(jsonParser.getValueAsInt());
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

	@Override
  public void serialize(EditorList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    List<Member> lslocalmembers = object.getMembers();
    // A null list leaves the key out, while an empty list is written as [].
    if (lslocalmembers != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (Member lslocalitemmembers : lslocalmembers) {
        // Null entries are skipped, so a list parsed from [{...}, null] with size 2 is written
        // back as a one-element array.
        if (lslocalitemmembers != null) {
          memberMapper.serialize(lslocalitemmembers, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // totalUnit is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("totalUnit", object.getTotalUnit());
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
