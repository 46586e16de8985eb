/*
 * Carries a translated review text, read from the JSON "content" field, together with the fields
 * inherited from CommonResult.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class ReviewTranslation extends CommonResult {

    @JsonField
    String content;

    @OnJsonParseComplete
    void onParseComplete() {
        // Runs after the generated mapper finishes parsing, so the stored content is the converted
        // form rather than the raw JSON string.
        content = CommonUtil.convertAsciiToTag(content);
    }

}
