/*
 * Response model that adds a boolean cert, read and written through YNConverter, to CommonResult;
 * Lombok generates the isCert and setCert the mapper calls.
 */
package com.dorvotec.zeropoint8liter.network.model.certification;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@JsonObject
public class PhoneCertificationConfirm extends CommonResult {
    @JsonField(typeConverter = YNConverter.class)
    boolean cert;

    @Override
    public String toString() {
        // Prints only cert and leaves out the inherited CommonResult fields.
        return "PhoneCertificationConfirm{cert=" + cert + "}";
    }
}
