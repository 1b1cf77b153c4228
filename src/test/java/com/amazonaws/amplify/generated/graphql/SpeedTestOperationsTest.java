package com.amazonaws.amplify.generated.graphql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.common.AppConfig;

import com.amazonaws.amplify.generated.graphql.type.ClientName;
import com.amazonaws.amplify.generated.graphql.type.CreateSpeedTestInput;
import com.amazonaws.amplify.generated.graphql.type.HubTestType;
import com.amazonaws.amplify.generated.graphql.type.MobileServiceHeader;
import com.amazonaws.amplify.generated.graphql.type.Status;
import com.amazonaws.amplify.generated.graphql.type.TokensInput;
import com.amazonaws.amplify.generated.graphql.type.Trigger;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.AppSyncServer;
import stubs.SpeedTestServer;
import stubs.StubServer;

/** The AWS speed test's GraphQL operations as the app sends and reads them: token exchange, trigger, changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTestOperationsTest {
    private StubServer server;
    private SpeedTestServer speedTest;
    private AppSyncServer appSync;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        speedTest = new SpeedTestServer(server);
        appSync = new AppSyncServer(server, speedTest);
    }

    @After
    public void tearDown() throws Exception {
        // The speed test server is stopped before the stub server the app-sync server was built
        // on.
        speedTest.stop();
        server.stop();
    }

    /**
     * Turns the callback call into a blocking one on the test thread. It waits at most 10 s and
     * returns null if nothing arrived.
     */
    private static <T> Response<T> send(GraphQLCall<T> call) throws InterruptedException {
        BlockingQueue<Object> answer = new LinkedBlockingQueue<>();
        call.enqueue(new GraphQLCall.Callback<T>() {
            @Override public void onResponse(Response<T> response) { answer.add(response); }
            @Override public void onFailure(ApolloException e) { answer.add(e); }
        });
        Object result = answer.poll(10, TimeUnit.SECONDS);
        // A failure is rethrown here, so the test fails with the library's own exception rather
        // than a timeout.
        if (result instanceof ApolloException) {
            throw (ApolloException) result;
        }
        // Only a Response or an ApolloException is ever put in the queue, so this cast holds.
        return (Response<T>) result;
    }

    @Test
    public void theHubsTestIsTriggeredWithExchangedCredentialsAndItsResultsArrive() throws Exception {
        // The asserted speeds give these rates' unit: 9,000,000 × 8 / 1,000,000 = 72 Mbps down and
        // 2,000,000 × 8 / 1,000,000 = 16 Mbps up.
        speedTest.downloadRate = 9_000_000;
        speedTest.uploadRate = 2_000_000;
        String url = AppConfig.resolve("https://appsync.example/graphql");
        TokensInput input = new TokensInput(new MobileServiceHeader("Example App", "adn", "2024-01-01T00:00:00", "ExchangeTokens"),
                Input.absent(), Input.fromNullable("192.168.1.64"), Input.absent(), ClientName.MyBT, "access-token", "01234567890");
        ExchangeTokensQuery.ExchangeTokens tokens = send(AWSAppSyncClient.builder().serverUrl(url).build()
                .query(new ExchangeTokensQuery(input))).data().exchangeTokens;
        assertEquals(appSync.sessions.get("01234567890"), tokens.sessionToken);
        assertTrue(tokens.customerAtHome);

        // The exchanged credentials sign every later call. refresh() does nothing, so they stay
        // fixed for the test.
        AWSCredentialsProvider credentials = new AWSCredentialsProvider() {
            @Override public AWSCredentials getCredentials() {
                return new BasicSessionCredentials(tokens.accessKeyId, tokens.secretAccessKey, tokens.sessionToken);
            }
            @Override public void refresh() { }
        };
        AWSAppSyncClient client = AWSAppSyncClient.builder().serverUrl(url).credentialsProvider(credentials).build();
        BlockingQueue<OnSpeedTestChangesSubscription.OnSpeedTestChanges> changes = new LinkedBlockingQueue<>();
        // The subscription is opened before the trigger, so the first IN_PROGRESS change is not
        // sent before anyone listens.
        AppSyncSubscriptionCall<OnSpeedTestChangesSubscription.Data> subscription = client.subscribe(new OnSpeedTestChangesSubscription("01234567890"));
        subscription.execute(new AppSyncSubscriptionCall.Callback<OnSpeedTestChangesSubscription.Data>() {
            @Override public void onResponse(Response<OnSpeedTestChangesSubscription.Data> response) { changes.add(response.data().onSpeedTestChanges); }
            // A failed subscription is ignored here and shows up as a null from the polls below.
            @Override public void onFailure(ApolloException e) { }
            @Override public void onCompleted() { }
        });
        Response<TriggerSpeedTestMutation.Data> triggered = send(client.mutate(new TriggerSpeedTestMutation(
                new CreateSpeedTestInput("01234567890", HubTestType.TCPSpeedTestMT, Input.fromNullable(Trigger.GRAPH_QL_API), "Android"))));
        assertEquals(Status.IN_PROGRESS, triggered.data().triggerSpeedTest.status);

        // Changes must arrive in order, IN_PROGRESS then SUCCESS. Each poll waits up to 10 s and
        // gives null on timeout.
        assertEquals(Status.IN_PROGRESS, changes.poll(10, TimeUnit.SECONDS).status);
        OnSpeedTestChangesSubscription.OnSpeedTestChanges done = changes.poll(10, TimeUnit.SECONDS);
        // Cancelled before the assertions, so the subscription is closed even when one fails.
        subscription.cancel();
        assertEquals(Status.SUCCESS, done.status);
        // Allowed error is 20% down (72 ± 14.4) and 35% up (16 ± 5.6).
        assertEquals(72, done.TCPTestResult.down.speedMbps, 72 * 0.2);
        assertEquals(16, done.TCPTestResult.up.speedMbps, 16 * 0.35);
    }

    @Test
    public void aHubNotConnectedIsAnError() throws Exception {
        String url = AppConfig.resolve("https://appsync.example/graphql");
        appSync.hub("01234567890").connected = false;
        appSync.sessions.put("01234567890", "session");
        AWSAppSyncClient client = AWSAppSyncClient.builder().serverUrl(url).credentialsProvider(new AWSCredentialsProvider() {
            @Override public AWSCredentials getCredentials() { return new BasicSessionCredentials("id", "secret", "session"); }
            @Override public void refresh() { }
        }).build();
        Response<TriggerSpeedTestMutation.Data> triggered = send(client.mutate(new TriggerSpeedTestMutation(
                new CreateSpeedTestInput("01234567890", HubTestType.TCPSpeedTestMT, Input.absent(), "Android"))));
        // A hub that is not connected comes back as a GraphQL error in the response, with no data,
        // not through onFailure.
        assertNull(triggered.data());
        assertEquals("HUB_NOT_CONNECTED", triggered.errors().get(0).customAttributes().get("errorType"));
    }
}
