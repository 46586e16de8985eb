/*
 * Response wrapper whose payload is a SignUp. Its mapper reads the payload from, and writes it to,
 * the JSON key "result", and the remaining fields come from CommonResponser.
 */
package com.dorvotec.zeropoint8liter.network.responser.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.member.SignUp;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class SignUpResponser extends CommonResponser {

    @JsonField
    SignUp signUp;

    @Override
    public SignUp getResult() {
        return signUp;
    }

    @Override
    public String toString() {
        // The text is the parent's text, an apostrophe, then the payload's text; if nothing was
        // parsed it ends in "'result is null".
        return super.toString() + '\'' +
                (signUp == null ? "result is null" : signUp.toString());
    }
}
