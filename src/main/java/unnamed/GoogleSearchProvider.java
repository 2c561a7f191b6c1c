/*
 * Text search provider defined only by name, URL template and display resources; all behaviour is
 * inherited.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class GoogleSearchProvider extends TextSearchProvider
{

	public GoogleSearchProvider() {
		super("google", "https://www.google.com/search?q=<term>", 
				R.string.search_provider_title_google, R.drawable.service_google, R.color.google_bk_color);
	}
}
