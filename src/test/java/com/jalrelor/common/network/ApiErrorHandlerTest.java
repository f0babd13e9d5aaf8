/*
 * Exercises ApiErrorHandler's response checks and the FlagEvent each error code posts on the
 * default EventBus. This instance is registered before each test and unregistered after it, so
 * flags holds only the events posted during that test. resp(code) builds an envelope carrying just
 * a code and a message. The assertions pin down which codes post the logout event, which post the
 * logged-in-elsewhere event, and which post nothing.
 */
package com.jalrelor.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.eventbugmsg.FlagEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import people.TestServer;

/**
 * Error codes in the envelope: session expiry logs out, logged-in-elsewhere logs out with its own event,
 * other codes only fail the check.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorHandlerTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private final List<Integer> flags = new ArrayList<>();

    /**
     * EventBus delivers on the posting thread by default, so flags is already filled when
     * checkResponse returns and can be checked straight after.
     */
    @Subscribe
    public void onFlag(FlagEvent event) {
        flags.add(event.flag);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static BaseResp<Object> resp(int code) {
        BaseResp<Object> resp = new BaseResp<>();
        resp.code = code;
        resp.msg = "m";
        return resp;
    }

    @Test
    public void sessionExpiredLogsOut() {
        assertFalse(ApiErrorHandler.checkResponse(resp(ApiErrorHandler.CODE_SESSION_EXPIRED_B)));
        assertFalse(ApiErrorHandler.checkResponse(resp(ApiErrorHandler.CODE_SESSION_EXPIRED_A)));
        assertFalse(ApiErrorHandler.checkResponse(resp(ApiErrorHandler.CODE_LOGOUT)));
        // Three logout codes give three events: each failing check posts exactly one flag.
        assertEquals(3, flags.size());
        for (int flag : flags) {
            assertEquals(ApiErrorHandler.EVENT_TYPE_LOGOUT, flag);
        }
    }

    @Test
    public void loggedInElsewhereLogsOutWithItsOwnEvent() {
        // handleErrorCode takes a null first argument here and still posts, so this call plus the
        // checkResponse below give two events.
        assertFalse(ApiErrorHandler.handleErrorCode(null, ApiErrorHandler.CODE_LOGGED_IN_ELSEWHERE));
        assertFalse(ApiErrorHandler.checkResponse(resp(ApiErrorHandler.CODE_LOGGED_IN_ELSEWHERE)));
        assertEquals(2, flags.size());
        assertEquals(ApiErrorHandler.EVENT_TYPE_LOGIN_ELSEWHERE, (int) flags.get(0));
    }

    @Test
    public void otherCodesOnlyFailTheCheck() {
        assertFalse(ApiErrorHandler.checkResponse(resp(ApiErrorHandler.CODE_SERVER_MAINTENANCE)));
        assertTrue(ApiErrorHandler.checkResponse(resp(ApiErrorHandler.CODE_SUCCESS)));
        // A success code passes checkResponse, yet isResponseValid returns false for the same
        // envelope, so the two checks cannot be swapped for each other.
        assertFalse(ApiErrorHandler.isResponseValid(resp(ApiErrorHandler.CODE_SUCCESS)));
        assertTrue(flags.isEmpty());
    }
}
