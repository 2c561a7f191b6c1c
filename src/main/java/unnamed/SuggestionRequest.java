package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fetches search suggestions for a query, keeping at most maxResults entries.
 */
public class SuggestionRequest extends RequestBase
{

    ArrayList suggestions;
    private int maxResults;
    String query;
    private SuggestionListener listener;

    public SuggestionRequest(String s, int i, SuggestionListener suggestionlistener)
    {
        maxResults = i;
        query = s;
        listener = suggestionlistener;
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
            // Each value is URL-encoded before it is added.
            addParam("q", URLEncoder.encode(query, "utf8"));
            addParam("client", URLEncoder.encode("firefox", "utf8"));
            addParam("ie", URLEncoder.encode("utf-8", "utf8"));
            addParam("oe", URLEncoder.encode("utf-8", "utf8"));
            addParam("hl", URLEncoder.encode(LocaleManager.getDefaultLocale(), "utf8"));
            // If encoding throws, the parameters already added stay and the rest are silently
            // dropped.
            return;
        }
        catch (UnsupportedEncodingException unsupportedencodingexception) { }
    }

    @Override
    public boolean parseResponse(String s)
        throws JSONException
    {
        // The suggestions are the array at index 1 of the top-level reply array.
        JSONArray jsonarray = (new JSONArray(s.toString())).getJSONArray(1);
        int i = jsonarray.length();
        suggestions = new ArrayList();
        for (int j = 0; j < i; j++)
        {
            // A maxResults of 0 or less gives an empty list.
            if (j >= maxResults)
            {
                break;
            }
            suggestions.add(jsonarray.getString(j));
        }

        return true;
    }

    @Override
    public void onResult(Boolean success)
    {
        if (success.booleanValue())
            listener.onSuggestions(query, suggestions);
    }
}
