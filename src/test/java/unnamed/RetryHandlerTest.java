package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launch: which failed requests RequestBase's RetryHandler(3) tries again. */
@RunWith(RobolectricTestRunner.class)
public class RetryHandlerTest {
	private final RetryHandler handler = new RetryHandler(3);

	private boolean retry(IOException e, int count, HttpUriRequest request) {
		BasicHttpContext context = new BasicHttpContext();
		context.setAttribute("http.request", request);
		context.setAttribute("http.request_sent", Boolean.TRUE);
		return handler.retryRequest(e, count, context);
	}

	@Test
	public void retryRules() {
		HttpGet get = new HttpGet("http://ip-api.com/json");
		assertTrue(retry(new ConnectException(), 3, get));
		assertFalse(retry(new NoHttpResponseException("x"), 4, get));
		assertFalse(retry(new NoHttpResponseException("x"), 1, new HttpPost("http://ip-api.com/json")));
		assertFalse(retry(new InterruptedIOException(), 1, get));
		assertFalse(retry(new SocketTimeoutException(), 1, get));
		assertFalse(retry(new SSLException("x"), 1, get));
	}
}
