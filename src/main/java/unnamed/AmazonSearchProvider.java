/*
 * Shopping provider built from a fixed URL template; it only swaps in its own shortcut title over
 * the ShoppingSearchProvider default.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class AmazonSearchProvider extends ShoppingSearchProvider
{
	public AmazonSearchProvider() {
		super("amazon", "http://www.amazon.com/gp/aw/s?k=<term>", 
				R.string.search_provider_title_amazon, R.drawable.service_amazon, R.color.amazon_bk_color);
	}
	
	@Override
	public int getShortcutTitle() {
		return R.string.shortcut_title_amazon;
	}
}
