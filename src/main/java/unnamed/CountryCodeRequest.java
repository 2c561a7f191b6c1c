/*
 * Looks up the caller's country code from an IP geolocation service with a GET request. Once the
 * request finishes, it reports either that code or the stored error code to a CountryListener.
 */
package unnamed;

import org.json.JSONObject;

public class CountryCodeRequest extends RequestBase
{

    private String countryCode;
    private CountryListener listener;

    public CountryCodeRequest(CountryListener listener)
    {
        this.listener = listener;
    }

    @Override
    public String getUrl()
    {
        return "http://ip-api.com/json";
    }

    @Override
    public String getMethod()
    {
        return "GET";
    }

    @Override
    public boolean parseResponse(String body)
    {
        try
        {
            // optString gives an empty string when the key is absent, so a well-formed body
            // without that key still counts as success.
            countryCode = new JSONObject(body).optString("countryCode");
            return true;
        }
        catch (Exception exception)
        {
            // Malformed JSON lands here, and the error code is stored so that onResult's failure
            // branch can pass it to onError.
            setError(6296);
        }
        return false;
    }

    @Override
    public void onResult(Boolean success)
    {
        if (success)
        {
            listener.onCountry(countryCode);
        } else
        {
            listener.onError(getError());
        }
    }
}
