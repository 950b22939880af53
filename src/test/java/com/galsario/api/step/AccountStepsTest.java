/*
 * Runs each account step of the API library against a local account server and checks the result
 * code it ends with and what it keeps from the reply. Steps are run through TaskWaiter, which
 * blocks until a step finishes and returns its code. Requests come from a configured base client
 * that is copied per call and given the caller's email and password. Because the server lives for
 * the whole class and keeps its accounts, each test signs up under its own email.
 */
package com.galsario.api.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.UrlConnectionHttpRequester;
import com.galsario.api.request.FeaturesRequest;
import com.galsario.stub.server.AccountServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library's steps against the account server stand-in, one purpose each. */
@RunWith(RobolectricTestRunner.class)
public class AccountStepsTest {
    private static AccountServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AccountServer(0);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The configured client, as AppContext keeps it, copied and signed in as a caller does. */
    private static BaseRequest client(String email, String password) {
        // Configured as the app configures its client; the copy made below carries these settings,
        // and only the copy gets the email and password, so the base stays as set.
        BaseRequest base = new BaseRequest(RuntimeEnvironment.getApplication());
        base.setAppVersion("1.0");
        base.setOsVersion("15");
        base.setUniqueId("dev-1");
        base.setProductCode("SMC");
        base.setUserName("");
        base.setApiBaseUrl(server.getBaseUrl());
        BaseRequest request = new BaseRequest(base);
        request.setUsername(email);
        request.setPassword(password);
        return request;
    }

    private static BaseRequest account(String email) {
        // Signs up with the password secret without checking the result, then returns a client
        // signed in with it; a second sign-up for the same email would be refused unnoticed here.
        new TaskWaiter(new JoinMeetingStep(client(null, null), email, "secret", "secret")).await();
        return client(email, "secret");
    }

    private static int run(FulongTask task) {
        return new TaskWaiter(task).await();
    }

    @Test
    public void createAccountThenLogIn() {
        assertEquals(FulongTask.CODE_SUCCESS, run(new JoinMeetingStep(client(null, null), "ann@example.com", "pw1234", "pw1234")));
        // Logging in with the account just created succeeds and keeps the account info from the
        // reply.
        RetryJoinStep login = new RetryJoinStep(client("ann@example.com", "pw1234"), "0a1b2c3d4e5f");
        assertEquals(FulongTask.CODE_SUCCESS, run(login));
        assertNotNull(login.getInfo());
    }

    @Test
    public void refusedAccountCalls() {
        account("bob@example.com");
        JoinMeetingStep again = new JoinMeetingStep(client(null, null), "bob@example.com", "x", "x");
        // A second sign-up for the same email ends in CODE_ERROR and carries the server's message
        // in its extras.
        assertEquals(FulongTask.CODE_ERROR, run(again));
        assertEquals(Collections.singletonList("Email has already been taken"), again.getExtras());

        RetryJoinStep wrong = new RetryJoinStep(client("bob@example.com", "wrong"), null);
        assertEquals(FulongTask.CODE_AUTH_FAILED, run(wrong));
        assertEquals(Collections.singletonList("Invalid email or password"), wrong.getExtras());
        // An email with no account gives STATUS_NOT_FOUND, the code RetryJoinStep maps HTTP 404 to
        // (14 in ApiRulesTest), not the CODE_AUTH_FAILED a wrong password gives.
        assertEquals(RetryJoinStep.STATUS_NOT_FOUND, run(new RetryJoinStep(client("nobody@example.com", "x"), null)));
    }

    @Test
    public void resetAnswersForKnownEmailsOnly() {
        account("cat@example.com");
        // Reset succeeds for an email that has an account and is refused with CODE_AUTH_FAILED for
        // one that has none.
        assertEquals(FulongTask.CODE_SUCCESS, run(new RetryDelayTask(client(null, null), "cat@example.com")));
        assertEquals(FulongTask.CODE_AUTH_FAILED, run(new RetryDelayTask(client(null, null), "dog@example.com")));
    }

    @Test
    public void activationCodeIsRefused() {
        RoomTokenStep step = new RoomTokenStep(client(null, null), "abcd-1234");
        assertEquals(FulongTask.CODE_AUTH_FAILED, run(step));
        assertNull(step.getToken());
        assertEquals(Collections.singletonList("Code not accepted"), step.getExtras());
    }

    @Test
    public void purchaseReportIsRefused() {
        AccountInfoTask task = new AccountInfoTask(account("eve@example.com"), "Pro", "2.99", "USD",
                "2024-01-01 10:00:00", "order-1", "sku.pro", null, "gp", "1");
        // The purchase report is refused even for a valid account, and no profile is kept.
        assertEquals(FulongTask.CODE_AUTH_FAILED, run(task));
        assertNull(task.getProfile());
    }

    @Test
    public void serviceIsCreatedRecordedAndDeleted() {
        BaseRequest client = account("fay@example.com");
        MeetingCreateStep create = new MeetingCreateStep(client, 2, 2);
        assertEquals(FulongTask.CODE_SUCCESS, run(create));
        assertNotNull(create.getMeetingId());
        // The created meeting id is accepted once; validating it a second time is refused.
        assertEquals(FulongTask.CODE_SUCCESS, run(new ValidateSessionTask(client, create.getMeetingId())));
        assertEquals(FulongTask.CODE_AUTH_FAILED, run(new ValidateSessionTask(client, create.getMeetingId())));
    }

    @Test
    public void relayAndServers() {
        BaseRequest client = account("gus@example.com");
        UserStep relay = new UserStep(client);
        assertEquals(FulongTask.CODE_SUCCESS, run(relay));
        // The relay handed back points at the same port as the account server.
        assertEquals(server.getPort(), relay.getRelay().getPort());

        UserInfoStep source = new UserInfoStep(client, "dev-9");
        assertEquals(FulongTask.CODE_SUCCESS, run(source));
        assertEquals(Arrays.asList("dev-9", server.getPort()), Arrays.asList(source.getDisplayName(), source.getPort()));

        StatusStep status = new StatusStep(client, "0a:1b:2c:3d:4e:5f");
        assertEquals(FulongTask.CODE_SUCCESS, run(status));
        assertNotNull(status.getMeetingInfo());
    }

    @Test
    public void urlConnectionRequesterReachesPlainHttp() throws Exception {
        ArrayBlockingQueue<Integer> status = new ArrayBlockingQueue<>(1);
        // Sends straight through the URLConnection requester with a callback that records the HTTP
        // status, or -1 when no response came; poll waits up to 20 s and gives null on timeout,
        // which fails the assertion.
        new UrlConnectionHttpRequester().send(1, new FeaturesRequest(account("ivy@example.com")), (sequence, result, message, response) -> {
            status.add(response != null ? response.getStatusCode() : -1);
            return false;
        });
        assertEquals(Integer.valueOf(200), status.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void groupNeedsCredentials() {
        account("hal@example.com");
        RoomListStep group = new RoomListStep(client("hal@example.com", "secret"), "7");
        assertEquals(FulongTask.CODE_SUCCESS, run(group));
        assertEquals("7", group.getGroup().getDisplayName());

        // The same group asked for with a wrong password is refused, and the message lands in
        // getErrors rather than in getExtras.
        RoomListStep denied = new RoomListStep(client("hal@example.com", "wrong"), "7");
        assertEquals(FulongTask.CODE_AUTH_FAILED, run(denied));
        assertEquals(Collections.singletonList("Authentication required"), denied.getErrors());
    }
}
