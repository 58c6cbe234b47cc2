/*
 * Requests the movies released on a given day and month in the background and reports the
 * unwrapped body, or the collected error text, to a DateResultListener on the UI thread. Both
 * constructors build the same query pairs; the second also stores the listener, while with the
 * first the caller must assign the public field before the task completes. doInBackground clears
 * result and calls fetch, which fills the result and errorText fields that onPostExecute then
 * reads. A RequestLog records the GET URL and status code and is passed to both callbacks; unlike
 * the category and search tasks, there is no request code.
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

/**
 * Runs one request on a background thread and hands the unwrapped response body to the listener on
 * the UI thread. Each task keeps its own response text.
 */
public class ShowtimeTask extends AsyncTask<Void, Integer, String> {

	/**
	 * Each task keeps its own, so two tasks running at once cannot overwrite each other's stream.
	 */
	InputStream stream = null;
	/**
	 * Each task's own, and reset before each fetch.
	 */
	String result = "";

	/**
	 * Starts empty in both constructors and gathers the exception messages from fetch.
	 */
	StringBuilder errorText;

	/* Here we also initialize the Logger */
	private RequestLog logger = new RequestLog();

	/**
	 * Eight pairs, identical in both constructors.
	 */
	List<NameValuePair> params = null;

	/**
	 * Leaves listener null, so the caller must set it before onPostExecute runs, or the outcome
	 * shows up only as a printed exception.
	 */
	public ShowtimeTask(String PackageName, String IPAddress, String day,
			String month, String Limit, String Offset) {
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));
		params.add(new BasicNameValuePair("day", day));
		params.add(new BasicNameValuePair("month", month));
		params.add(new BasicNameValuePair("MovieType", Constant.movieType));
		params.add(new BasicNameValuePair("Language", Constant.language));
		params.add(new BasicNameValuePair("limit", Limit));
		params.add(new BasicNameValuePair("Offset", Offset));

		errorText = new StringBuilder();
	}

	/**
	 * Same pairs as the other constructor plus the listener, so the task can be executed right
	 * away.
	 */
	public ShowtimeTask(String PackageName, String IPAddress, String day,
			String month, String Limit, String Offset, DateResultListener listener) {
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));
		params.add(new BasicNameValuePair("day", day));
		params.add(new BasicNameValuePair("month", month));
		params.add(new BasicNameValuePair("MovieType", Constant.movieType));
		params.add(new BasicNameValuePair("Language", Constant.language));
		params.add(new BasicNameValuePair("limit", Limit));
		params.add(new BasicNameValuePair("Offset", Offset));

		errorText = new StringBuilder();
		this.listener = listener;
	}

	/**
	 * Both callbacks run on the UI thread; onSuccess gets the unwrapped body and onError the
	 * accumulated error text.
	 */
	public interface DateResultListener {
		public void onSuccess(String response, RequestLog logger);

		public void onError(String response, RequestLog logger);
	}

	public DateResultListener listener = null;

	@Override
	protected String doInBackground(Void... params) {

		// The return value is ignored. onPostExecute reads the result field instead of its own
		// argument.
		result = "";
		fetch(Constant.todayReleaseMovie, Constant.httpMethod, this.params);
		return null;
	}

	private String fetch(final String url, final String method,
			final List<NameValuePair> params) {

		DefaultHttpClient httpClient;

		try {
			// POST uses a default client with no timeouts and no status check; any other method
			// name leaves stream null.
			if (method.equals("POST")) {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				stream = httpEntity.getContent();

			} else if (method.equals("GET")) {
				try {

					HttpParams httpParameters = new BasicHttpParams();
					int timeoutConnection = 60000; // 60 sec

					HttpConnectionParams.setConnectionTimeout(httpParameters,
							timeoutConnection);
					int timeoutSocket = 60000; // 60 sec
					HttpConnectionParams.setSoTimeout(httpParameters,
							timeoutSocket);

					httpClient = new DefaultHttpClient(httpParameters);

					String paramString = URLEncodedUtils.format(params, "utf-8");

					// Constant.todayReleaseMovie must already hold a query string, since the pairs
					// are joined with &.
					String newURL = url + "&" + paramString;

					// The URL is logged before the request, so failures still carry it.
					logger.setUrl(newURL);
					HttpGet httpget = new HttpGet(newURL);

					HttpResponse httpResponse = httpClient.execute(httpget);

					logger.setStatusCode(httpResponse.getStatusLine().getStatusCode());
					// Statuses from 300 up become an IOException caught below, after the code has
					// been logged.
					if (httpResponse.getStatusLine().getStatusCode() >= 300)
						throw new IOException(httpResponse.getStatusLine().toString());
					HttpEntity httpEntity = httpResponse.getEntity();

					stream = httpEntity.getContent();

				} catch (Exception e) {
					try {
						e.printStackTrace();
						errorText.append("Connection error:");
						errorText.append(e.toString());
					} catch (Exception e1) {
						e1.printStackTrace();
					}

				}
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			errorText.append(e.toString());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			errorText.append(e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			errorText.append(e.toString());
		}
		try {
			// Runs on failure too; a null stream makes the reader constructor throw, leaving
			// result as the empty string from doInBackground.
			publishProgress(88);

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			stream.close();
			// Example: the one-line body "ok" with its quotes becomes that text plus a newline,
			// length 5, and substring(1, 3) below gives ok. A body under two characters makes
			// substring throw after result has already taken the raw text.
			result = sb.toString();
			// Strip the surrounding quote marks, then unescape quotes and slashes
			result = result.substring(1, result.length() - 2);

			result = result.replace("\\\"", "\"");
			// Runs after the quote step; e.g. a\\b becomes a\b.
			result = result.replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errorText.append(e.toString());
		}

		// Published on both success and failure.
		publishProgress(97);
		// doInBackground discards this value; onPostExecute reads the field instead.
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// Success is judged only by whether this task's result is non-empty. A null listener
			// throws inside the try and is only printed.
			if (this.result.length() > 0)
				listener.onSuccess(this.result, logger);
			else
				listener.onError(errorText.toString(), logger);
		} catch (Exception e) {
			// Also catches exceptions thrown from the listener's own callbacks.
			e.printStackTrace();
		}
	}
}
