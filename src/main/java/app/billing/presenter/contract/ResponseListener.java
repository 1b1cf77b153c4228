/*
 * Callback receiving a successful network reply of type T, with the originating request and its
 * request type.
 */
package app.billing.presenter.contract;

import androidx.annotation.NonNull;

import app.network.headers.RequestType;

import com.android.volley.Request;

/**
 * Used to handle network responses.
 */
public interface ResponseListener<T> {

    void onResponse(@NonNull T response, @NonNull Request request, @NonNull RequestType type);
}
