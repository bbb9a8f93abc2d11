package com.quavatro.ic2.account;

import static com.quavatro.ic2.TestSupport.json;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import com.android.okhttp.HttpsHandler;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Facebook's Graph host for a test, at the HTTP level: the SDK's own HTTPS requests to
 * graph.facebook.com go through a proxy on this machine, a MockWebServer that tunnels them and
 * answers every "me" request with the given profile (anything else with an empty object).
 * As on a device, https URLs open through Android's own HttpURLConnection: the JVM's refuses
 * the SDK's GET, which it sends in chunked streaming mode.
 */
final class GraphStandIn {
    private static final String HOST = "graph.facebook.com";
    private static ProxySelector previousProxies;
    private static SSLSocketFactory previousSsl;

    private GraphStandIn() {
    }

    static MockWebServer start(String me) throws IOException {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName(HOST).build();
        MockWebServer graph = new MockWebServer();
        graph.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        graph.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) {
                    return peek();
                }
                return json(request.getPath().matches("/v[0-9.]+/me\\?.*") ? me : "{}");
            }

            /** Each connection opens a tunnel first, then speaks TLS. */
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders();
            }
        });
        graph.start();
        // Once per test JVM, which allows one factory.
        if (System.getProperty("ic2.androidHttps") == null) {
            System.setProperty("ic2.androidHttps", "true");
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new HttpsHandler() : null);
        }
        previousProxies = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(HOST.equals(uri.getHost()) ? graph.toProxyAddress() : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        previousSsl = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        return graph;
    }

    /** The paths of the requests that reached the host so far, tunnels left out. */
    static List<String> paths(MockWebServer graph) throws InterruptedException {
        List<String> paths = new ArrayList<>();
        for (int i = graph.getRequestCount(); i > 0; i--) {
            RecordedRequest request = graph.takeRequest();
            if (!request.getMethod().equals("CONNECT")) {
                paths.add(request.getPath());
            }
        }
        return paths;
    }

    static void stop(MockWebServer graph) throws IOException {
        ProxySelector.setDefault(previousProxies);
        HttpsURLConnection.setDefaultSSLSocketFactory(previousSsl);
        graph.shutdown();
    }
}
