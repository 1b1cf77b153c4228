/*
 * Stand-in for Appmattus Certificate Transparency (com.appmattus.certificatetransparency:certificatetransparency-android,
 * not served): the builder's verifier is its delegate, the platform's host name check; no log list is fetched and
 * no certificate timestamp is checked. Only what the app calls.
 */
package com.appmattus.certificatetransparency

import com.appmattus.certificatetransparency.loglist.LogListService
import javax.net.ssl.HostnameVerifier

class CTHostnameVerifierBuilder(val delegate: HostnameVerifier) {
    fun setLogListService(logListService: LogListService) = this
    fun setFailOnError(failOnError: Boolean) = this
    fun setLogger(logger: CTLogger) = this
    fun build(): HostnameVerifier = delegate
}

interface CTLogger

class BasicAndroidCTLogger(val isDebugMode: Boolean) : CTLogger
