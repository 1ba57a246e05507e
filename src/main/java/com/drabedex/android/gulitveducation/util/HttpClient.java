package com.drabedex.android.gulitveducation.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the content server over HTTP.
 */
public class HttpClient {

	/**
	 * Posts params (form-encoded) to url and returns the answer's body; an answer that is no
	 * success, or a failed connection, throws.
	 */
	public String httpPost(String url, String params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Both timeouts are 15 seconds, so a silent server fails the request instead of
			// holding the task.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Opening the output stream connects; a refused connection throws here.
			OutputStream out = conn.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			// Throws for an error status, so only a successful answer's body is read.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			// Runs on success and on failure, so the connection is released either way.
			conn.disconnect();
		}
	}
}
