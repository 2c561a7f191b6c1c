/*
 * Base for info providers: tags them INFO_SEARCH, opens the filled URL in the chosen search
 * browser and titles them by provider name alone, without a type suffix.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class InfoSearchProvider extends SearchProvider
{
	public InfoSearchProvider(String name, String urlTemplate, int titleRes, int iconRes, int bkColorRes) {
		super(SearchManager.INFO_SEARCH, name, urlTemplate, titleRes, iconRes, bkColorRes);
	}

	@Override
	public Intent createIntent(String query, String locale)
	{
		return buildIntent(query, true);
	}
	
	@Override
	public String getTitle(Context context) {
		return context.getString(titleRes);
	}
}
