/*
 * Chooses and shows the speed test error screen for the current failure stage held in
 * AppConfig.speedTestErrors. Each show method loads header, sub-header and message text from
 * ContentManager by stage-specific keys. It stores them with a tracking key in the presenter's
 * fields and hands them to SpeedTestFragment.showTroubleshooterError with an ErrorAction. Later
 * stages switch the action to TROUBLESHOOT and attach a query string from buildQueryString, which
 * reads hubConnection, so that field must be set first.
 */
package app.error

import app.broadband.status.AppSession
import app.broadband.status.LineInfo
import app.common.AppConfig
import app.dialogs.SpeedTestCompletionEvents
import app.dialogs.SpeedTestFragment
import com.bt.btserviceapp.content.ContentManager

class ErrorPresenter {
    /**
     * Must be assigned before any path that calls buildQueryString: stage 3 and above in
     * showRetryError, and stage 2 and above in the other two methods. Reading it unset throws
     * UninitializedPropertyAccessException, while stage 1 paths never touch it.
     */
    lateinit var hubConnection: LineInfo
    /**
     * These four fields hold the text and tracking key of the last screen shown, and each show
     * call overwrites all four.
     */
    var header: String = ""
    var subHeader: String = ""
    var message: String = ""
    var trackingKey: String = ""

