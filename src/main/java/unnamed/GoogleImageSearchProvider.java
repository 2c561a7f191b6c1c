/*
 * Image search provider defined only by its name, URL template and display resources; intent
 * building is inherited.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class GoogleImageSearchProvider extends ImageSearchProvider
{

	public GoogleImageSearchProvider() {
		super("googleimagesearch", "https://www.google.com/search?q=<term>&tbm=isch", 
				R.string.search_provider_title_google, R.drawable.service_google, R.color.google_bk_color);
	}
}
