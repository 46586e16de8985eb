/*
 * A response carrying a SignUpCheck as "result"; the mapper assigns the field directly, and
 * CommonResponser holds everything else in the response.
 */
package com.dorvotec.zeropoint8liter.network.responser.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.member.SignUpCheck;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class SignUpCheckResponser extends CommonResponser {
    @JsonField
    SignUpCheck result;

    @Override
    public SignUpCheck getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Prints the parent text, a quote, and then the result, or "result is null" if it was
        // never set.
        return super.toString() + '\''
                + (result == null ? "result is null" : result.toString());
    }
}
