/*
 * Text search provider defined only by its name, URL template and display resources.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class BingSearchProvider extends TextSearchProvider
{

	public BingSearchProvider() {
		super("bing", "https://www.bing.com/search?q=<term>", 
				R.string.search_provider_title_bing, R.drawable.service_bing, R.color.bing_bk_color);
	}
}
