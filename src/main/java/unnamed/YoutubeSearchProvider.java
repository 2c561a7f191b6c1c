/*
 * Video provider that sends an in-app search to the YouTube app when it is installed, and
 * otherwise falls back to the browser URL from VideoSearchProvider.
 */
package unnamed;

import android.content.Intent;

import com.obbetro.voicesearcher.R;

public class YoutubeSearchProvider extends VideoSearchProvider
{
	public YoutubeSearchProvider() {
		super("youtube", "http://www.youtube.com/results?search_query=<term>", 
				R.string.search_provider_title_youtube, R.drawable.service_youtube, R.color.youtube_bk_color);
	}
	
	@Override
	public Intent createIntent(String query, String lang)
	{
		Intent i;

		if(isYoutubeAppInstalled()){
			// ACTION_SEARCH with the raw query in the "query" extra, aimed only at that package.
			i = new Intent(Intent.ACTION_SEARCH);
			i.putExtra("query", query);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);			
			i.setPackage("com.google.android.youtube");
		} else {
			i = super.createIntent(query, lang);
		}

		return i;
	}

	private boolean isYoutubeAppInstalled()
	{
		return AndroidUtils.isPackageInstalled("com.google.android.youtube");
	}
}
