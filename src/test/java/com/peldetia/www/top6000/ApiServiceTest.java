/*
 * Runs the app's ApiService against the test server started by TestApplication. It checks
 * registration and login sessions, paging of the opus list, and how failures in both response
 * formats reach the caller. Each Retrofit call goes through call(), which unwraps the HTTP
 * response and then the TopResponse envelope and blocks for the data, so a server error surfaces
 * as a thrown Error. Results from User.login and HttpClient callbacks are awaited with
 * TestUtil.waitFor.
 */
package com.peldetia.www.top6000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.callback.ErrorCallback;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.wb.frame.config.Callback;
import org.wb.frame.config.Error;
import org.wb.frame.config.FlatMapResponse;

import java.util.List;

import lib.http.client.util.HttpClient;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private final ApiService api = ApiService.Creator.get();

    /**
     * The raw FlatMapResponse loses the element type, hence the unchecked cast back to
     * TopResponse<T> before FlatMapTopRes extracts T; toBlocking().first() makes the test wait for
     * that single value.
     */
    @SuppressWarnings("unchecked")
    private static <T> T call(Observable<? extends retrofit2.Response<com.peldetia.www.top6000.config.TopResponse<T>>> o) {
        return ((Observable<com.peldetia.www.top6000.config.TopResponse<T>>) o.flatMap(new FlatMapResponse()))
                .flatMap(new FlatMapTopRes<T>()).toBlocking().first();
    }

    @Test
    public void registerThenLoginAndANewerLoginEndsTheSession() {
        String phone = "13911110001";
        call(api.sendCode("reg_tel_send", phone));
        // The server keeps the code sent by sendCode, so the test reads it back from the server
        // for registration.
        User u = call(api.regist(phone, "abcdef", TestApplication.server.lastCode(phone)));
        assertNotNull(u.getToken());
        assertEquals(phone, TestApplication.server.user(phone).get("phone"));

        // A one-element array lets the anonymous callback hand its result out, since the locals it
        // captures must be effectively final.
        final User[] got = new User[1];
        User.login(phone, "abcdef", new Callback.SimpleCallback<User>() {
            public void onSuccess(User data) { got[0] = data; }
            public void onFail(Error error) { fail(error.getMessage()); }
        });
        TestUtil.waitFor("login", () -> got[0] != null);
        assertEquals(got[0].getToken(), User.getCurrent().getToken());
        assertTrue(call(api.checkUserIsLogin()));

        // A second login for the same phone from another device gets a new token, and after it the
        // earlier session no longer counts as logged in.
        User other = call(api.login(phone, "abcdef", "", "other-device"));
        assertNotEquals(got[0].getToken(), other.getToken());
        assertFalse(call(api.checkUserIsLogin()));
    }

    @Test
    public void opusListPages() {
        // As the assertions show, the second argument is the offset and the third the page size:
        // offsets 0 and 3 give pages sharing no id, and offset 100 lies past the last item.
        List<Opus> first = call(api.getOpus(0, 0, 3));
        List<Opus> second = call(api.getOpus(0, 3, 3));
        assertEquals(3, first.size());
        assertFalse(second.isEmpty());
        for (Opus o : second) for (Opus p : first) assertNotEquals(p.getId(), o.getId());
        assertTrue(call(api.getOpus(0, 100, 3)).isEmpty());
    }

    @Test
    public void errorsOfBothEnvelopesCarryTheServersMessage() throws Exception {
        try {
            // The seeded account with a wrong password must throw; code 1003 and the server's own
            // message text come through unchanged.
            call(api.login("13800000001", "wrong-pwd", "", "d"));
            fail();
        } catch (Error e) {
            assertEquals(1003, e.getCode());
            assertEquals("密码错误", e.getMessage());
        }

        User u = call(api.login("13800000002", "123456", "", "d"));
        final MyError[] got = new MyError[1];
        // The old-style endpoint is called through HttpClient with the token and client id of a
        // fresh login. Its reply arrives as a MyError in onResponse, not as an exception, and
        // carries the message in getInfo.
        HttpClient.request().url(ApiUrls.CHANGE_PASSWORD).addParam("access_token", u.getToken())
                .addParam("client_id", u.getClient()).addParam("newpwd", "654321").addParam("oldpwd", "bad")
                .build().execute(new ErrorCallback() {
                    public void onError(com.squareup.okhttp.Request request, Exception e) { fail(e.toString()); }
                    public void onResponse(MyError response) { got[0] = response; }
                });
        TestUtil.waitFor("old api answer", () -> got[0] != null);
        assertEquals(1003, got[0].getCode());
        assertEquals("原密码错误", got[0].getInfo());
    }
}
