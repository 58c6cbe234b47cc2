/*
 * Fetches one page of the movie list from Constant.allMovie on a background thread and hands the
 * unwrapped body text to a SearchCallback on the main thread. The task starts itself from the
 * constructor, either at once or after an IpAddressTask supplies the address. In both cases
 * initRequest fills the query parameters and calls execute(). doInBackground runs fetchResponse,
 * which leaves its outcome in the responseText and errorLog fields. onPostExecute then reads those
 * fields to choose onResult or onError, passing requestId and the RequestLog along.
 */
package app.network;

import android.os.AsyncTask;

import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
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

public class AllMovieTask extends AsyncTask<Void, Integer, String> {
	/**
	 * Query parameters in send order, built once by initRequest just before execute().
	 */
	List<NameValuePair> params;
	/**
	 * Must be set before onPostExecute runs. Because the constructor may already have started the
	 * task, assign it straight after construction.
	 */
	public SearchCallback listener = null;
	/**
	 * Each task keeps its own stream.
	 */
	InputStream responseStream;
	/**
	 * Created by initRequest, so it stays null until the parameters are built. It collects the
	 * text of every exception raised while fetching, and that text becomes the onError message.
	 */
	StringBuilder errorLog;
	/**
	 * Passed back unchanged to both callbacks so the caller can match an answer to its request.
	 */
	int requestId = -1;
	/**
	 * Each task keeps its own result, so overlapping tasks cannot overwrite each other's text.
	 */
	String responseText = "";
	/**
	 * Receives the final GET URL and status code. The POST branch sets neither.
	 */
	private RequestLog requestInfo = new RequestLog();

	public interface SearchCallback {
		public void onResult(String result, int request_id, RequestLog reqInfo);

		public void onError(String result, int reqType, RequestLog reqInfo);
	}


	/**
	 * An ipAddress of "" or "0" means the address is looked up first, off the calling thread; the
	 * request starts when the lookup answers.
	 */
	public AllMovieTask(String packageName, String ipAddress, String limit, String searchOffset, int reqID) {
		this.requestId = reqID;
		params = new ArrayList<NameValuePair>();
		// ipAddress must not be null, since equals is called on it.
		if (ipAddress.equals("") || ipAddress.equals("0")) {
			// no address given: look it up first, then start the request
			new IpAddressTask() {
				@Override
				protected void onPostExecute(String address) {
					// Runs on the main thread once the lookup ends. Whatever address it returns,
					// even an empty one, is sent as the IPAddress parameter.
					initRequest(packageName, address, limit, searchOffset);
				}
			}.execute();
		} else
			initRequest(packageName, ipAddress, limit, searchOffset);
	}
	/**
	 * Adds six parameters and starts the task. The caller must therefore never call execute() on
	 * an AllMovieTask, because AsyncTask allows only one execute per instance.
	 */
	private void initRequest(String packageName, String ipAddress, String pLimit, String searchOffset) {
		errorLog = new StringBuilder();
		params.add(new BasicNameValuePair("PackageName", packageName));
		params.add(new BasicNameValuePair("IPAddress", ipAddress));
		params.add(new BasicNameValuePair("MovieType", Constant.movieType));
		params.add(new BasicNameValuePair("Language", Constant.language));
		params.add(new BasicNameValuePair("limit", pLimit));
		params.add(new BasicNameValuePair("Offset", searchOffset));
		execute();
	}
	@Override
	protected String doInBackground(Void... req) {
		AppUtils.logDebug("MyApplication", "Movie service On Background");
		// Cleared before fetching so that only text read in this run counts as success.
		responseText = "";
		fetchResponse(Constant.allMovie, Constant.httpMethod, params);
		// The result travels in responseText, not in the return value, so onPostExecute ignores
		// its argument.
		return null;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// Success is judged by non-empty text; an error status leaves it empty. A null listener
			// throws here, and the catch swallows it.
			if (responseText.length() > 0) {
				listener.onResult(responseText, this.requestId, requestInfo);
			} else {
				listener.onError(errorLog.toString(), this.requestId, requestInfo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Any method other than "POST" or "GET" leaves responseStream null, and the read below then
	 * fails into errorLog. The POST branch sets no timeouts and checks no status code.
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
					// The connect and read timeouts are each 60000 ms, one minute.
					HttpConnectionParams.setConnectionTimeout(p, 60000);
					HttpConnectionParams.setSoTimeout(p, 60000);
					DefaultHttpClient httpClient = new DefaultHttpClient(p);
					String paramString = URLEncodedUtils.format(postParams, "utf-8");
					// Joins with "&", so Constant.allMovie must already carry a "?" query part.
					url = url + "&" + paramString;
					AppUtils.logDebug("MyApplication", "Url: " + url);
					requestInfo.setUrl(url);
					HttpGet httpGet = new HttpGet(url);
					HttpResponse httpResponse = httpClient.execute(httpGet);
					requestInfo.setStatusCode(httpResponse.getStatusLine().getStatusCode());
					// A status of 300 or above, such as 404, is thrown here and caught just below.
					// Its body is never read, and errorLog gets "Connection error:" plus the
					// status line.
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
			// With no stream this throws, the catch below records it, and responseText stays
			// empty.
			BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));

			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Every line, the last included, gets a trailing newline, and the trim below
				// depends on it.
				sb.append(line + "\n");
			}
			responseStream.close();
			// the body is a quoted, escaped string: strip the quotes and unescape it
			responseText = sb.toString();
			// Drops the first character and the last two, which are the closing quote and the
			// added newline. For a one-line body "abc" with quotes, sb has length 6 and
			// substring(1, 4) gives abc. A body under two characters throws into the catch. A body
			// of just two quotes yields empty text, which is reported as an error with an empty
			// errorLog.
			responseText = responseText.substring(1, responseText.length() - 2);
			responseText = responseText.replace("\\\"", "\"");
			responseText = responseText.replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errorLog.append(e.toString());
		}

		return responseText;
	}
}
