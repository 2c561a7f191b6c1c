/*
 * Video provider whose intent carries neither a package nor flags, so any app handling the address
 * may open it; SearchManager.search adds FLAG_ACTIVITY_NEW_TASK.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.obbetro.voicesearcher.R;

public class YandexVideoSearchProvider extends VideoSearchProvider
{

	public YandexVideoSearchProvider() {
		super("yandexvideosearch", "http://m.video.yandex.ru/#!/search?text=<term>", 
				R.string.search_provider_title_yandex, R.drawable.service_yandex, R.color.yandex_bk_color);
	}

	@Override
	public Intent createIntent(String query, String locale)
	{
		String url = buildUrl(urlTemplate, query);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent;
	}
}
