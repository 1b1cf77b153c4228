/*
 * Turns the result of the trigger-speed-test GraphQL mutation into string codes posted to the view
 * model's resultMessages, plus progress text, analytics events and Crashlytics reports. A
 * transport failure posts MB-Trigger-Failure at once. A response with GraphQL errors collects each
 * error's errorType and then posts one code chosen by a fixed priority. A response without errors
 * posts only the progress message.
 */
package app.error

import android.util.Log
import app.tracking.ErrorEvent
import com.amazonaws.amplify.generated.graphql.TriggerSpeedTestMutation
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.annotation.Nonnull
import timber.log.Timber

class TriggerSpeedTestCallback(val viewModel:SpeedTestViewModel) : GraphQLCall.Callback<TriggerSpeedTestMutation.Data>() {
    override fun onFailure(@Nonnull e: ApolloException) {
        Timber.d("runSpeedTest response: $e")

        viewModel.resultMessages.postValue("MB-Trigger-Failure")
        viewModel.progressMessages.postValue("AWS speed test triggered error ${e.localizedMessage}")
        viewModel.analytics.trackState(ErrorEvent(ErrorEvent.Builder("speedtest:awserrors:unexpectederror:triggeredby:triggerspeedtest:${e.message}")))
        FirebaseCrashlytics.getInstance().recordException(Throwable("AWS Trigger failure exception. Message is ${e.message}"))
    }

    override fun onResponse(@Nonnull response: Response<TriggerSpeedTestMutation.Data>) {
        var resultString = ""
        val errors: List<com.apollographql.apollo.api.Error> = response.errors()
        // Keeps every errorType seen, repeats included; the list is only checked with contains()
        // below.
        val nonDuplicateErrors = mutableListOf<String>()
        
        if (errors.size > 0)
        {
            for (err in errors){
                try {
                    // A null anywhere in this chain, or a missing errorType key, throws, so that
                    // error is recorded as MB-Trigger-Failure in the catch.
                    val s = err!!.customAttributes()!!.getValue("errorType")!!.toString()
                    nonDuplicateErrors.add(s)
                    viewModel.analytics.trackState(ErrorEvent(ErrorEvent.Builder("awserrors:triggerspeedtest:${s}:${err.message()}")))
                }
                catch(e: Exception)
                {
                    // This value is always replaced by the priority chain below, because that
                    // chain runs whenever errors were present.
                    resultString = "MB-Trigger-Failure"
                    nonDuplicateErrors.add(resultString)
                    viewModel.analytics.trackState(ErrorEvent(ErrorEvent.Builder("awserrors:unexpectederror:triggeredby:triggerspeedtest:${e.message}")))
                    FirebaseCrashlytics.getInstance().recordException(Throwable("AWS trigger error exception. Message is ${e.message}"))
                    Log.d("ERROR", "Error in parsing${e.localizedMessage}")
                }


            }
            // Priority is HUB_NOT_CONNECTED, then HUB_NOT_FOUND_FOR_LINE, then AWS_Backend_Error,
            // and anything else becomes OTHER; e.g. [AWS_Backend_Error, HUB_NOT_CONNECTED] posts
            // MB-Trigger-HUB_NOT_CONNECTED.
            if(nonDuplicateErrors.contains("HUB_NOT_CONNECTED"))
            {
                resultString = "MB-Trigger-HUB_NOT_CONNECTED"
            }
            else if(nonDuplicateErrors.contains("HUB_NOT_FOUND_FOR_LINE"))
            {
                resultString = "MB-Trigger-HUB_NOT_FOUND_FOR_LINE"
            }
            else if(nonDuplicateErrors.contains("AWS_Backend_Error"))
            {
                resultString = "MB-Trigger-AWS_Backend_Error"
            }
            else
            {
                resultString = "MB-Trigger-OTHER"
            }

        }

        // resultString is non-blank only when errors were present, so a response without errors
        // posts only the progress message.
        if(resultString.isNotBlank()) viewModel.resultMessages.postValue(resultString)
        viewModel.progressMessages.postValue("AWS speed test triggered")
        Timber.d("runSpeedTest response: " + response.data().toString())
    }
}
