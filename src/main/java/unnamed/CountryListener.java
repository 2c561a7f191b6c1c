/*
 * Callback for the country lookup: the country code on success, otherwise an int error.
 */
package unnamed;

public interface CountryListener
{

    void onCountry(String countryCode);

    void onError(int error);
}
