/*
 * Video search provider defined only by its name, URL template and display resources; intent
 * building is inherited.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class GoogleVideoSearchProvider extends VideoSearchProvider
{

	public GoogleVideoSearchProvider() {
		super("googlevideosearch", "https://www.google.com/search?q=<term>&tbm=vid", 
				R.string.search_provider_title_google, R.drawable.service_google, R.color.google_bk_color);
	}
}
