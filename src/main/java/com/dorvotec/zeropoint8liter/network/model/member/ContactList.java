/*
 * Holds the contactList array; a null list is left out on write, and any non-array value parses to
 * null.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class ContactList {

    @JsonField(name = "contactList")
    ArrayList<ContactItem> items;
}
