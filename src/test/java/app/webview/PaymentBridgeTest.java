package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** The web page's Google Pay bridge: without Google Pay on the device, the page hears it can't pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentBridgeTest {
    private static final String REQUEST = "{\"apiVersion\":2,\"apiVersionMinor\":0,\"allowedPaymentMethods\":[]}";

    @Test
    public void thePageAskingWhetherItCanPayHearsNo() throws Exception {
        PaymentBridge bridge = new PaymentBridge(Robolectric.buildActivity(Activity.class).setup().get());
        AtomicReference<String> answer = new AtomicReference<>();

        // the page's script calls the bridge on the web view's own thread, and waits there for the answer
        Thread script = new Thread(() -> answer.set(bridge.proxyRequest("isReadyToPay", REQUEST)));
        script.start();
        // Idles the main looper about every 10 ms until the script thread ends or 10 seconds pass.
        // Without idling, the answer would never come and would stay null.
        for (long end = System.currentTimeMillis() + 10000; script.isAlive() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            script.join(10);
        }

        assertEquals("{\"result\":false}", answer.get());
        // The flag for isReadyToPay is recorded as false.
        assertFalse(bridge.calledFlags.get("isReadyToPay"));
    }

    @Test
    public void noPaymentIsEverMade() {
        PaymentBridge bridge = new PaymentBridge(Robolectric.buildActivity(Activity.class).setup().get());

        // Without Google Pay, the task stays incomplete even after the main looper is idled.
        Task<PaymentData> payment = bridge.paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(REQUEST));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(payment.isComplete());
    }
}
