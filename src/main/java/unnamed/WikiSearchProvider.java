/*
 * Info provider that builds a language-specific address from the locale and targets either the
 * org.wikipedia app or the chosen search browser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.obbetro.voicesearcher.R;
import com.obbetro.voicesearcher.ShakeAppBase;

public class WikiSearchProvider extends InfoSearchProvider
{
	public WikiSearchProvider() {
		super("wiki", "m.wikipedia.org/wiki/<term>", 
				R.string.search_provider_title_wiki, R.drawable.service_wiki, R.color.wiki_bk_color);
	}
	
	@Override
	public Intent createIntent(String query, String locale)
	{
		// The first two locale characters pick the subdomain; "iw", Java's older code for Hebrew,
		// is mapped to "he".
		String lang = locale.substring(0, 2);
		final String systemLang = LocaleManager.getSystemLanguage();
		if(lang.equals("iw"))
			lang = "he";
		
		String url = buildUrl("http://" + lang + "." + urlTemplate, query.replace(' ', '_'));
		
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // The app is targeted only when installed and the query language equals the system
        // language.
        if(isWikipediaAppInstalled() && lang.equals(systemLang))
        	intent.setPackage("org.wikipedia");
        else
        	intent.setPackage(ShakeAppBase.getSearchBrowser());
        return intent;
	}

	private boolean isWikipediaAppInstalled()
	{
		return AndroidUtils.isPackageInstalled("org.wikipedia");
	}
	
	@Override
	public int getShortcutTitle() {
		return R.string.shortcut_title_wiki;
	}
}
