/*
 * Runs one HTTP exchange on an AsyncTask. doInBackground collects parameters from buildParams,
 * sends them by GET or POST, and returns parseResponse's verdict on a 200 body. A failure sets an
 * error code: the HTTP status for a non-200 reply, or ERROR_NETWORK for any exception.
 * onPostExecute then passes the verdict to onResult on the main thread. An AsyncTask executes only
 * once, so params are built once per instance.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * One HTTP request run off the main thread. Subclasses name the URL and method, add their
 * parameters in buildParams and read the body in parseResponse; onResult gets the outcome on the
 * main thread, and getError tells why it failed.
 */
public abstract class RequestBase extends AsyncTask<Void, Void, Boolean> {

	/** No answer could be had from the server. */
	public static final int ERROR_NETWORK = 1;

	private final List<String> params = new ArrayList<String>();
	/**
	 * 0 until a failure sets it; a false result from parseResponse leaves it at 0.
	 */
	private int error;

	public abstract String getUrl();

	/**
	 * "GET" sends the parameters in the query string, "POST" as a form body.
	 */
	public abstract String getMethod();

	/**
	 * Returns whether the body was understood.
	 */
	public abstract boolean parseResponse(String body) throws Exception;

	public abstract void onResult(Boolean success);

	/**
	 * Adds parameters through addParam. Values go on the wire as given.
	 */
	protected void buildParams() {
	}

	protected void addParam(String name, String value) {
		params.add(name + "=" + value);
	}

	protected void setError(int error) {
		this.error = error;
	}

	public int getError() {
		return error;
	}

	@Override
	protected Boolean doInBackground(Void... unused) {
		buildParams();
		// For example, addParam("q", "cats") and addParam("n", "5") give q=cats&n=5.
		String query = String.join("&", params);
		HttpUriRequest request;
		// Any method other than exactly POST is sent as GET, with the query appended only when
		// there is one.
		if (getMethod().equals("POST")) {
			HttpPost post = new HttpPost(getUrl());
			post.setEntity(new StringEntity(query, "UTF-8"));
			post.setHeader("Content-Type", "application/x-www-form-urlencoded");
			request = post;
		} else {
			request = new HttpGet(query.isEmpty() ? getUrl() : getUrl() + "?" + query);
		}
		DefaultHttpClient client = new DefaultHttpClient();
		client.setHttpRequestRetryHandler(new RetryHandler(3));
		try {
			HttpResponse response = client.execute(request);
			// The body is read before the status is checked, and it is discarded on a non-200
			// reply.
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			int status = response.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK) {
				setError(status);
				return false;
			}
			// An exception thrown by parseResponse also lands in the catch and counts as
			// ERROR_NETWORK.
			return parseResponse(body);
		} catch (Exception e) {
			setError(ERROR_NETWORK);
			return false;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		onResult(success);
	}
}
