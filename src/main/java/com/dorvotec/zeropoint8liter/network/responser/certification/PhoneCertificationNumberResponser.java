/*
 * Carries a response whose "result" payload is a PhoneCertificationNumber; the other fields live
 * in CommonResponser, and the JSON mapper sets result through package access.
 */
package com.dorvotec.zeropoint8liter.network.responser.certification;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.certification.PhoneCertificationNumber;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class PhoneCertificationNumberResponser extends CommonResponser {

    @JsonField
    PhoneCertificationNumber result;

    @Override
    public PhoneCertificationNumber getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Adds a quote character, then the result's own text, or "result is null" when nothing was
        // parsed.
        return super.toString() + '\''
                + (result == null ? "result is null" : result.toString());
    }
}
