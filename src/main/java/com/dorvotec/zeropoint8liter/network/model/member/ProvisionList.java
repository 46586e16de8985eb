/*
 * Result model holding the provision entries on top of the CommonResult fields, with a Lombok
 * getter and a toString that joins both parts.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Getter;

@Getter
@JsonObject
public class ProvisionList extends CommonResult {
    @JsonField
    ArrayList<Provision> provisions;

    @Override
    public String toString() {
        // Adds this class's text after CommonResult's on a new line, using the platform line
        // separator.
        return super.toString() + System.getProperty("line.separator") +
        "ProvisionList{" +
                "provisions=" + provisions +
                '}';
    }
}
