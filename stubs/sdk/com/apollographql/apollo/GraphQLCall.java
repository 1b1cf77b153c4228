/*
 * Stand-in for AWS AppSync's GraphQLCall (com.amazonaws:aws-android-sdk-appsync-api, not served): a query or
 * mutation that AWSAppSyncClient sends when it is enqueued, answering its callback on the sending thread.
 */
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;

public interface GraphQLCall<T> {

    void enqueue(@Nonnull Callback<T> callback);

    void cancel();

    abstract class Callback<T> {
        public abstract void onResponse(@Nonnull Response<T> response);

        public abstract void onFailure(@Nonnull ApolloException e);
    }
}
