// Stand-in for com.facebook.Request of the Facebook SDK 3.x (not the real library): the "me" and "my friends" Graph requests,
// answered by the stub server (base address in the system property "torritra.server") for the session's stand-in account:
// GET <server>/stub/facebook/me[?account=<id>] gives the user object, GET <server>/stub/facebook/friends[?account=<id>] gives
// {"data":[user objects]} (no account: the server's default one). Callbacks run on the main thread.
package com.facebook;

import android.os.AsyncTask;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	private interface Callback {
		void onCompleted(Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Callback callback;

	private Request(Session session, String graphPath, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", new Callback() {
			@Override
			public void onCompleted(Response response) {
				GraphObject result = response.getGraphObject();
				callback.onCompleted(result == null ? null : result.cast(GraphUser.class), response);
			}
		});
	}

	public static Request newMyFriendsRequest(Session session, final GraphUserListCallback callback) {
		return new Request(session, "friends", new Callback() {
			@Override
			public void onCompleted(Response response) {
				GraphObject result = response.getGraphObject();
				List<GraphUser> users = null;
				if (result != null && result.getProperty("data") instanceof JSONArray) {
					users = GraphObject.Factory.createList((JSONArray) result.getProperty("data"), GraphUser.class);
				}
				callback.onCompleted(users, response);
			}
		});
	}

	/**
	 * Unlike the SDK, whose executeAsync returns the RequestAsyncTask it starts, this one returns
	 * nothing; the callback still runs in onPostExecute on the main thread.
	 */
	public void executeAsync() {
		new AsyncTask<Void, Void, Response>() {
			@Override
			protected Response doInBackground(Void... params) {
				return executeAndWait();
			}

			@Override
			protected void onPostExecute(Response response) {
				callback.onCompleted(response);
			}
		}.execute();
	}

	private Response executeAndWait() {
		try {
			if (session == null || !session.isOpened()) {
				throw new FacebookException("Session is not open");
			}
			// Unlike the SDK, which calls the Graph API, this stub sends every request to the stub
			// server. If the property is unset, the resulting NullPointerException is caught below
			// and returned as a failed Response rather than thrown.
			String base = System.getProperty("torritra.server").replaceAll("/+$", "");
			String account = session.getAccountId();
			URL url = new URL(base + "/stub/facebook/" + graphPath + (account == null ? "" : "?account=" + URLEncoder.encode(account, "UTF-8")));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				int code = connection.getResponseCode();
				String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
				if (code != HttpURLConnection.HTTP_OK) {
					throw new FacebookException("Graph request " + graphPath + " failed: HTTP " + code + " " + body);
				}
				return new Response(GraphObject.Factory.create(new JSONObject(body), GraphObject.class), null);
			} finally {
				connection.disconnect();
			}
		} catch (FacebookException e) {
			return new Response(null, e);
		} catch (Exception e) {
			return new Response(null, new FacebookException(e));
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
