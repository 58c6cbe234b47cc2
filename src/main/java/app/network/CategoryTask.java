/*
 * Requests a category listing from the server on an AsyncTask worker thread and reports the
 * outcome to a CategoryResultListener on the UI thread. The constructor fixes the query pairs.
 * doInBackground resets result and runs fetch, which fills the result and errorText fields that
 * onPostExecute later reads. fetch sends the pairs either as a POST form or, for GET, appended to
 * the configured URL with 60-second timeouts, then strips the wrapping from the quoted body. A
 * RequestLog records the GET URL and status code and is handed to the listener together with the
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

/**
 * Fetches a category in the background and returns the unwrapped body to the listener through
 * onCategoryResult or onError, tagged with the request code.
 */
public class CategoryTask extends AsyncTask<Void, String, String> {

	/**
	 * Each task keeps its own stream and result, so overlapping tasks get their own answers.
	 */
	InputStream stream = null;
	/**
	 * Reset before each fetch.
	 */
	String result = "";

	/**
	 * Collects the exception messages from the connect and read stages; it reaches the listener
	 * only through onError, when result ends up empty.
	 */
	StringBuilder errorText;

	/**
	 * Echoed unchanged to both listener callbacks so a caller running several tasks can tell which
	 * request answered.
	 */
	int requestCode = -1;

	/* Here we also initialize the Logger */
	private RequestLog logger = new RequestLog();

	/**
	 * Seven pairs built once in the constructor; MovieType and Language take the Constant values
	 * current at construction time, not at send time.
	 */
	List<NameValuePair> params = null;

	public CategoryTask(String PackageName, String IPAddress, String Category,
			String Limit, String UpdatedDate, int requestCode) {
		this.requestCode = requestCode;

		errorText = new StringBuilder();
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));
		params.add(new BasicNameValuePair("Category", Category));
		params.add(new BasicNameValuePair("MovieType", Constant.movieType));
		params.add(new BasicNameValuePair("Language", Constant.language));
		params.add(new BasicNameValuePair("limit", Limit));
		// The UpdatedDate argument is sent under the name Offset.
		params.add(new BasicNameValuePair("Offset", UpdatedDate));

	}

	public interface CategoryResultListener {
		public void onCategoryResult(String response, int requestCode, RequestLog logger);

		public void onError(String response, int requestCode, RequestLog logger);
	}

	/**
	 * Assigned by the caller after construction; it is read only in onPostExecute on the UI
	 * thread.
	 */
	public CategoryResultListener listener = null;

	@Override
	protected String doInBackground(Void... params) {
		// The return value is unused. onPostExecute reads the result field.
		result = "";
		fetch(Constant.dialoguesByCategory, Constant.httpMethod, this.params);
		return null;
	}

	private String fetch(final String url, final String method,
			final List<NameValuePair> params) {

		DefaultHttpClient httpClient;
		try {

			// Only the exact strings POST and GET are handled; any other method leaves stream
			// null, so the read step below throws and that exception becomes the only error text.
			if (method.equals("POST")) {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));

				// The POST path sets no timeouts and checks no status code, so an error page body
				// is read like a normal reply, and the logger records nothing.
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

					// Constant.dialoguesByCategory must already contain a query string for the "&" join to form a
					// valid URL.
					String newURL = url + "&" + paramString;
					logger.setUrl(newURL);
					HttpGet httpget = new HttpGet(newURL);
					HttpResponse httpResponse = httpClient.execute(httpget);
					logger.setStatusCode(httpResponse.getStatusLine().getStatusCode());
					// Any status of 300 or more becomes an IOException for the inner catch; e.g. a
					// 404 leaves stream null and result empty, so onError fires.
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
		// Runs even after a connection failure; with stream null the reader constructor throws and
		// is caught below, so result stays at the empty string set in doInBackground.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Every line, the last included, gets a newline, so the text always ends in one
				// extra character that the substring below also drops.
				sb.append(line + "\n");
			}
			stream.close();
			result = sb.toString();
			// Strip the surrounding quote marks, then unescape quotes and slashes
			result = result.substring(1, result.length() - 2);

			// Example: a one-line body "abc" with its quotes becomes that text plus a newline,
			// length 6, and substring(1, 4) gives abc. A body shorter than two characters makes
			// substring throw, and result keeps the raw text assigned from sb.
			result = result.replace("\\\"", "\"");
			// Runs after the quote step; e.g. C:\\dir becomes C:\dir.
			result = result.replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errorText.append(e.toString());
		}

		// doInBackground discards this value; callers see only the fields.
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// Success depends only on whether this task's result is non-empty. A missing listener
			// throws inside the try and is only printed.
			if (this.result.length() > 0)
				listener.onCategoryResult(this.result, requestCode, logger);
			else
				listener.onError(errorText.toString(), requestCode, logger);
		} catch (Exception e) {
			// Exceptions thrown by the listener's own callbacks are swallowed here too.
			e.printStackTrace();
		}
	}
}
