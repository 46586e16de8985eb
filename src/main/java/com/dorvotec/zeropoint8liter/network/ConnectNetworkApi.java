package com.dorvotec.zeropoint8liter.network;

import com.dorvotec.zeropoint8liter.network.model.member.ContactList;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Network API for Connect Api
 */
public interface ConnectNetworkApi {

    /**
     * 회원 연락처정보 전송
     */
    @POST("rest/v1/member/friends-contact")
    Call<CommonResult> postContactFriends(@Body ContactList data);
}
