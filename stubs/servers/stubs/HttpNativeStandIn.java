/*
 * Stand-in for the SamKnows SDK's native HTTP test library (libcalvevik-native-lib-http, not in the tree): a
 * Robolectric shadow of HttpNativeInteractor's native methods, registered for every run in robolectric.properties.
 * It does the library's work on the JVM: opens the test's connections to the server option's host and port, and for
 * the test's duration downloads (GET) or uploads (POST) bytes over them, timing them after a warm-up; it reports
 * progress every interval and the result at the end through the interactor's own callbacks, as the library does.
 * Port 80 of a host can be routed to where a stand-in test server listens (ROUTES).
 */
package stubs;

import com.calvevik.android.model.interactor.jni.HttpTestResultCppStruct;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.calvevik.android.model.interactor.impl.HttpNativeInteractor", isInAndroidSdk = false)
public class HttpNativeStandIn {
    /** "host:port" the app names -> "host:port" where it is served. */
    public static final Map<String, String> ROUTES = new ConcurrentHashMap<>();

    @RealObject
    private Object interactor;
    private volatile boolean cancelled;

    @Implementation
    protected void initialiseDownloadTest(String testName, String nameOption, String serverOption, String jsonOption,
            int threadCount, float interval) {
        run(true, nameOption.substring(2), serverOption.substring(2), jsonOption.substring(2), threadCount, interval);
    }

    @Implementation
    protected void initialiseUploadTest(String testName, String nameOption, String serverOption, String jsonOption,
            int threadCount, float interval) {
        run(false, nameOption.substring(2), serverOption.substring(2), jsonOption.substring(2), threadCount, interval);
    }

    @Implementation
    protected void cancelTest() {
        cancelled = true;
    }

    @Implementation
    protected String threadID() {
        return String.valueOf(Thread.currentThread().getId());
    }

    private void run(boolean download, String name, String server, String json, int threads, float interval) {
        cancelled = false;
        Matcher duration = Pattern.compile("\"duration\"\\s*:\\s*\"?(\\d+)").matcher(json);
        long durationMs = duration.find() ? Long.parseLong(duration.group(1)) * 1000 : 5000;
        long warmupMs = Math.min(1000, durationMs / 5);
        String address = ROUTES.getOrDefault(server, server);
        String host = address.substring(0, address.lastIndexOf(':'));
        int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        AtomicLong warmupBytes = new AtomicLong();
        AtomicLong testBytes = new AtomicLong();
        long start = System.currentTimeMillis();
        long warmupEnd = start + warmupMs;
        long end = start + durationMs;
        List<Thread> flows = new ArrayList<>();
        List<Socket> sockets = new ArrayList<>();
        boolean[] failed = {false};
        for (int i = 0; i < threads; i++) {
            Thread flow = new Thread(() -> {
                try (Socket socket = new Socket()) {
                    synchronized (sockets) {
                        sockets.add(socket);
                    }
                    socket.setSendBufferSize(65536);
                    socket.connect(new InetSocketAddress(host, port), 5000);
                    socket.setSoTimeout(5000);
                    transfer(socket, download, name, warmupEnd, end, warmupBytes, testBytes);
                } catch (IOException e) {
                    // a flow cut when the test's time is up (its socket closed) has not failed
                    failed[0] |= System.currentTimeMillis() < end && !cancelled;
                }
            }, "http-test-flow-" + i);
            flows.add(flow);
            flow.start();
        }
        long intervalMs = Math.max(50, (long) (interval * 1000));
        while (System.currentTimeMillis() < end && !cancelled && flows.stream().anyMatch(Thread::isAlive)) {
            sleep(Math.min(intervalMs, Math.max(1, end - System.currentTimeMillis())));
            long now = System.currentTimeMillis();
            double progress = Math.min(1.0, (now - start) / (double) durationMs);
            long measuredMs = Math.max(1, now - warmupEnd);
            double throughput = now > warmupEnd ? testBytes.get() * 1000.0 / measuredMs : 0;
            callback(download ? "downloadTestProgress" : "uploadTestProgress", new HttpTestResultCppStruct(true, false,
                    progress, name, host, download ? 0 : 1, threads, durationMs / 1000.0, warmupMs / 1000.0,
                    warmupBytes.get(), testBytes.get(), throughput));
        }
        synchronized (sockets) {
            for (Socket socket : sockets) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        for (Thread flow : flows) {
            try {
                flow.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        long measuredMs = Math.max(1, Math.min(System.currentTimeMillis(), end) - warmupEnd);
        boolean success = !failed[0] && !cancelled && testBytes.get() > 0;
        callback(download ? "downloadTestComplete" : "uploadTestComplete", new HttpTestResultCppStruct(success, cancelled,
                1.0, name, host, download ? 0 : 1, threads, (measuredMs + warmupMs) / 1000.0, warmupMs / 1000.0,
                warmupBytes.get(), testBytes.get(), success ? testBytes.get() * 1000.0 / measuredMs : -1));
    }

    /** One flow: a GET read until the end, or a POST written until the end; bytes count as warm-up, then as test. */
    private static void transfer(Socket socket, boolean download, String name, long warmupEnd, long end,
            AtomicLong warmupBytes, AtomicLong testBytes) throws IOException {
        OutputStream out = socket.getOutputStream();
        String request = (download ? "GET /download" : "POST /upload") + " HTTP/1.1\r\nHost: " + name
                + "\r\nConnection: close\r\n\r\n";
        out.write(request.getBytes(StandardCharsets.US_ASCII));
        out.flush();
        byte[] buffer = new byte[16384];
        InputStream in = socket.getInputStream();
        while (System.currentTimeMillis() < end) {
            int n;
            if (download) {
                n = in.read(buffer);
                if (n < 0) {
                    break;
                }
            } else {
                out.write(buffer);
                n = buffer.length;
            }
            (System.currentTimeMillis() < warmupEnd ? warmupBytes : testBytes).addAndGet(n);
        }
        if (!download) {
            socket.shutdownOutput();
        }
    }

    private void callback(String method, HttpTestResultCppStruct struct) {
        try {
            Method callback = interactor.getClass().getMethod(method, HttpTestResultCppStruct.class);
            callback.invoke(interactor, struct);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
