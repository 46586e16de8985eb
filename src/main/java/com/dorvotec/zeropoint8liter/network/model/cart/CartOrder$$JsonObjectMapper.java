/*
 * Converts a CartOrder to and from JSON whose only recognised key is cartId, an array of numbers.
 * parse walks the object's keys and hands each value to parseField. It then skips whatever
 * parseField left unread, so the loop lands on the next key. Unknown keys are ignored. serialize
 * writes cartId back, wrapped in braces only when writeStartAndEnd is true.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class CartOrder$$JsonObjectMapper extends JsonMapper<CartOrder> {

    @Override
    public CartOrder parse(JsonParser jsonParser) throws IOException {
        CartOrder instance = new CartOrder();
        // A parser that has not been read yet has no current token, so it is advanced once to
        // reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as null or an array, is skipped whole and gives
        // null rather than an empty CartOrder.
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
    public void parseField(CartOrder instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("cartId".equals(fieldName)) {
            // A JSON null or any other non-array value sets the list to null. Null elements inside
            // the array are kept, so [1,null] gives a two-item list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Long> list = new ArrayList<Long>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Long item;
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        item = null;
                    } else {
                        item = jsonParser.getValueAsLong();
                    }
                    list.add(item);
                }
                instance.setCartId(list);
            }
            else {
                instance.setCartId(null);
            }
        }
    }


    @Override
    public void serialize(CartOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        ArrayList<Long> list = object.getCartId();
        if (list != null) {
            jsonGenerator.writeFieldName("cartId");
            jsonGenerator.writeStartArray();
            for (Long cartItem : list) {
                // Null entries are left out, so the list [1, null, 2] is written as [1,2].
                if (cartItem != null) {
                    jsonGenerator.writeNumber(cartItem.longValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
