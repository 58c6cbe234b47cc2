/*
 * Loads one page of the full movie list in the background and hands the unwrapped body to a
 * PageListener together with the section id, limit and offset the task was built with. The
 * constructor turns limit and offset into string query pairs. doInBackground clears result and
 * calls fetch, and onPostExecute reads the result field that fetch left behind. Progress
 * percentages are published at fixed points along the fetch and only logged. When the result is
 * empty the listener gets no call at all.
 */
package app.network;

import android.os.AsyncTask;
import android.util.Log;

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

import app.listener.PageListener;

/**
 * The Integer progress type carries the percentages passed to publishProgress.
 */
public class ListingTask extends AsyncTask<Void, Integer, String> {

	/**
	 * Each task keeps its own stream and result, so tasks running at once get their own pages.
	 */
	InputStream stream = null;
	String result = "";

	/**
	 * Kept to echo back in onPageLoaded; sectionId is not among the query pairs sent to the
	 * server.
	 */
	int sectionId = -1, limit = 0, offset = 0;

	StringBuilder errorText;

	List<NameValuePair> params = null;

	public ListingTask(String PackageName, String IPAddress, int limit,
			int offset, int sectionId) {

		this.sectionId = sectionId;
		this.limit = limit;
		this.offset = offset;

		errorText = new StringBuilder();
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));
		params.add(new BasicNameValuePair("MovieType", Constant.movieType));
		params.add(new BasicNameValuePair("Language", Constant.language));
		// Example: limit 20 and offset 40 are sent as limit=20 and Offset=40.
		params.add(new BasicNameValuePair("limit", Integer.toString(limit)));
		params.add(new BasicNameValuePair("Offset", Integer.toString(offset)));

	}

	/**
	 * Only onPageLoaded is called, and only for a non-empty result.
	 */
	public PageListener listener = null;

	@Override
	protected String doInBackground(Void... params) {

		// Runs on the worker thread; AsyncTask delivers each value to onProgressUpdate on the UI
		// thread.
		publishProgress(10);
		// Cleared before each fetch so a failed request does not report the previous page.
		result = "";
		fetch(Constant.allMovie, Constant.httpMethod, this.params);

		return null;
	}

	private String fetch(final String url, final String method,
			final List<NameValuePair> params) {

		DefaultHttpClient httpClient;
		try {
			// Any method other than POST or GET reaches the read step with stream null.
			if (method.equals("POST")) {
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				stream = httpEntity.getContent();

			} else if (method.equals("GET")) {
				try {

					// The GET path publishes 22, 40, 58 and 65; the POST path goes straight from
					// 10 to 88.
					publishProgress(22);
					// http params
					HttpParams httpParameters = new BasicHttpParams();
					// Set the timeout in milliseconds until a connection is
					// established.
					int timeoutConnection = 60000; // 60 sec
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							timeoutConnection);
					// Set the default socket timeout (SO_TIMEOUT)
					// in milliseconds which is the timeout for
					// waiting for data.
					int timeoutSocket = 60000; // 60 sec
					HttpConnectionParams.setSoTimeout(httpParameters,
							timeoutSocket);

					publishProgress(40);

					httpClient = new DefaultHttpClient(httpParameters);
					String paramString = URLEncodedUtils.format(params, "utf-8");

					// Constant.allMovie must already carry a "?" query, since the parameters are joined
					// with "&".
					String newURL = url + "&" + paramString;

					HttpGet httpget = new HttpGet(newURL);

					publishProgress(58);
					HttpResponse httpResponse = httpClient.execute(httpget);
					// A status of 300 or above is thrown so that the inner catch records it and
					// stream stays null.
					if (httpResponse.getStatusLine().getStatusCode() >= 300)
						throw new IOException(httpResponse.getStatusLine().toString());

					publishProgress(65);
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

		// Reached on both success and failure; a null stream makes the reader throw, leaving
		// result empty so no callback fires.
		try {
			publishProgress(88);

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			stream.close();
			result = sb.toString();

			// We have to remove the quote mark.
			// Then we need to remove the slash
			result = result.substring(1, result.length() - 2);

			// Example: a one-line body "[1]" with its quotes becomes that text plus a newline,
			// length 6, and the substring(1, 4) above gives [1].
			result = result.replace("\\\"", "\"");
			result = result.replace("\\\\", "\\");

		} catch (Exception e) {
			e.printStackTrace();
			errorText.append(e.toString());
		}

		// Published even when reading failed, so 97 in the log does not mean success.
		publishProgress(97);

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// An empty result means the request failed at some stage, and the listener is simply
			// not told.
			if (this.result.length() > 0)
				listener.onPageLoaded(this.result, sectionId, limit, offset);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		try {
            // values[0] is the single percentage given to publishProgress.
            Log.d("#############", "Process: " + values[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
