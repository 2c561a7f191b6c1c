/*
 * Text search provider defined only by its name, URL template and display resources.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

public class YandexSearchProvider extends TextSearchProvider
{

	public YandexSearchProvider() {
		super("yandex", "https://yandex.ru/touchsearch?text=<term>", 
				R.string.search_provider_title_yandex, R.drawable.service_yandex, R.color.yandex_bk_color);
	}
}
