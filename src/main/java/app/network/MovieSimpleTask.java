/*
 * Fetches one page of items from Constant.popularSong on a background thread and reports the
 * unwrapped body to a SimpleCallback on the main thread. It sends five parameters, with no
 * Language or date fields. The constructor only builds them; the caller assigns listener and calls
 * execute(). doInBackground runs fetchResponse, whose outcome is left in responseText and
 * errorLog. onPostExecute calls onResult when that text is non-empty, or onError with the gathered
 * error text, passing requestId and the RequestLog.
 */
package app.network;

import android.os.AsyncTask;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import app.model.RequestLog;

public class MovieSimpleTask extends AsyncTask<Void, Integer, String> {
	List<NameValuePair> params;
	/**
	 * Each task keeps its own stream and response text, so overlapping tasks get their own answers.
	 */
	InputStream responseStream;
	/**
	 * Handed back unchanged to whichever callback fires.
	 */
	int requestId = -1;
	/**
	 * Created in the constructor. It gathers each exception text, which becomes the onError
	 * message.
	 */
	StringBuilder errorLog;
	String responseText = "";
	/**
	 * Records the GET URL and status code. The POST branch sets neither.
	 */
	private RequestLog requestInfo = new RequestLog();

	/**
	 * If this is null, onPostExecute throws into its own catch and no callback runs.
	 */
	public SimpleCallback listener = null;


	public interface SimpleCallback {
		public void onResult(String result, int request_id, RequestLog reqInfo);

		public void onError(String result, int request_id, RequestLog reqInfo);
	}


	/**
	 * Builds the parameters only; nothing is sent until the caller calls execute().
	 */
	public MovieSimpleTask(String packageName, String ipAddress, String limit, String searchOffset, int reqID) {
		errorLog = new StringBuilder();
		this.requestId = reqID;
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("PackageName", packageName));
		params.add(new BasicNameValuePair("IPAddress", ipAddress));
		params.add(new BasicNameValuePair("MovieType", Constant.movieType));
		params.add(new BasicNameValuePair("limit", limit));
		params.add(new BasicNameValuePair("Offset", searchOffset));
	}

	@Override
	protected String doInBackground(Void... req) {
		// Reset so that only text read in this run counts as success.
		responseText = "";
		fetchResponse(Constant.popularSong, Constant.httpMethod, params);
		return null;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// Non-empty text means success. Any failure leaves it empty and routes to onError.
			if (responseText.length() > 0) {
				listener.onResult(responseText, this.requestId, requestInfo);
			} else {
				listener.onError(errorLog.toString(), this.requestId, requestInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles only "POST" and "GET". Any other method leaves responseStream null, and the read
	 * below fails into errorLog. POST uses no timeouts and no status check.
	 */
	private String fetchResponse(String url, String requestType, List<NameValuePair> postParams) {
		try {
			if (requestType.equals("POST")) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(postParams));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				responseStream = httpEntity.getContent();
			} else if (requestType.equals("GET")) {
				try {
					HttpParams p = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(p, 60000);
					// The connect and read timeouts are 60000 ms, one minute each.
					HttpConnectionParams.setSoTimeout(p, 60000);
					DefaultHttpClient httpClient = new DefaultHttpClient(p);
					String paramString = URLEncodedUtils.format(postParams, "utf-8");
					// Nothing is inserted between url and the parameters, so Constant.popularSong must
					// end with "?" or "&".
					url = url + paramString;
					// The URL is recorded exactly as requested, so a missing separator in it shows
					// up in the RequestLog.
					requestInfo.setUrl(url);
					HttpGet httpGet = new HttpGet(url);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					requestInfo.setStatusCode(httpResponse.getStatusLine().getStatusCode());
					// A status of 300 or above is thrown and caught just below. errorLog then
					// holds "Connection error:" and the status line, and the body is not read.
					if (httpResponse.getStatusLine().getStatusCode() >= 300)
						throw new IOException(httpResponse.getStatusLine().toString());
					HttpEntity httpEntity = httpResponse.getEntity();
					responseStream = httpEntity.getContent();
				} catch (Exception e) {
					e.printStackTrace();
					errorLog.append("Connection error:");
					errorLog.append(e.toString());
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			errorLog.append(e.toString());

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			errorLog.append(e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			errorLog.append(e.toString());
		}
		try {
			// With no stream this throws, the catch records it, and responseText stays empty.
			BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));

			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			responseStream.close();
			// the body is a quoted, escaped string: strip the quotes and unescape it
			responseText = sb.toString();
			// Drops the opening quote and the last two characters, the closing quote plus the
			// appended newline. For example, a quoted body "x" gives sb of length 4 and
			// substring(1, 2) yields x. A body of only two quotes yields empty text and is
			// reported through onError.
			responseText = responseText.substring(1, responseText.length() - 2);
			// Only escaped quotes and backslashes are undone; other escape sequences remain as
			// written.
			responseText = responseText.replace("\\\"", "\"");
			responseText = responseText.replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.append(e.toString());
		}

		return responseText;
	}
}
