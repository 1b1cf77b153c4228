/*
 * Stand-in for AWS AppSync's Android client (com.amazonaws:aws-android-sdk-appsync, not served). Queries and
 * mutations go to the server URL as GraphQL-over-HTTP POSTs ({"query", "variables"}), carrying the session
 * credentials of the provider, if any, in AppSync's headers; the real client signs them with SigV4. A subscription
 * asks the same URL for the next change again and again (the real client holds a websocket) until it is cancelled.
 * Answers are read by Apollo 1.0's own response parser.
 */
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSSessionCredentials;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.internal.json.InputFieldJsonWriter;
import com.apollographql.apollo.internal.json.JsonWriter;
import com.apollographql.apollo.response.OperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

public class AWSAppSyncClient {
    private static final ScalarTypeAdapters ADAPTERS = new ScalarTypeAdapters(Collections.emptyMap());
    private final OkHttpClient http = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
    private final String serverUrl;
    private final AWSCredentialsProvider credentialsProvider;

    private AWSAppSyncClient(Builder builder) {
        serverUrl = builder.serverUrl;
        credentialsProvider = builder.credentialsProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        String serverUrl;
        AWSCredentialsProvider credentialsProvider;

        public Builder context(Context context) {
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder credentialsProvider(AWSCredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
            return this;
        }

        public AWSAppSyncClient build() {
            return new AWSAppSyncClient(this);
        }
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> GraphQLCall<T> query(Query<D, T, V> query) {
        return new Call<>(query);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> GraphQLCall<T> mutate(Mutation<D, T, V> mutation) {
        return new Call<>(mutation);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncSubscriptionCall<T> subscribe(
            Subscription<D, T, V> subscription) {
        return new SubscriptionCall<>(subscription);
    }

    /** Sends the operation and reads the server's answer into the operation's data. */
    <D extends Operation.Data, T> Response<T> send(Operation<D, T, ?> operation) throws IOException {
        Buffer body = new Buffer();
        JsonWriter json = JsonWriter.of(body);
        json.beginObject();
        json.name("query").value(operation.queryDocument());
        json.name("variables").beginObject();
        operation.variables().marshaller().marshal(new InputFieldJsonWriter(json, ADAPTERS));
        json.endObject();
        json.endObject();
        json.close();
        Request.Builder request = new Request.Builder().url(serverUrl)
                .post(RequestBody.create(body.readByteArray(), MediaType.get("application/json")));
        if (credentialsProvider != null) {
            AWSCredentials credentials = credentialsProvider.getCredentials();
            request.header("x-amz-access-key-id", credentials.getAWSAccessKeyId());
            if (credentials instanceof AWSSessionCredentials) {
                request.header("x-amz-security-token", ((AWSSessionCredentials) credentials).getSessionToken());
            }
        }
        try (okhttp3.Response response = http.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return new OperationResponseParser<>(operation, operation.responseFieldMapper(), ADAPTERS).parse(response.body().source());
        }
    }

    private final class Call<D extends Operation.Data, T> implements GraphQLCall<T> {
        private final Operation<D, T, ?> operation;
        private volatile boolean cancelled;

        Call(Operation<D, T, ?> operation) {
            this.operation = operation;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            new Thread(() -> {
                try {
                    Response<T> response = send(operation);
                    if (!cancelled) {
                        callback.onResponse(response);
                    }
                } catch (IOException | RuntimeException e) {
                    if (!cancelled) {
                        callback.onFailure(new ApolloException("Failed to execute " + operation.name().name(), e));
                    }
                }
            }, "AppSync " + operation.name().name()).start();
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    private final class SubscriptionCall<D extends Operation.Data, T> implements AppSyncSubscriptionCall<T> {
        private final Operation<D, T, ?> operation;
        private volatile boolean cancelled;

        SubscriptionCall(Operation<D, T, ?> operation) {
            this.operation = operation;
        }

        @Override
        public void execute(Callback<T> callback) {
            new Thread(() -> {
                while (!cancelled) {
                    try {
                        Response<T> change = send(operation);
                        if (!cancelled && (change.data() != null || change.hasErrors())) {
                            callback.onResponse(change);
                        }
                    } catch (IOException | RuntimeException e) {
                        if (!cancelled) {
                            callback.onFailure(new ApolloException("Subscription failed", e));
                        }
                        return;
                    }
                }
                callback.onCompleted();
            }, "AppSync " + operation.name().name()).start();
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
