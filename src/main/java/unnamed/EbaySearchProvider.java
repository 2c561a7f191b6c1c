/*
 * Shopping provider that chooses a country-specific domain from the locale before building its
 * search URL. createIntent reads a country code from the locale, maps it through countryDomains to
 * a domain suffix, fills the query into a URL on that domain and targets the chosen search
 * browser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.obbetro.voicesearcher.R;
import com.obbetro.voicesearcher.ShakeAppBase;

import java.util.HashMap;

public class EbaySearchProvider extends ShoppingSearchProvider
{
	private HashMap<String, String> countryDomains;
	
	public EbaySearchProvider() {
		super("ebay", "http://m.ebay.com/sch/i.html?kw=<term>", 
				R.string.search_provider_title_ebay, R.drawable.service_ebay, R.color.ebay_bk_color);
	}
	
	@Override
	public Intent createIntent(String query, String locale)
	{
		String country = "us";
		try{
			// Characters 3 to 5 are taken as the country, e.g. "en-GB" gives "gb", which maps to
			// "co.uk"; a null or too short locale throws here and leaves "us", which has no entry
			// and so falls to "com".
			country = locale.substring(3, 5).toLowerCase();
		}catch(Exception e){}
		
		initCountryDomains();
		String dom = "com";
		if(countryDomains.containsKey(country))
			dom = countryDomains.get(country);
		
		String url = buildUrl("http://m.ebay." + dom + "/sch/i.html?kw=<term>", query);
		
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       	intent.setPackage(ShakeAppBase.getSearchBrowser());
       	return intent;
	}
	
	private void initCountryDomains(){
		countryDomains = new HashMap<String, String>();
		countryDomains.put("uk", "co.uk");
		countryDomains.put("gb", "co.uk");
		countryDomains.put("it", "it");
		countryDomains.put("in", "in");
		countryDomains.put("fr", "fr");
		countryDomains.put("de", "de");
		countryDomains.put("pl", "pl");
		countryDomains.put("se", "se");
		countryDomains.put("es", "es");
		countryDomains.put("nl", "nl");
	}
	
	@Override
	public int getShortcutTitle() {
		return R.string.shortcut_title_ebay;
	}
}
