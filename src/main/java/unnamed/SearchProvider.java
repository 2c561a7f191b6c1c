/*
 * Base for every search provider: carries its type, name, URL template and display resources and
 * turns a query into a view intent. Subclasses implement createIntent, mostly through buildIntent,
 * which fills the template via buildUrl and can target the package from
 * ShakeAppBase.getSearchBrowser().
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obbetro.voicesearcher.ShakeAppBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class SearchProvider
{
	public int titleRes;
	public int iconRes;
	public int colorRes;
	public int type;
	public String name;
	public String urlTemplate;
	
	public abstract int getShortcutTitle();

	public SearchProvider(int type, String name, String urlTemplate, 
			int titleRes, int iconRes, int bkColorRes) 
	{
		this.type = type;
		this.name = name;
		this.urlTemplate = urlTemplate;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.colorRes = bkColorRes;
	}

	public abstract Intent createIntent(String query, String locale);
	
	protected Intent buildIntent(String query, boolean explicitPackage){
		String url = buildUrl(urlTemplate, query);
		
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if(explicitPackage)
        	intent.setPackage(ShakeAppBase.getSearchBrowser());
        return intent;
	}
	
	/**
	 * URL-encodes the query as UTF-8 and replaces each <term>, e.g. red shoes becomes red+shoes;
	 * if the charset were unsupported the raw query would be used.
	 */
	protected String buildUrl(String urlTemplate, String query)
	{
		try {
			query = URLEncoder.encode(query, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		
		urlTemplate = urlTemplate.replace("<term>", query);
		return urlTemplate;
	}

	/**
	 * Default title is provider title, a space, then the type name; info and shopping providers
	 * override it to drop the type name.
	 */
	public String getTitle(Context context) {
		return new StringBuilder(context.getString(titleRes))
		.append(" ")
		.append(context.getString(SearchManager.getSearchTypeName(type))).toString();
	}
}
