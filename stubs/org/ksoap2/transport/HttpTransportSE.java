// Stand-in for the ksoap2 SOAP client library, which no registry reachable here serves:
// only the members WSConnect uses.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** Sends a SOAP envelope to a URL over HTTP and reads the answer into it. */
public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        try (OutputStream out = connection.getOutputStream()) {
            envelope.write(out);
        }
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
            throw new IOException("HTTP " + status + " from " + url);
        }
        // A service sends a SOAP Fault with status 500; the envelope keeps it for getResponse.
        try (InputStream in = status == HttpURLConnection.HTTP_OK
                ? connection.getInputStream() : connection.getErrorStream()) {
            envelope.read(in);
        } finally {
            connection.disconnect();
        }
    }
}
