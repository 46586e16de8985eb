package com.dorvotec.zeropoint8liter.view.pages.trys.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Answer of the juso.go.kr address search: {"results":{"common":{...},"juso":[...]}}. The mapper
 * reads results.juso into addressList; "common" is skipped.
 */
@JsonObject
public class Results {

    List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }
}
