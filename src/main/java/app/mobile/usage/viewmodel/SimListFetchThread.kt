/*
 * Builds the endpoint for a SIM-list request and starts it when this thread runs, sending the
 * results into a view model's LiveData. run wraps a SimListFetcher around SimListCallback and
 * picks an endpoint. It fills the {acckey} placeholder from the active account, then starts the
 * request through TokenRefresher. The nested callback publishes loaded and error data alike to
 * usageLiveData and sets the view model's flags.
 */
package app.mobile.usage.viewmodel

import app.auth.session.TokenRefresher
import app.broadband.status.AccountRole
import app.broadband.status.AppSession.getUser
import app.hub.callbacks.AuthRetryCallback
import app.hub.callbacks.SimListFetcher
import app.hub.callbacks.SimListListener
import app.network.headers.RequestType
import app.sim.plans.Embedded

class SimListFetchThread(private val viewModel: RenneFenViewModel) : Thread(){

    override fun run() {
        val simListFetcher = SimListFetcher(SimListCallback(viewModel))

        val requestType = RequestType.GET_SIM_LIST
        // When the fetcher's URL equals the empty string (ignoring case), the built-in template is
        // used instead, so the endpoint still has its {acckey} placeholder.
        var apiEndpoint = if (!simListFetcher.getSimListUrl().equals("",true)) simListFetcher.getSimListUrl() else "/appsmobile/secure/v1/acckey/{acckey}/simlist"

        "Mobile Page getSimList Api call:- " + requestType

        if (apiEndpoint == "") {
            simListFetcher.listener.onErrorResponse(Embedded(errorOccurred = true))
        } else {
            if (apiEndpoint.contains("{acckey}")) {
                var accountKeySwitch = "ff_"
                // Service users and managers are keyed by their account number instead of the account key
                if(getUser().activeAccount.accountRole == AccountRole.SERVICE_USER || getUser().activeAccount.accountRole == AccountRole.SERVICE_MANAGER){

                    val accountNumber = getUser().activeAccount.accountNumber
                    if (accountNumber.isNotEmpty()) {
                        // Drops the first four characters, so account number 12345678 gives
                        // ff_5678; an empty number leaves only the prefix.
                        accountKeySwitch = "ff_${accountNumber.substring(4)}"
                    }
                    apiEndpoint = apiEndpoint.replace("{acckey}", accountKeySwitch)
                } else {
                    val accountKey = getUser().activeAccount.getmAccountKey()
                    apiEndpoint = apiEndpoint.replace("{acckey}", accountKey)
                }
            }

            // The request starts only through ensureValidToken, with the fetcher, request type and
            // resolved endpoint handed to AuthRetryCallback.
            TokenRefresher(
                AuthRetryCallback(
                    simListFetcher, requestType, apiEndpoint, true)
            ).ensureValidToken()
        }
    }

    /**
     * Both success and error mark the data as account-switched and publish it to usageLiveData, so
     * observers handle the two results the same way.
     */
    class SimListCallback(private val viewModel: RenneFenViewModel) : SimListListener {

        override fun onSimListLoaded(usageData: Embedded) {
            usageData.accountSwitched = true
            viewModel.usageLiveData.value = usageData
        }

        override fun onErrorResponse(usageData: Embedded) {
            usageData.accountSwitched = true
            viewModel.usageLiveData.value = usageData
        }

        override fun onLoadingStarted() {
            viewModel.isLoading.value = true
        }

        override fun onLoadingFinished() {
           viewModel.hasError.value = true
        }

    }
}
