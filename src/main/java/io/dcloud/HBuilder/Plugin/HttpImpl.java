package io.dcloud.HBuilder.Plugin;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the account API for an email's account data. Blocking: call it from a worker thread.
 */
public class HttpImpl {
    /**
     * Takes the place of Constants.url when set, so that runs and tests reach a local API.
     */
    public static final String API_URL_PROPERTY = "zhumu.api.url";

    /**
     * Returns null on any failure: no connection, a status other than 200, or an error reply.
     */
    public static Meeting httpWithPost(String email) {
        // Returns null rather than throwing on every failure. A null email also ends here, because
        // URLEncoder throws on it and the catch below turns that into null.
        HttpURLConnection connection = null;
        try {
            // Each value is URL-encoded so that an "&", "=" or "+" in the key, the secret or the
            // email cannot split the form.
            String form = "api_key=" + URLEncoder.encode(Constants.API_KEY, "UTF-8")
                    + "&api_secret=" + URLEncoder.encode(Constants.API_SECRET, "UTF-8")
                    + "&email=" + URLEncoder.encode(email, "UTF-8");
            // The system property, when set, takes the place of Constants.url.
            connection = (HttpURLConnection) new URL(System.getProperty(API_URL_PROPERTY, Constants.url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            // The whole body must be written before getResponseCode, which reads the reply.
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            JSONObject reply = new JSONObject(body.toString("UTF-8"));
            // A reply that carries "error" counts as a failure even with status 200.
            if (reply.has("error")) {
                return null;
            }
            // A missing field throws JSONException, which the catch below turns into null.
            return new Meeting(reply.getString("id"), reply.getString("token"), reply.getString("username"),
                    reply.getString("pmi"));
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early returns, so the connection is always
                // released.
                connection.disconnect();
            }
        }
    }
}
