/*
 * Builds the query string sent with speed test results and grades measured speeds against expected
 * ones. The query always carries app identifier, account, source system, area and timestamp; hub
 * results add up to four measured values, while device results may add an error code instead.
 */
package app.dialogs;

import app.broadband.status.LineInfo;
import common.util.BillingUtils;

public class SpeedTestQueryBuilder implements SpeedTestCallback {
    /**
     * Builds the query parameter for speed test
     *
     * @param info      LineInfo object whose values are appended to the query.
     * @param accountId User accountId which appends to query parameter.
     * @return constructed query string.
     */
    public String buildQueryString(LineInfo info, String accountId, boolean fromHub, String sourceSystem) {
        // For account "A1" and source "S" this starts
        // "appidentifier=ConsumerServiceApp&account_key=A1&broadband.speedtest.sourceSystem=S&sr_area=speedtest".
        String str = "appidentifier=ConsumerServiceApp&account_key=" + accountId + "&broadband.speedtest.sourceSystem=" + sourceSystem + "&sr_area=speedtest";
        // The line info's lastSeen value is used as the timestamp.
        String queryString = str + "&speedtest_timestamp=" + info.lastSeen;
        if (fromHub) {
            // Each value is added only when above -1, so 0 is included and -1 or less is left out.
            if (info.jitter > -1) {
                queryString = BillingUtils.startBuilder(queryString, "&broadband.speedtest.downloadMbps=").append(info.jitter).toString();
            }
            if (info.pingTime > -1) {
                queryString = BillingUtils.startBuilder(queryString, "&broadband.speedtest.uploadMbps=").append(info.pingTime).toString();
            }
            if (info.snrMargin > -1) {
                queryString = BillingUtils.startBuilder(queryString, "&broadband.speedtest.downloadNonSpeedTestMbps=").append(info.snrMargin).toString();
            }
            if (info.packetLoss > -1) {
                queryString = BillingUtils.startBuilder(queryString, "&broadband.speedtest.uploadNonSpeedTestMbps=").append(info.packetLoss).toString();
            }
        } else if (info.attempts != -1) {
            queryString = BillingUtils.startBuilder(queryString, "&error_code=").append(info.attempts).toString();
        }
        return queryString;
    }

    /**
     * Grades a speed: at or above expected passes; below but within leniency is a fuzzy pass. With
     * expected 50 and leniency 5, 50 gives PASS, 45 gives FUZZY_PASS, 44 gives FAIL; ERROR is
     * never returned.
     */
    public SpeedTestResult evaluateSpeedResult(double speedActual, double leniency, double speedExpected) {

        if (speedActual < speedExpected) {
            if ((speedActual + leniency) >= speedExpected) {
                return SpeedTestResult.FUZZY_PASS;
            } else {
                return SpeedTestResult.FAIL;
            }
        } else { // speedActual >= speedExpected
            return SpeedTestResult.PASS;
        }
    }

    /**
     * Applies the same rule as evaluateSpeedResult and gives the same result for every input.
     */
    public SpeedTestResult evaluatePassResult(double speedActual, double leniency, double speedExpected) {

        if (speedActual < speedExpected) {
            if ((speedActual + leniency) >= speedExpected) {
                return SpeedTestResult.FUZZY_PASS;
            } else {
                return SpeedTestResult.FAIL;
            }
        } else { // speedActual >= speedExpected
            return SpeedTestResult.PASS;
        }
    }

}
