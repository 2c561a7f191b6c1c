/*
 * Fetches search suggestions for a query with a GET request and hands at most maxResults of them,
 * along with the original query, to a SuggestionListener. buildParams sends the query, a client
 * name, input and output charsets and the default locale as URL-encoded parameters. parseResponse
 * then collects the suggestion strings, and onResult delivers them.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SuggestionRequest extends RequestBase
{

    ArrayList suggestions;
    private int maxResults;
    String query;
    private SuggestionListener listener;

    public SuggestionRequest(String query, int maxResults, SuggestionListener listener)
    {
        this.maxResults = maxResults;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public String getUrl()
    {
        return "http://google.com/complete/search";
    }

    @Override
    public String getMethod()
    {
        return "GET";
    }

    @Override
    protected void buildParams()
    {
        try
        {
            // URLEncoder turns spaces into plus signs, so a query of a b goes out as a+b.
            addParam("q", URLEncoder.encode(query, "utf8"));
            addParam("client", URLEncoder.encode("firefox", "utf8"));
            addParam("ie", URLEncoder.encode("utf-8", "utf8"));
            addParam("oe", URLEncoder.encode("utf-8", "utf8"));
            addParam("hl", URLEncoder.encode(LocaleManager.getDefaultLocale(), "utf8"));
        }
        catch (UnsupportedEncodingException e)
        {
            // The parameters already added stay and the rest are silently dropped.
        }
    }

    @Override
    public boolean parseResponse(String body)
        throws JSONException
    {
        // The body must be a JSON array whose element 1 is an array of strings; any other shape
        // throws JSONException out of this method.
        JSONArray results = new JSONArray(body).getJSONArray(1);
        suggestions = new ArrayList();
        for (int i = 0; i < results.length(); i++)
        {
            // With maxResults 3 and 10 suggestions, only the first 3 are kept; with maxResults 0
            // or less, the list stays empty.
            if (i >= maxResults)
            {
                break;
            }
            suggestions.add(results.getString(i));
        }

        return true;
    }

    @Override
    public void onResult(Boolean success)
    {
        // On failure the listener gets no callback at all.
        if (success)
            listener.onSuggestions(query, suggestions);
    }
}
