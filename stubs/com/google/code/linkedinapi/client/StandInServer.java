// Stand-in for the HTTP transport of linkedin-j (not the real library): the calls to the stub server, whose base address is the
// system property "torritra.server". Every answer is JSON; an answer other than 2xx becomes a LinkedInApiClientException.
package com.google.code.linkedinapi.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class StandInServer {

	private StandInServer() {
	}

	/**
	 * GET path?name=value&…; parameters come as name, value pairs, and pairs with a null value are left out.
	 */
	public static JSONObject get(String path, String... parameters) {
		return call("GET", path, null, parameters);
	}

	/**
	 * POST of the JSON body to path?name=value&….
	 */
	public static JSONObject post(String path, JSONObject body, String... parameters) {
		return call("POST", path, body, parameters);
	}

	private static JSONObject call(String method, String path, JSONObject body, String... parameters) {
		try {
			StringBuilder url = new StringBuilder(System.getProperty("torritra.server").replaceAll("/+$", "")).append(path);
			char separator = '?';
			for (int i = 0; i < parameters.length; i += 2) {
				if (parameters[i + 1] != null) {
					url.append(separator).append(parameters[i]).append('=').append(URLEncoder.encode(parameters[i + 1], "UTF-8"));
					separator = '&';
				}
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
			try {
				connection.setRequestMethod(method);
				if (body != null) {
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = connection.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
				}
				int code = connection.getResponseCode();
				String answer = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
				if (code / 100 != 2) {
					throw new LinkedInApiClientException(method + " " + path + " failed: HTTP " + code + " " + answer);
				}
				return answer.isEmpty() ? new JSONObject() : new JSONObject(answer);
			} finally {
				connection.disconnect();
			}
		} catch (LinkedInApiClientException e) {
			throw e;
		} catch (Exception e) {
			throw new LinkedInApiClientException(e);
		}
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
