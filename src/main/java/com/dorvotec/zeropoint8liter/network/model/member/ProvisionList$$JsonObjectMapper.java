/*
 * Converts a ProvisionList to and from JSON. parse checks for an opening brace and passes each key
 * to parseField, which builds the provisions list with the Provision mapper and sends other keys
 * to the CommonResult mapper. serialize writes the provisions array when the list is non-null,
 * skipping null elements, then the inherited fields inside the same object. Both static mappers
 * are resolved once when the class loads.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProvisionList$$JsonObjectMapper extends JsonMapper<ProvisionList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<Provision> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_PROVISION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Provision.class);

  public ProvisionList parse(JsonParser jsonParser) throws IOException {
    ProvisionList instance = new ProvisionList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past nested content the handler left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(ProvisionList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("provisions".equals(fieldName)) {
      // A JSON null or any non-array value sets provisions to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Provision> collection1 = new ArrayList<Provision>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through Provision's mapper; a non-object element adds a null entry.
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_PROVISION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.provisions = collection1;
      } else {
        instance.provisions = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(ProvisionList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Read through the Lombok getter; a null list leaves the "provisions" key out.
    List<Provision> lista = object.getProvisions();
    if (lista != null) {
      jsonGenerator.writeFieldName("provisions");
      jsonGenerator.writeStartArray();
      for (Provision provision : lista) {
        if (provision != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_PROVISION__JSONOBJECTMAPPER.serialize(provision, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Parent fields are written with false so they stay inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
