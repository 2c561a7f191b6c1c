/*
 * Info provider with a fixed URL template; it only adds its own shortcut title to
 * InfoSearchProvider's behaviour.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class ImdbSearchProvider extends InfoSearchProvider
{
	public ImdbSearchProvider() {
		super("imdb", "http://m.imdb.com/find?q=<term>", R.string.search_provider_title_imdb, 
				R.drawable.service_imdb, R.color.imdb_bk_color);
	}
	
	@Override
	public int getShortcutTitle() {
		return R.string.shortcut_title_imdb;
	}
}
