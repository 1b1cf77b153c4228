// Stand-in for the log list of Appmattus Certificate Transparency (see CTHostnameVerifierBuilder): nothing is fetched.
package com.appmattus.certificatetransparency.loglist

interface LogListService

object LogListDataSourceFactory {
    fun createLogListService(baseUrl: String): LogListService = object : LogListService {}
}
