/*
 * Image search provider defined only by its name, URL template and display resources; intent
 * building is inherited.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class YandexImageSearchProvider extends ImageSearchProvider
{

	public YandexImageSearchProvider() {
		super("yandeximagesearch", "http://m.images.yandex.ru/touchsearch?text=<term>", 
				R.string.search_provider_title_yandex, R.drawable.service_yandex, R.color.yandex_bk_color);
	}
}
