/*
 * Text search provider defined only by its name, URL template and display resources.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class YahooSearchProvider extends TextSearchProvider
{

	public YahooSearchProvider() {
		super("yahoo", "https://search.yahoo.com/search?p=<term>", 
				R.string.search_provider_title_yahoo, R.drawable.service_yahoo, R.color.yahoo_bk_color);
	}
}
