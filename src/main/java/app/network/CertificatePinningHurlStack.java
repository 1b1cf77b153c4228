/*
 * Opens each Volley HTTP connection through HurlStack, then replaces its hostname verifier with a
 * c.d.a.i.c.f object built from the original verifier, two string sets, the list from
 * DrabeRixList.logList() and a c.d.a.a logger.
 */
package app.network;

import app.draberix.DrabeRixList;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class CertificatePinningHurlStack extends HurlStack {
    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        // The cast requires an https URL; a plain http URL makes this throw ClassCastException.
        HttpsURLConnection connection = (HttpsURLConnection) super.createConnection(url);
        HostnameVerifier hostnameVerifier = connection.getHostnameVerifier();
        l.v.c.j_2.f(hostnameVerifier, "delegate");

        // Both sets are still empty when passed on below.
        LinkedHashSet<String> pinnedLeaves = new LinkedHashSet<String>();
        LinkedHashSet<String> pinnedSpkis = new LinkedHashSet<String>();
        c.d.a.j.e logListService = DrabeRixList.logList();
        l.v.c.j_2.f(logListService, "logListService");

        c.d.a.a logger = new c.d.a.a(false);
        l.v.c.j_2.f(logger, "logger");
        connection.setHostnameVerifier(new c.d.a.i.c.f(hostnameVerifier,
                l.q.j_2.Q(pinnedLeaves),
                l.q.j_2.Q(pinnedSpkis), null, null,
                logListService, null, null, null,
                true, logger));
        return connection;
    }
}
