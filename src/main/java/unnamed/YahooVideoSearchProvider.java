/*
 * Video search provider defined only by its name, URL template and display resources; intent
 * building is inherited.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class YahooVideoSearchProvider extends VideoSearchProvider
{

	public YahooVideoSearchProvider() {
		super("yahoovideosearch", "http://videos.search.yahoo.com/search/video?p=<term>&fr=&fr2=piv-web", 
				R.string.search_provider_title_yahoo, R.drawable.service_yahoo, R.color.yahoo_bk_color);
	}
}
