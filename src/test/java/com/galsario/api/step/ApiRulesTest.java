/*
 * Checks, without a server, the rules the steps rely on: how HTTP statuses and transport results
 * become task codes and how many timeouts a wrapped task retries. It also checks what each request
 * puts in its URL, form, PUT or XML body and auth header, and how the Simple XML models read
 * lists. Requests are only built and inspected, never sent, so the client's base URL needs no
 * server behind it.
 */
package com.galsario.api.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.ConnectState;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.EntryList;
import com.galsario.api.model.TokenList;
import com.galsario.api.model.User;
import com.galsario.api.request.ActivateRequest;
import com.galsario.api.request.ApiRequest;
import com.galsario.api.request.BeStatusRequest;
import com.galsario.api.request.FeaturesRequest;
import com.galsario.api.request.RelaySourceRequest;
import com.galsario.api.request.ResetPasswordRequest;
import com.galsario.api.request.ServerRegisterRequest;
import com.galsario.api.request.UseActivationCodeRequest;
import com.galsario.api.request.VerifyRequest;

import java.util.Arrays;
import java.util.Collections;

import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

/** The rules the steps rest on: status mapping, parameters on the wire, XML lists. */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {

    private static BaseRequest client() {
        BaseRequest client = new BaseRequest(RuntimeEnvironment.getApplication());
        // Nothing here sends a request, so no server has to answer at this address; the URLs built
        // below start with it.
        client.setApiBaseUrl("http://127.0.0.1:9/api/");
        client.setUniqueId("dev-1");
        client.setUsername("bob@example.com");
        client.setPassword("pw");
        return client;
    }

    @Test
    public void statusCodesMapToResults() {
        FulongTask task = new RawRequestTask(client(), null);
        // Pairs of HTTP status and expected task code: 401, 403 and 404 all give 3, 408 gives the
        // same 7 as a transport timeout, and a success without a listed meaning, such as 202,
        // gives 8.
        int[][] codes = {{200, 2}, {401, 3}, {402, 4}, {403, 3}, {404, 3}, {406, 5}, {407, 6}, {408, 7}, {423, 10}, {500, 9}, {202, 8}};
        for (int[] c : codes) {
            assertEquals("HTTP " + c[0], c[1], task.mapHttpStatus(c[0]));
        }
        RetryJoinStep join = new RetryJoinStep(client(), null);
        // RetryJoinStep turns 404 into 14 and 403 into 15 but keeps 401 at 3.
        assertEquals(Arrays.asList(14, 15, 3), Arrays.asList(join.mapHttpStatus(404), join.mapHttpStatus(403), join.mapHttpStatus(401)));
        // LoginWithCredentialsTask gives 202 its own code, 16, instead of 8.
        assertEquals(16, new LoginWithCredentialsTask(client(), "a", "b", "c").mapHttpStatus(202));
        assertEquals(Arrays.asList(7, 11, 0), Arrays.asList(task.resultFromResponse(ResultCode.RESULT_TIMEOUT, null),
                task.resultFromResponse(ResultCode.RESULT_CERT_EXPIRED, null), task.resultFromResponse(ResultCode.RESULT_FAILED, null)));
    }

    @Test
    public void stopBeforeAnyRequestReportsStopped() {
        TaskWaiter waiter = new TaskWaiter(new RoomTokenStep(client(), "x"));
        // Cancelling before the step has run makes await return CODE_UNKNOWN.
        waiter.cancel();
        assertEquals(FulongTask.CODE_UNKNOWN, waiter.await());
    }

    @Test
    public void wrappedTaskRetriesFourTimeoutsPerState() {
        ConfigStep step = new ConfigStep(client());
        // The wrapper is built only for its effect on the step; the adapter over the step then
        // asks for a retry on each of four timeouts and gives up on the fifth.
        new RetryTask(client(), step);
        TaskResponseAdapter replies = new TaskResponseAdapter(step);
        for (int i = 0; i < 4; i++) {
            assertTrue(replies.onResult(1, ResultCode.RESULT_TIMEOUT, null, null));
        }
        assertFalse(replies.onResult(1, ResultCode.RESULT_TIMEOUT, null, null));
    }

    @Test
    public void formPutAndQueryParametersGoOnTheWire() throws Exception {
        VerifyRequest post = new VerifyRequest(client(), "0a1b");
        assertEquals("http://127.0.0.1:9/api/verify", post.buildUri().toString());
        // Form fields go in this order, with @ percent-encoded as %40; this POST sends its
        // credentials in the form and carries no auth token.
        assertEquals("email=bob%40example.com&password=pw&os=2&dev_uuid=dev-1&mac_list=0a1b", EntityUtils.toString(post.buildFormEntity()));
        assertEquals(null, post.getAuthToken());

        UseActivationCodeRequest put = new UseActivationCodeRequest(client(), "abc");
        assertEquals("promocode=abc&device_id=dev-1", EntityUtils.toString(put.buildEntity()));
        final ApiRequest[] meeting = new ApiRequest[1];
        // Overriding submitRequest captures the request instead of sending it; start calls it
        // before returning, which is why meeting[0] is already set on the next line.
        new CreateMeetingTask(client(), "Demo", 1, 2) {
            @Override
            protected void submitRequest(int sequence, ApiRequest api) {
                meeting[0] = api;
            }
        }.start();
        assertTrue(EntityUtils.toString(meeting[0].buildEntity()).contains("&status=1&"));
        assertEquals("application/xml", new ActivateRequest(client(), "a", "t", "n").buildEntity().getContentType().getValue());
        assertTrue(EntityUtils.toString(new ActivateRequest(client(), "a", "t", "Den TV").buildEntity()).contains("<name>Den TV</name>"));

        assertEquals("http://127.0.0.1:9/api/reset?email=bob%40example.com", new ResetPasswordRequest(client(), "bob@example.com").buildUri().toString());
        // The auth token is the Base64 of email:password, the HTTP Basic form.
        assertEquals("bob@example.com:pw", new String(Base64.decode(new FeaturesRequest(client()).getAuthToken(), Base64.DEFAULT)));
        // This request uses https even though the base URL is http.
        assertEquals("https", new BeStatusRequest(client()).buildUri().getScheme());
    }

    @Test
    public void xmlListsKeepTheirElementType() throws Exception {
        Persister xml = new Persister();
        Diagnostics d = xml.read(Diagnostics.class,
                "<diagnostics><error>a</error><error>b</error><warningEntries><deviceName a=\"w\"/></warningEntries></diagnostics>");
        assertEquals(Arrays.asList("a", "b"), d.getErrors());
        assertEquals(Collections.singletonList("w"), d.getWarnings());
        assertEquals("t1", (String) xml.read(TokenList.class, "<tokenList><token>t1</token></tokenList>").getTokens().get(0));
        assertEquals(Collections.singletonList("g"), xml.read(User.class, "<user active=\"yes\"><groups><deviceName a=\"g\"/></groups></user>").getGroups());

        BaseRequest client = client();
        assertFalse(new RelaySourceRequest(client, "x").buildUri().toString().contains("dev_uuid"));
        // dev_uuid is added only once the features include STE; the false argument reads the list
        // in Simple's non-strict mode.
        client.setFeatures(xml.read(EntryList.class, "<entryList><feature>STE</feature></entryList>", false));
        assertTrue(new RelaySourceRequest(client, "x").buildUri().toString().contains("dev_uuid=dev-1"));

        // ConnectState.init is written as <c>1</c> in the registration body.
        assertTrue(EntityUtils.toString(new ServerRegisterRequest(client, ConnectState.init, "tv", 7000).buildEntity()).contains("<c>1</c>"));
    }
}
