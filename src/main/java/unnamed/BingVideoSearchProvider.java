/*
 * Video search provider defined only by its name, URL template and display resources; intent
 * building is inherited.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class BingVideoSearchProvider extends VideoSearchProvider
{

	public BingVideoSearchProvider() {
		super("bingvideosearch", "https://www.bing.com/videos/search?q=<term>", 
				R.string.search_provider_title_bing, R.drawable.service_bing, R.color.bing_bk_color);
	}
}
