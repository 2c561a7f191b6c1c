/*
 * Base for shopping providers: tags them SHOPPING_SEARCH, opens the filled URL in the chosen
 * search browser, shares the shopping shortcut title and titles them by provider name only.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.obbetro.voicesearcher.R;

public class ShoppingSearchProvider extends SearchProvider
{

	public ShoppingSearchProvider(String name, String urlTemplate, 
			int titleRes, int iconRes, int bkColorRes) {
		super(SearchManager.SHOPPING_SEARCH, name, urlTemplate, titleRes, iconRes, bkColorRes);
	}

	@Override
	public Intent createIntent(String query, String locale) {
		return buildIntent(query, true);
	}

	@Override
	public int getShortcutTitle() {
		return R.string.shortcut_title_shopping;
	}

	@Override
	public String getTitle(Context context) {
		return context.getString(titleRes);
	}
}
