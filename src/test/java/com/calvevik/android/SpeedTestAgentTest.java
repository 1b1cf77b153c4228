package com.calvevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calvevik.android.model.ErrorCode;
import com.calvevik.android.model.agent.ITestAgent;
import com.calvevik.android.model.agent.impl.TestAgent;
import com.calvevik.android.model.domain.HttpResult;
import com.calvevik.android.model.metric.TestResults;
import com.calvevik.android.model.metric.result.IResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.SpeedTestServer;
import stubs.StubServer;

/** The device's own speed test through the SDK: the line's rates are what it measures, and the results are submitted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTestAgentTest {
    private StubServer server;
    private SpeedTestServer speedTest;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        speedTest = new SpeedTestServer(server);
    }

    @After
    public void tearDown() throws Exception {
        speedTest.stop();
        server.stop();
    }

    @Test
    public void theDeviceTestMeasuresTheLineAndSubmitsItsResults() throws Exception {
        speedTest.downloadRate = 6_000_000;
        speedTest.uploadRate = 1_500_000;
        Application app = ApplicationProvider.getApplicationContext();
        SKSdk sdk = new SKSdk(app, 1, false, "Service Hub Android");
        TestAgent agent = new TestAgent(sdk, 1250L, "Service Hub Android", false, false);
        List<HttpResult> results = new ArrayList<>();
        TestResults[] all = new TestResults[1];
        agent.setListener(new Results(results, all));
        HttpModule http = HttpModule.getInstance();
        agent.setSchema(Arrays.asList(http.download(HttpModule.properties("127.0.0.1", "80", "3", 3, 0.5f)),
                http.upload(HttpModule.properties("127.0.0.1", "80", "3", 3, 0.5f))));
        agent.start();
        for (long end = System.currentTimeMillis() + 30000; all[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertEquals(2, results.size());
        assertEquals(results.toString(), 1, (int) results.get(0).getSuccess());
        double download = results.get(0).getThroughput();
        double upload = results.get(1).getThroughput();
        assertTrue("download " + download, download > 6_000_000 * 0.8 && download < 6_000_000 * 1.2);
        assertTrue("upload " + upload, upload > 1_500_000 * 0.6 && upload < 1_500_000 * 1.3);
        for (long end = System.currentTimeMillis() + 5000; all[0].getTestId() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertEquals("1", all[0].getTestId());
        assertTrue(speedTest.submissions.get(0).contains("\"throughput\":" + (int) download));
    }

    private static final class Results implements ITestAgent.Listener {
        final List<HttpResult> results;
        final TestResults[] all;

        Results(List<HttpResult> results, TestResults[] all) {
            this.results = results;
            this.all = all;
        }

        @Override public void onInitialised(TestType type) { }
        @Override public void onStarted(TestType type) { }
        @Override public void onProgress(TestType type, double progress, double total) { }
        @Override public void onComplete(TestType type, IResult result) { results.add((HttpResult) result); }
        @Override public void onCancelled(TestType type) { }
        @Override public void onError(TestType type, IResult result, ErrorCode errorCode) { results.add((HttpResult) result); }
        @Override public void onAllComplete(TestResults results) { all[0] = results; }
    }
}
