/*
 * Runs one download and one upload throughput test through the CalveVik SDK and reports both
 * results to one static listener. startSpeedTest stores the listener and creates the single shared
 * instance, kickOffSpeedTest resolves a target server, and runTests queues both tests on the
 * agent. The agent then calls back: onComplete records each throughput, and onAllComplete or
 * onError reports to the listener and clears the instance so a new test can start. Failures report
 * -1 for both speeds.
 */
package app.dialogs.speedtest;

import com.bt.btserviceapp.inLife.BTServiceApp;
import com.calvevik.android.DOWNLOAD;
import com.calvevik.android.HttpModule;
import com.calvevik.android.TestType;
import com.calvevik.android.UPLOAD;
import com.calvevik.android.extensions.DoubleKt;
import com.calvevik.android.model.ErrorCode;
import com.calvevik.android.model.Server;
import com.calvevik.android.model.agent.ITestAgent;
import com.calvevik.android.model.agent.impl.TestAgent;
import com.calvevik.android.model.domain.HttpResult;
import com.calvevik.android.model.interactor.ITargetServerInteractor;
import com.calvevik.android.model.interactor.impl.TargetServerInteractor;
import com.calvevik.android.model.metric.TestResults;
import com.calvevik.android.model.metric.result.IResult;
import com.calvevik.android.network.client.ApiClient;
import com.calvevik.android.values.ValuesProviderSDK;

import app.hub.reboot.SpeedUpdateListener;

import java.util.ArrayList;

public class SpeedTestController implements ITestAgent.Listener {
    /**
     * Registering this object as the agent's listener routes the SDK callbacks to the methods
     * below.
     */
    public SpeedTestController() {
        //
        // Set up the CalveVik SDK, and add us to be called back for test results etc
        //
        agent = new TestAgent(BTServiceApp.instance.skSdk, 1250L, "Service Hub Android", false, false);
        agent.setListener(this);

        //
        // Set up the CalveVik TargetServerInteractor
        //
        interactor = new TargetServerInteractor(BTServiceApp.getAppContext(), new ApiClient());
    }

    /**
     * Non-null while a test is running; startSpeedTest will not start another until a result or
     * error clears it.
     */
    public static SpeedTestController instance;
    /**
     * Shared by all callers: the last listener passed to startSpeedTest gets the result, even if
     * it joined a test already running.
     */
    public static SpeedUpdateListener callback;

    public static void startSpeedTest(SpeedUpdateListener speedUpdateListener) {
        final SpeedTestController me;
        // The check and the creation share the class lock, so two concurrent calls cannot both
        // create an instance.
        synchronized (SpeedTestController.class) {
            callback = speedUpdateListener;
            if (instance != null) {
                return;
            }
            instance = new SpeedTestController();
            me = instance;
        }

        // Called outside the lock, so the server lookup and test setup do not hold it.
        me.kickOffSpeedTest();
    }

    //
    // Data
    //
    public ITestAgent agent;
    public ITargetServerInteractor interactor;

    /**
     * -1 means no result; a test that finishes without a throughput leaves its value at -1 for
     * onAllComplete.
     */
    public double downloadBytes = -1.0;
    public double uploadBytes = -1.0;

    //
    // Kick off a set of SK speed tests
    //
    private void kickOffSpeedTest() {
        try {
            //
            // Find a test server
            //
            String s = "https://speedtest-api.example/targets?target_set=offnet-all";
            // The server is returned directly, so this call waits for the lookup; a null server or
            // any exception ends the attempt below.
            Server server = interactor.resolveServerAsyncCompat(s);
            if (server != null) {
                //
                // Run the tests
                //
                runTests(server);
            } else {
                //
                // Speed test not started
                //
                instance = null;
                // instance is cleared first, so the listener can start another test from inside
                // this callback.
                callback.onSpeedUpdate(-1, -1);
            }
        } catch (Exception e) {
            //
            // Speed test not started
            //
            instance = null;
            // Any exception, including one thrown from runTests, is reported the same way as a
            // missing server.
            callback.onSpeedUpdate(-1, -1);
        }
    }

    /**
     * Both tests use one hostname and the same properties, and the list puts download before
     * upload.
     */
    public final void runTests(Server server) {
        //
        // Set up the Speed tests, and kick them off with the CalveVik SDK
        //
        final ArrayList testList = new ArrayList<>();

        ValuesProviderSDK valuesProviderSDK = ValuesProviderSDK.INSTANCE;
        // The update interval and connection count come from the SDK's own value provider.
        float testUpdateIntervalSeconds = valuesProviderSDK.reportUpdateIntervalSecs();
        int numberOfConcurrentTestConnections = valuesProviderSDK.numConcurrentConnections();

        HttpModule httpModule = HttpModule.getInstance();
        testList.add(httpModule.download(HttpModule.properties(
                server.getHostname(),
                "80",
                "5",
                numberOfConcurrentTestConnections,
                testUpdateIntervalSeconds)));

        testList.add(httpModule.upload(HttpModule.properties(
                server.getHostname(),
                "80",
                "5",
                numberOfConcurrentTestConnections,
                testUpdateIntervalSeconds)));

        // Kick-start the Test Agent
        agent.setSchema(testList);
        // The schema must be set before start; results then arrive through the listener methods
        // below.
        agent.start();
    }

    //
    // Listener Callbacks
    //

    @Override
    public void onAllComplete(TestResults testResults) {
        //
        // We now have speed test results - return them to the caller
        //
        callback.onSpeedUpdate(downloadBytes, uploadBytes);

        // Reset the instance so that another speed test can be run
        instance = null;
    }

    @Override
    public void onStarted(TestType testType) {
        testType.getName();
    }

    @Override
    public void onProgress(TestType testType, double v, double v1) {
    }

    /**
     * Only DOWNLOAD and UPLOAD results are kept; other test types are ignored, and a null result
     * or throughput leaves the field at -1.
     */
    @Override
    public void onComplete(TestType testType, IResult iResult) {
        if (testType instanceof DOWNLOAD) {
            HttpResult httpResult = (HttpResult) iResult;
            if (httpResult != null) {
                if (httpResult.getThroughput() != null) {
                    //
                    // Download speed in bytes
                    //
                    downloadBytes = (double) httpResult.getThroughput().intValue();
                    String s1 = "Download result (bytes)\t" + Double.valueOf(downloadBytes);
                    DoubleKt.localised(DoubleKt.convertBytesToMegabits(Double.valueOf(downloadBytes)), 3);
                }
            }
        } else if (testType instanceof UPLOAD) {
            HttpResult httpResult = (HttpResult) iResult;
            if (httpResult != null) {
                if (httpResult.getThroughput() != null) {
                    //
                    // Upload speed
                    //
                    uploadBytes = (double) httpResult.getThroughput().intValue();
                    String s1 = "Upload result (bytes)\t" + Double.valueOf(uploadBytes);
                    DoubleKt.localised(DoubleKt.convertBytesToMegabits(Double.valueOf(uploadBytes)), 3);
                }
            }
        }
    }

    /**
     * An error in either test reports -1 for both speeds, discarding any result already recorded.
     */
    @Override
    public void onError(TestType testType, IResult iResult, ErrorCode errorCode) {
        //
        // Speed test failed
        //
        testType.getName();

        callback.onSpeedUpdate(-1, -1);

        // Reset the instance so that another speed test can be run
        instance = null;
    }

    @Override
    public void onCancelled(TestType testType) {
    }

    @Override
    public void onInitialised(TestType testType) {
        testType.getName();
    }
}
