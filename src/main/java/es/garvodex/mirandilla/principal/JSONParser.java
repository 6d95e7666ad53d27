package es.garvodex.mirandilla.principal;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a web service answer and parses it as a JSON object. Blocking: call it off the main
 * thread. When the service can't be reached or its answer is not a JSON object, the result is an
 * empty object, so the callers' reads end in the JSONException they already catch.
 */
public class JSONParser {

	public JSONObject getJSONFromUrl(String url) {
		return makeHttpRequest(url, "GET", null);
	}

	/**
	 * POST sends the params as form fields; GET adds them to the query string.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		String form = encode(params);
		try {
			boolean post = method.equals("POST");
			if (!post && !form.isEmpty()) {
				url += (url.contains("?") ? "&" : "?") + form;
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (post) {
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(form.getBytes("UTF-8"));
					out.close();
				}
				return new JSONObject(read(connection.getInputStream()));
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e("JSON Parser", "Error requesting " + url + ": " + e);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e);
		}
		return new JSONObject();
	}

	private static String encode(List<NameValuePair> params) {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			try {
				for (NameValuePair param : params) {
					if (form.length() > 0) form.append('&');
					form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return form.toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}
}
