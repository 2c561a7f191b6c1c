package unnamed;

/**
 * Gets either a country code or an error code, never both.
 */
public interface CountryListener
{

    public abstract void onCountry(String s);

    public abstract void onError(int i);
}
