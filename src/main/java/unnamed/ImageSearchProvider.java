/*
 * Base for image providers: tags each with IMAGE_SEARCH, opens the filled URL in the chosen search
 * browser and shares the images shortcut title.
 */
package unnamed;

import android.content.Intent;

import com.obbetro.voicesearcher.R;

public class ImageSearchProvider extends SearchProvider
{

	public ImageSearchProvider(String name, String urlTemplate, int titleRes, int iconRes, int bkColorRes) {
		super(SearchManager.IMAGE_SEARCH, name, urlTemplate, 
				titleRes, iconRes, bkColorRes);
	}

	@Override
	public Intent createIntent(String query, String locale)
	{
		return buildIntent(query, true);
	}

	@Override
	public int getShortcutTitle() {
		return R.string.shortcut_title_images;
	}
}
