/*
 * Pairs a Locale with a flag drawable id. Formats it as a language-country tag and as a name
 * written in its own language.
 */
package unnamed;

import java.io.Serializable;
import java.util.Locale;

public class LocaleItem implements Serializable {
    private Locale locale;
    private int flagResId;

    public LocaleItem(Locale locale, int flagResId) {
        this.locale = locale;
        this.flagResId = flagResId;
    }

    public String getLanguage() {
        return locale.getLanguage();
    }

    public int getFlagResource() {
        return flagResId;
    }

    public String getDisplayName() {
        String name = locale.getDisplayName(locale);
        // Any locale whose country is US gets this fixed English label. Every name then has its
        // first letter upper-cased, e.g. "français (France)" becomes "Français (France)".
        if (locale.getCountry().equals("US")) {
            name = "English (United States)";
        }
        return new StringBuilder().append(name.substring(0, 1).toUpperCase())
                .append(name.substring(1, name.length())).toString();
    }

    public String getLocaleTag() {
        return new StringBuilder().append(locale.getLanguage()).append("-").append(locale.getCountry()).toString();
    }
}
