package app.dialogs;

import static org.junit.Assert.assertEquals;

import app.broadband.status.LineInfo;

import org.junit.Test;

/** The rules the results rest on: a speed against what it should be, and the troubleshooter's query. */
public class SpeedTestRulesTest {
    private final SpeedTestQueryBuilder rules = new SpeedTestQueryBuilder();

    @Test
    public void aSpeedPassesFromItsExpectedSpeedAndFuzzilyWithinItsLeniency() {
        // With 5 and 50: 50 passes, 46 passes fuzzily, and 44 fails. 45 itself is not checked
        // either way.
        assertEquals(SpeedTestResult.PASS, rules.evaluateSpeedResult(50, 5, 50));
        assertEquals(SpeedTestResult.FUZZY_PASS, rules.evaluateSpeedResult(46, 5, 50));
        assertEquals(SpeedTestResult.FAIL, rules.evaluateSpeedResult(44, 5, 50));
    }

    @Test
    public void theTroubleshooterIsToldTheHubsSpeedsOrTheError() {
        LineInfo line = new LineInfo();
        line.lastSeen = 1700000000000L;
        line.jitter = 72.5;
        line.pingTime = 18.0;
        line.attempts = 2005;
        // With true, downloadMbps comes from jitter and uploadMbps from pingTime. With false,
        // error_code comes from attempts. The first five parameters are the same in both cases.
        assertEquals("appidentifier=ConsumerServiceApp&account_key=RBS-55&broadband.speedtest.sourceSystem=HDM&sr_area=speedtest"
                + "&speedtest_timestamp=1700000000000&broadband.speedtest.downloadMbps=72.5&broadband.speedtest.uploadMbps=18.0",
                rules.buildQueryString(line, "RBS-55", true, "HDM"));
        assertEquals("appidentifier=ConsumerServiceApp&account_key=RBS-55&broadband.speedtest.sourceSystem=HDM&sr_area=speedtest"
                + "&speedtest_timestamp=1700000000000&error_code=2005", rules.buildQueryString(line, "RBS-55", false, "HDM"));
    }
}
