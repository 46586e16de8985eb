package com.dorvotec.zeropoint8liter.network.model.pay;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.io.Serializable;

import lombok.Data;

@JsonObject
@Data
public class ItemOrder extends CommonResult implements Serializable {

    @JsonField
    long salesId;

    @JsonField
    int orderCount;

    // 체크한 Sales Option DetailID
    @JsonField
    Long salesOptionDetailId;

    // 체크한 Sales Option DetailID(row에 표시되는 정렬순)
    private Long salesOptionId;

    // 체크한 Sales Option Detail 이름
    private String salesOptionName;

    @JsonField
    String textOptionAnswer;

}
