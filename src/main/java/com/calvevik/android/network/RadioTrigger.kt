/*
 * The download service is built on the shared httpClient. poke skips the request on Wi-Fi or
 * Ethernet; otherwise it downloads FILE_NAME and waits WAIT_FOR_RADIO_TO_WAKEUP milliseconds. Any
 * exception thrown inside is swallowed.
 */
package com.calvevik.android.network

import com.calvevik.android.model.state.IConnectivityStatus
import kotlinx.coroutines.delay
import retrofit2.Retrofit

/*
  Wakes up the cellular radio by downloading a small file when not on Wi-Fi or Ethernet
 */
class RadioTrigger(
    private val service: DownloadService = Retrofit
        .Builder()
        .client(httpClient)
        .baseUrl(BASE_URL).build()
        .create(DownloadService::class.java),
    private val connectivityStatus: IConnectivityStatus
) : IRadioTrigger {

  override suspend fun poke() {
    try {
      if (connectivityStatus.isConnectedWifi() || connectivityStatus.isConnectedEthernet()) return
      service.download(FILE_NAME)
      delay(WAIT_FOR_RADIO_TO_WAKEUP)
    } catch (e: Exception) { /* ignore */ }
  }

  companion object {
    const val BASE_URL = "https://cdn.example/speedtest/"
    const val WAIT_FOR_RADIO_TO_WAKEUP = 3000L
    /**
     * Seconds, used by httpClient for both connect and read timeouts.
     */
    const val TIMEOUT = 3L
    const val FILE_NAME = "50KB.bin"
  }

}
