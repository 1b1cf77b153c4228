/*
 * Response callback for a package API request made by GalveDexRequester. It hands the
 * NetworkResponse to the requester's parseResponse and, on success, reports the request type
 * captured at construction to the ResultCallback. Every parse failure ends in the same
 * onError("UnSupported Error") call. Only the general-exception path also tracks an error event,
 * and it builds the event tag from the requester's own requestType field rather than from the
 * captured value.
 */
package app.products.overview;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import app.network.headers.RequestType;
import dialog.actions.ResultCallback;
import app.billing.presenter.contract.ResponseListener;
import app.tracking.ErrorEvent;
import app.tracking.TrackingType;
import app.tracking.BaseTracker;
import common.util.BillingUtils;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class PackageLoadListener implements ResponseListener {

    public final String url;
    public final RequestType requestType;
    public final GalveDexRequester owner;
    public final ResultCallback packageApiListener;

    public PackageLoadListener(GalveDexRequester galveDexRequester, String str, RequestType requestType, ResultCallback resultCallback) {
        this.owner = galveDexRequester;
        this.url = str;
        this.requestType = requestType;
        this.packageApiListener = resultCallback;
    }

    @Override // app.billing.presenter.contract.ResponseListener
    public final void onResponse(Object obj, Request request, RequestType requestType) {
        GalveDexRequester galveDexRequester = this.owner;
        String str = this.url;
        RequestType requestType2 = this.requestType;
        ResultCallback resultCallback = this.packageApiListener;
        NetworkResponse networkResponse = (NetworkResponse) obj;
        Intrinsics.checkNotNullParameter(galveDexRequester, "this$0");
        Intrinsics.checkNotNullParameter(str, "$url");
        Intrinsics.checkNotNullParameter(requestType2, "$requestType");
        Intrinsics.checkNotNullParameter(resultCallback, "$packageApiListener");
        try {
            galveDexRequester.parseResponse(networkResponse);
            // onResult runs only if parseResponse returned without throwing.
            resultCallback.onResult(requestType2);
        } catch (NumberFormatException e) {
            resultCallback.onError("UnSupported Error");
        } catch (NullPointerException e2) {
            resultCallback.onError("UnSupported Error");
        } catch (Exception e3) {
            // Any other exception reads the requester's late-initialised requestType. If it is
            // unset, UninitializedPropertyAccessException escapes onResponse and onError is never
            // called.
            Enum requestType3 = galveDexRequester.requestType;
            if (requestType3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requestType");
                throw null;
            }
            // Tag derivation: a value printing as PACKAGE_LIST is lower-cased to package_list, and
            // the underscore pattern then removes every underscore, giving packagelist.
            String lowerCase = requestType3.toString().toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            Intrinsics.checkNotNullParameter("_", "pattern");
            Pattern pattern = Pattern.compile("_");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(pattern, "nativePattern");
            Intrinsics.checkNotNullParameter(lowerCase, "input");
            Intrinsics.checkNotNullParameter("", "replacement");
            String replace = pattern.matcher(lowerCase).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(replace, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            // The ErrorEvent tag is built by BillingUtils.concat from the apigeeerror: prefix, the
            // cleaned name and the :unsupportederror suffix.
            ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder(BillingUtils.concat("apigeeerror:", replace, ":unsupportederror")));
            BaseTracker.TrackingTask trackingTask = new BaseTracker.TrackingTask(TrackingType.STATE, errorEvent.tag, errorEvent.metaData);
            // The event is queued on the shared BaseTracker executor as a STATE task carrying the
            // event's tag and metadata, so onError below does not wait for tracking to finish.
            BaseTracker.ExecutorHolder.executor.submit(trackingTask);
            resultCallback.onError("UnSupported Error");
        }
    }
}
