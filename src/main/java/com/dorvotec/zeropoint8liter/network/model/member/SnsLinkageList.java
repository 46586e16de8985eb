/*
 * Response holding the SnsLinkageInfo entries plus the CommonResult fields. JSON key "memberSnses"
 * maps to snsLinkageInfos, and @Data supplies the accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class SnsLinkageList extends CommonResult {

    @JsonField(name = "memberSnses")
    ArrayList<SnsLinkageInfo> snsLinkageInfos;
}
