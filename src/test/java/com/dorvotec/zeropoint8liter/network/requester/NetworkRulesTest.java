/*
 * Checks rules of the network layer apart from the screens. It covers how ProfileRequester turns
 * an HTTP status and a parsed body into a result code, and how ApiEnums maps codes to constants.
 * It also covers what a request gives when the backend is stopped, and how MemberManager reads the
 * member id out of a login token. Each test gets an already launched AppHost. call() runs a
 * requester's asynchronous request and settles the host before the results are read.
 */
package com.dorvotec.zeropoint8liter.network.requester;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.model.bus.event.LogInResultEvent;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.NetworkErrorCode;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProvisionListRequester;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The network layer's rules: status codes, network errors, the member id in the token. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Slot 0 receives the success result and slot 1 the error; a slot stays null if its callback
     * has not run by the time settle returns.
     */
    private CommonResult[] call(CommonApiRequester requester) {
        CommonResult[] out = new CommonResult[2];
        // The callbacks write into an array because lambdas may only capture effectively final
        // locals.
        requester.request(ok -> out[0] = ok, error -> out[1] = error);
        host.settle();
        return out;
    }

    @Test
    public void flatBodyKeepsTheServerCodeElseTakesTheHttpStatus() {
        ProfileRequester requester = new ProfileRequester(host.app);
        // With no body the code comes from the HTTP status: 406 gives 0006, 204 gives 0000 and 201
        // gives 10000; a body carrying its own code, such as 4100 below, wins over status 200.
        assertEquals("0006", requester.convertResult(406, null).getErrorCode());
        assertEquals("0000", requester.convertResult(204, null).getErrorCode());
        assertEquals("10000", requester.convertResult(201, null).getErrorCode());
        CommonResult banned = new CommonResult();
        banned.setErrorCode("4100");
        assertEquals("4100", requester.convertResult(200, banned).getErrorCode());
    }

    /** A code the app does not know, or none, falls back without changing the constant that every other model holds. */
    @Test
    public void unknownCodesLeaveTheSharedConstantsAsTheyWere() {
        // A null code maps to each enum's NONE, and a known code to its own constant.
        assertEquals(ApiEnums.Gender.NONE, ApiEnums.Gender.getEnum(null));
        assertEquals(ApiEnums.Gender.MALE, ApiEnums.Gender.getEnum("M"));
        assertEquals(ApiEnums.MemberStatus.NONE, ApiEnums.MemberStatus.getEnum(null));
        assertEquals(ApiEnums.MemberStatus.NORMAL, ApiEnums.MemberStatus.getEnum("1204"));
        assertEquals(ApiEnums.OptionGroupKey.NONE, ApiEnums.OptionGroupKey.getEnum(null));
        assertEquals(ApiEnums.OptionGroupKey.UP, ApiEnums.OptionGroupKey.getEnum("0101"));
        // The unknown codes 0199 and 9999 fall back to DEFAULT and NOTREVIEW; the toString checks
        // show that these fallback constants keep their own codes, 0101 and 1212, instead of
        // taking on the unknown one.
        assertEquals(ApiEnums.SnsCode.DEFAULT, ApiEnums.SnsCode.getEnum("0199"));
        assertEquals("0101", ApiEnums.SnsCode.DEFAULT.toString());
        assertEquals(ApiEnums.ReviewWritingStatus.NOTREVIEW, ApiEnums.ReviewWritingStatus.getEnum("9999"));
        assertEquals("1212", ApiEnums.ReviewWritingStatus.NOTREVIEW.toString());
    }

    @Test
    public void unreachableServerGivesANetworkErrorWithItsCodeInTheMessage() {
        // With the backend stopped the request fails at I/O, so the error slot is the one
        // inspected.
        host.backend.stop();
        CommonResult[] failed = call(new ProvisionListRequester(host.app));
        assertEquals(ErrorType.NETWORK_EXCEPTION, failed[1].getErrorType());
        assertEquals(NetworkErrorCode.IO.toString(), failed[1].getErrorCode());
        // The error message must embed the IO code string, so the code is visible wherever only
        // the message is shown.
        assertTrue(failed[1].getErrorMessage().contains(failed[1].getErrorCode()));
    }

    @Test
    public void memberIdIsWhatFollowsTheTokensFirst33Characters() {
        MemberManager members = MemberManager.getInstance(host.app);
        // The prefix is exactly 33 characters (32 hex digits and an underscore), and the member id
        // is parsed from whatever follows it, 4711 here.
        String prefix = "0123456789abcdef0123456789abcdef_";
        members.onLoginResult(new LogInResultEvent(prefix + "4711"));
        assertEquals(Long.valueOf(4711), members.getMemberId());
        // checkMyMemberId compares against the stored id 4711, and a null id gives false.
        assertTrue(CommonUtil.checkMyMemberId(host.app, 4711L));
        assertFalse(CommonUtil.checkMyMemberId(host.app, null));
        // A token that is only the prefix leaves nothing to parse, and the stored id is reset to
        // null rather than kept from the previous login.
        members.onLoginResult(new LogInResultEvent(prefix));
        assertNull(members.getMemberId());
    }
}
