/*
 * Decides for Apache HttpClient whether a failed request is tried again. retryRequest checks, in
 * order, the attempt cap, a set of exception types that stop retrying and a set that allow it,
 * then vetoes any POST. On a retry it blocks the calling thread for 1.5 seconds; otherwise it
 * prints the stack trace. Both exception sets are static, filled once at class load and shared by
 * every instance.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler
{

    /**
     * Cap compared against HttpClient's executionCount, which counts attempts made so far starting
     * from 1.
     */
    private final int retryCount;

    private static HashSet retryableExceptions;

    private static HashSet fatalExceptions;

    public RetryHandler(int retryCount)
    {
        this.retryCount = retryCount;
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context)
    {
        boolean retry;
        // A missing attribute counts as not sent.
        Boolean sent = (Boolean)context.getAttribute("http.request_sent");
        boolean requestSent = sent != null && sent;
        // executionCount is HttpClient's count so far; with retryCount 3, the 4th failure stops
        // retrying.
        if (executionCount > retryCount)
            retry = false;
        else
        if (matchesAny(fatalExceptions, exception))
            retry = false;
        else
        if (matchesAny(retryableExceptions, exception))
            retry = true;
        else
        if (!requestSent)
            retry = true;
        else
            retry = true;
        // POST requests are never retried
        if (retry && ((HttpUriRequest)context.getAttribute("http.request")).getMethod().equals("POST"))
            retry = false;
        // SystemClock.sleep blocks the thread running the request for 1500 ms before the next
        // attempt, and it does not stop early if the thread is interrupted.
        if (retry)
            SystemClock.sleep(1500L);
        else
            exception.printStackTrace();
        return retry;
    }

    /**
     * Matching uses isInstance, so subclasses count too; an empty set returns false.
     */
    protected boolean matchesAny(HashSet exceptionClasses, Throwable throwable)
    {
        for (Iterator iterator = exceptionClasses.iterator(); iterator.hasNext();)
        {
            Class exceptionClass = (Class)iterator.next();
            if (exceptionClass.isInstance(throwable))
                return true;
        }

        return false;
    }

    static 
    {
        retryableExceptions = new HashSet();
        fatalExceptions = new HashSet();
        retryableExceptions.add(NoHttpResponseException.class);
        retryableExceptions.add(UnknownHostException.class);
        retryableExceptions.add(SocketException.class);
        // Fatal types are tested first, and through isInstance a SocketTimeoutException, being an
        // InterruptedIOException, stops retrying.
        fatalExceptions.add(InterruptedIOException.class);
        fatalExceptions.add(SSLException.class);
    }
}