    /**
     * Stages 1 and 2 offer another speed test with no query string. Stage 3 and any other value,
     * including 0 or negatives, show the ui1c text and offer troubleshooting.
     */
    fun showRetryError(content: ContentManager, view: SpeedTestCompletionEvents) {
        // Every branch casts view to SpeedTestFragment, so any other SpeedTestCompletionEvents
        // implementation throws ClassCastException.
        when (AppConfig.speedTestErrors) {
            1 -> {
                header =  content.getErrorMessage("aws_header_ui1a")
                subHeader = content.getErrorMessage("aws_subheader_ui1a")
                message = content.getErrorMessage("aws_message_ui1a")
                trackingKey = "speedtest:awserrors:tryagainlaterattempt"
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.SPEEDTEST_AGAIN, trackingKey, "")
            }
            2 -> {
                header = content.getErrorMessage("aws_header_ui1b")
                subHeader = content.getErrorMessage("aws_subheader_ui1b")
                message = content.getErrorMessage("aws_message_ui1b")
                trackingKey = "speedtest:awserrors:tryagainlaterattempt2"
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.SPEEDTEST_AGAIN, trackingKey, "")
            }
            3 -> {
                header = content.getErrorMessage("aws_header_ui1c")
                subHeader = content.getErrorMessage("aws_subheader_ui1c")
                message = content.getErrorMessage("aws_message_ui1c")
                trackingKey = "speedtest:awserrors:tryagainlaterattempt3"
                // Passing false for useSpeedtestResults means the query carries error_code from
                // hubConnection.attempts instead of speed figures.
                val queryString: String = buildQueryString(hubConnection, AppSession.getInstance().currentBroadband.accountNumber, false, content.speedTestSource )
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.TROUBLESHOOT, trackingKey, queryString)
            }
            else -> {
                header = content.getErrorMessage("aws_header_ui1c")
                subHeader = content.getErrorMessage("aws_subheader_ui1c")
                message = content.getErrorMessage("aws_message_ui1c")
                trackingKey = "speedtest:awserrors:tryagainlaterattempt3"
                val queryString: String = buildQueryString(hubConnection, AppSession.getInstance().currentBroadband.accountNumber, false, content.speedTestSource )
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.TROUBLESHOOT, trackingKey, queryString)
            }
        }
    }

    /**
     * Stage 1 sends the user home without a query string. Stage 2 and every other value show the
     * ui2b text with troubleshooting and a query string.
     */
    fun showDefaultError(content: ContentManager, view: SpeedTestCompletionEvents) {
        when (AppConfig.speedTestErrors) {
            1 -> {
                header = content.getErrorMessage("aws_header_ui2a")
                subHeader = content.getErrorMessage("aws_subheader_ui2a")
                message = content.getErrorMessage("aws_message_ui2a")
                trackingKey = "speedtest:awserrors:tryagainlaterattempt1"
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.HOME, trackingKey, "")
            }
            2 -> {
                header = content.getErrorMessage("aws_header_ui2b")
                subHeader = content.getErrorMessage("aws_subheader_ui2b")
                message = content.getErrorMessage("aws_message_ui2b")
                trackingKey = "speedtest:awserrors:tryagainlaterattempt2"
                val queryString: String = buildQueryString(hubConnection, AppSession.getInstance().currentBroadband.accountNumber, false, content.speedTestSource )
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.TROUBLESHOOT, trackingKey, queryString)
            }
            else -> {
                header = content.getErrorMessage("aws_header_ui2b")
                subHeader = content.getErrorMessage("aws_subheader_ui2b")
                message = content.getErrorMessage("aws_message_ui2b")
                trackingKey = "speedtest:awserrors:tryagainlaterattempt2"
                val queryString: String = buildQueryString(hubConnection, AppSession.getInstance().currentBroadband.accountNumber, false, content.speedTestSource )
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.TROUBLESHOOT, trackingKey, queryString)
            }
        }
    }

    /**
     * Uses the same staging as showDefaultError. Stage 1 asks for a hub restart, and any other
     * value shows the ui3b text and offers troubleshooting.
     */
    fun showHubError(content: ContentManager, view: SpeedTestCompletionEvents) {
        when (AppConfig.speedTestErrors) {
            1 -> {
                header = content.getErrorMessage("aws_header_ui3a")
                subHeader = content.getErrorMessage("aws_subheader_ui3a")
                message = content.getErrorMessage("aws_message_ui3a")
                trackingKey = "speedtest:awserrors:reboothubattempt1"
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.RESTART, trackingKey, "")
            }
            2 -> {
                header = content.getErrorMessage("aws_header_ui3b")
                subHeader = content.getErrorMessage("aws_subheader_ui3b")
                message = content.getErrorMessage("aws_message_ui3b")
                trackingKey = "speedtest:awserrors:reboothubattempt2"
                val queryString: String = buildQueryString(hubConnection, AppSession.getInstance().currentBroadband.accountNumber, false, content.speedTestSource )
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.TROUBLESHOOT, trackingKey, queryString)
            }
            else -> {
                header = content.getErrorMessage("aws_header_ui3b")
                subHeader = content.getErrorMessage("aws_subheader_ui3b")
                message = content.getErrorMessage("aws_message_ui3b")
                trackingKey = "speedtest:awserrors:reboothubattempt2"
                val queryString: String = buildQueryString(hubConnection, AppSession.getInstance().currentBroadband.accountNumber, false, content.speedTestSource )
                (view as SpeedTestFragment).showTroubleshooterError(header, subHeader, message, ErrorAction.TROUBLESHOOT, trackingKey, queryString)
            }
        }
    }

    /**
     * The base part always carries the app identifier, account key, source system, service area
     * and hubConnection.lastSeen as the timestamp. Which extra parameters follow depends on
     * useSpeedtestResults.
     */
    fun buildQueryString(hubConnection: LineInfo, accountKey: String, useSpeedtestResults : Boolean, sourceSystem: String) : String
    {
        // For accountKey "A1", sourceSystem "S" and lastSeen 42, this starts as
        // appidentifier=ConsumerServiceApp&account_key=A1&broadband.speedtest.sourceSystem=S&sr_area=speedtest&speedtest_timestamp=42.
        var queryString = "appidentifier=ConsumerServiceApp&account_key=$accountKey&broadband.speedtest.sourceSystem=$sourceSystem&sr_area=speedtest&speedtest_timestamp=${hubConnection.lastSeen}"

        if(useSpeedtestResults) {
            // -1 marks a missing figure. Each of the four values is appended only when it is above
            // -1, so a 0 is still sent.
            if(hubConnection.jitter > -1) {
                queryString += "&broadband.speedtest.downloadMbps=${hubConnection.jitter}"
            }

            if(hubConnection.pingTime > -1) {
                queryString += "&broadband.speedtest.uploadMbps=${hubConnection.pingTime}"
            }

            if(hubConnection.snrMargin > -1) {
                queryString += "&broadband.speedtest.downloadNonSpeedTestMbps=${hubConnection.snrMargin}"
            }

            if(hubConnection.packetLoss > -1) {
                queryString += "&broadband.speedtest.uploadNonSpeedTestMbps=${hubConnection.packetLoss}"
            }
        }
        else
        {
            // Only the exact value -1 is skipped here, unlike the checks above, so attempts of 3
            // adds &error_code=3 and -2 would also be appended.
            if(hubConnection.attempts != -1){
                queryString += "&error_code=${hubConnection.attempts}"
            }
        }
        return  queryString
    }
}
