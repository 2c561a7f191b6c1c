/*
 * Base for text providers: tags them TEXT_SEARCH, opens the filled URL in the chosen search
 * browser and shares the text shortcut title.
 */
package unnamed;

import android.content.Intent;

import com.obbetro.voicesearcher.R;

public class TextSearchProvider extends SearchProvider
{

	public TextSearchProvider(String name, String urlTemplate, 
			int titleRes, int iconRes, int bkColorRes) {
		super(SearchManager.TEXT_SEARCH, name, urlTemplate, titleRes, iconRes, bkColorRes);
	}

	@Override
	public Intent createIntent(String query, String locale) {
		return buildIntent(query, true);
	}
	
	@Override
	public int getShortcutTitle() {
		return R.string.shortcut_title_text;
	}
}
