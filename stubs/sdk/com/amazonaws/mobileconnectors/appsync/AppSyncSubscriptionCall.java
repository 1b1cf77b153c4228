/*
 * Stand-in for AWS AppSync's AppSyncSubscriptionCall (com.amazonaws:aws-android-sdk-appsync, not served): a
 * subscription that, once executed, hands each change the server pushes to its callback until it is cancelled.
 */
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;

public interface AppSyncSubscriptionCall<T> {

    void execute(@Nonnull Callback<T> callback);

    void cancel();

    interface Callback<T> {
        void onResponse(@Nonnull Response<T> response);

        void onFailure(@Nonnull ApolloException e);

        void onCompleted();
    }
}
