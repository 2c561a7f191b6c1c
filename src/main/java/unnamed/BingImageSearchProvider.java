/*
 * Image search provider with a fixed URL template; the query replaces <term> and the chosen
 * browser opens it.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class BingImageSearchProvider extends ImageSearchProvider
{

	public BingImageSearchProvider() {
		super("bingimagesearch", "https://www.bing.com/images/search?q=<term>", 
				R.string.search_provider_title_bing, R.drawable.service_bing, R.color.bing_bk_color);
	}
}
