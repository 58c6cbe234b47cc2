/*
 * Sends a search term to the server in the background and returns the unwrapped body, or the
 * gathered error text, to a SearchResultListener on the UI thread. The constructor builds the
 * query pairs. doInBackground clears result and calls fetch, which sets the result and errorText
 * fields that onPostExecute reads instead of its argument. On the GET path the request URL and
 * HTTP status go into a RequestLog that is passed to both callbacks along with the caller's
 * request code.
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

public class SearchTask extends AsyncTask<Void, String, String> {

	/**
	 * Each task keeps its own stream, so running tasks cannot overwrite each other's.
	 */
	InputStream stream = null;
	/**
	 * Each task's own, and cleared before each fetch.
	 */
	String result = "";

	/**
	 * Messages are appended in order, so one failure can leave two entries, e.g. a connection
	 * error followed by the read exception caused by the null stream.
	 */
	StringBuilder errorText;

	/**
	 * Passed back untouched to onSuccess or onError.
	 */
	int requestCode = -1;

	/* Here we also initialize the Logger */
	private RequestLog logger = new RequestLog();

	/**
	 * searchTerm carries the raw term; URLEncodedUtils.format encodes it for GET and
	 * UrlEncodedFormEntity for POST.
	 */
	List<NameValuePair> params = null;

	public SearchTask(String PackageName, String IPAddress, String term,
			String Limit, String Offset, int requestCode) {
		this.requestCode = requestCode;
		errorText = new StringBuilder();
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));
		params.add(new BasicNameValuePair("searchTerm", term));
		params.add(new BasicNameValuePair("MovieType", Constant.movieType));
		params.add(new BasicNameValuePair("Language", Constant.language));
		params.add(new BasicNameValuePair("limit", Limit));
		params.add(new BasicNameValuePair("Offset", Offset));
	}

	public interface SearchResultListener {
		public void onSuccess(String response, int requestCode, RequestLog logger);

		public void onError(String response, int requestCode, RequestLog logger);
	}

	/**
	 * Read only in onPostExecute; if it is still null there, the call fails inside that method's
	 * try.
	 */
	public SearchResultListener listener = null;

	@Override
	protected String doInBackground(Void... params) {
		// The returned string is discarded. onPostExecute uses the result field.
		result = "";
		fetch(Constant.dialoguesByActorName, Constant.httpMethod, this.params);
		return null;
	}

	private String fetch(final String url, final String method,
			final List<NameValuePair> params) {

		DefaultHttpClient httpClient;

		try {
			// POST builds a client without timeouts and reads the body whatever the status, and
			// the logger records nothing on this path.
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

					// Both timeouts are 60000 ms: one for opening the connection, one for each
					// wait on incoming data.
					httpClient = new DefaultHttpClient(httpParameters);

					String paramString = URLEncodedUtils.format(params, "utf-8");

					// Assumes Constant.dialoguesByActorName already ends in a query string, because the parameters are
					// appended with "&".
					String newURL = url + "&" + paramString;

					// Logged before execute, so the URL is kept even when the request then fails.
					logger.setUrl(newURL);
					HttpGet httpget = new HttpGet(newURL);

					HttpResponse httpResponse = httpClient.execute(httpget);

					// Recorded before the status test below, so the listener also sees a failing
					// code.
					logger.setStatusCode(httpResponse.getStatusLine().getStatusCode());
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
		// Also runs after failures; a null stream throws here and is caught, leaving result empty.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Each line ends in a newline, and one extra trails the whole text.
				sb.append(line + "\n");
			}
			stream.close();
			result = sb.toString();
			// Strip the surrounding quote marks, then unescape quotes and slashes
			result = result.substring(1, result.length() - 2);

			// Example: the body "a\"b", outer quotes included, is stripped to a\"b and then
			// unescaped to a"b.
			result = result.replace("\\\"", "\"");
			result = result.replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errorText.append(e.toString());
		}

		// The value also stays in the field, which is what onPostExecute uses.
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// An empty result is treated as failure, and the error text is sent with the
			// same request code.
			if (this.result.length() > 0)
				listener.onSuccess(this.result, requestCode, logger);
			else
				listener.onError(errorText.toString(), requestCode, logger);
		} catch (Exception e) {
			// Exceptions thrown by either listener callback end here as well.
			e.printStackTrace();
		}
	}
}
