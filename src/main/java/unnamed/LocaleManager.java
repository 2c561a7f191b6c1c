/*
 * Singleton that maps "language-COUNTRY" tags to flag items and keeps the user's active locales
 * and default locale. On construction it indexes the system's available locales by tag and by
 * country, records the system language, and registers a fixed set of flags, keeping only those the
 * device supports. Settings load lazily from FileStorage under "active_locales". On first run,
 * defaults are built from the system locale and country and then saved. setContext must be called
 * before the first settings read or write. Every mutator saves at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obbetro.voicesearcher.R;
import com.obbetro.voicesearcher.ShakeAppBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class LocaleManager {

    /**
     * The instance is built on first access through the holder class, and the constructor's work
     * runs then.
     */
    private static LocaleManager getInstance() {
        return LocaleManagerHolder.instance;
    }

    /**
     * Holds only tags listed in registerFlags that also exist among the available locales, keyed
     * like "de-DE".
     */
    HashMap<String, LocaleItem> localeItems;
    /**
     * Keyed by lower-case country code, e.g. "de" maps to every available locale whose country is
     * DE.
     */
    HashMap<String, Set<Locale>> localesByCountry;
    /**
     * Keyed by "language-COUNTRY" as each locale reports it, e.g. "pt-BR".
     */
    HashMap<String, Locale> localesByTag;

    /**
     * The system language code; only English gets the country appended. For example "en" with GB
     * becomes "en-GB", while "de" stays "de".
     */
    String language;
    LocaleSettings settings;

    /**
     * Set by setContext and passed to FileStorage by ensureSettings and saveSettings.
     */
    private Context context;

    LocaleManager() {

        // Must run before registerFlags, because registerFlag looks tags up in localesByTag.
        loadLocales();

        language = getSystemLanguage();
        if (language.equals("en")) {
            language += "-" + getSystemCountry();
        }
        registerFlags();

        // Starts empty; ensureSettings fills it on first use.
        settings = new LocaleSettings();
    }

    private void loadLocales() {
        localesByCountry = new HashMap<String, Set<Locale>>();
        localesByTag = new HashMap<String, Locale>();

        Locale[] systemLocales = Locale.getAvailableLocales();
        StringBuilder sb = new StringBuilder();
        for (Locale locale : systemLocales) {
            String language = locale.getLanguage();
            String country = locale.getCountry();

            // Locales without a country are skipped, so they get no tag and never appear in either
            // map.
            if (!TextUtils.isEmpty(country)) {
                String countryKey = country.toLowerCase();

                Set<Locale> set = localesByCountry.get(countryKey);
                if (set == null) {
                    set = new HashSet<Locale>();
                    localesByCountry.put(countryKey, set);
                }

                // Reuses one builder for every key.
                sb.setLength(0);
                sb.append(language).append('-').append(country);
                String localeKey = sb.toString();

                // If two available locales give the same tag, the later one replaces the earlier.
                localesByTag.put(localeKey, locale);
                set.add(locale);
            }
        }
    }

    public static void setContext(Context context) {
        LocaleManager instance = getInstance();
        instance.context = context;
    }

    private void registerFlags() {
        localeItems = new HashMap<String, LocaleItem>();
        // Each tag is kept only if the system offers a locale for it, so the set of items can
        // differ between devices.
        registerFlag("en-US", R.drawable.flag_us);
        registerFlag("en-GB", R.drawable.flag_gb);
        registerFlag("ru-RU", R.drawable.flag_ru);
        registerFlag("iw-IL", R.drawable.flag_he);
        registerFlag("es-ES", R.drawable.flag_es);
        registerFlag("it-IT", R.drawable.flag_it);
        registerFlag("fr-FR", R.drawable.flag_fr);
        registerFlag("de-DE", R.drawable.flag_de);
        registerFlag("cs-CZ", R.drawable.flag_cz);
        registerFlag("ja-JP", R.drawable.flag_jp);
        registerFlag("bg-BG", R.drawable.flag_bg);
        registerFlag("ca-ES", R.drawable.flag_ca_es);
        registerFlag("tr-TR", R.drawable.flag_tr);
        registerFlag("zh-CN", R.drawable.flag_zh_cn);
        registerFlag("pt-BR", R.drawable.flag_pt_br);
        registerFlag("pt-PT", R.drawable.flag_pt_pt);
        registerFlag("sv-SE", R.drawable.flag_sv_se);
        registerFlag("hi-IN", R.drawable.flag_in);
        registerFlag("pl-PL", R.drawable.flag_pl);
        registerFlag("ro-RO", R.drawable.flag_ro);
        registerFlag("nl-NL", R.drawable.flag_nl);
        registerFlag("nb-NO", R.drawable.flag_no);
    }

    private void registerFlag(String tag, int flagResId) {
        Locale locale = localesByTag.get(tag);
        if (locale != null) {
            localeItems.put(tag, new LocaleItem(locale, flagResId));
        }
    }

    /**
     * Returns the live settings list itself, so changes made by the caller change the stored
     * state.
     */
    public static ArrayList getActiveLocales() {
        LocaleManager instance = getInstance();
        instance.ensureSettings();
        return instance.settings.activeLocales;
    }

    private void ensureSettings() {
        // An empty active list is treated as not loaded yet. The saved settings are read, or on
        // first run defaults are built and saved.
        if (settings.activeLocales.isEmpty()) {
            Object loaded = FileStorage.loadObject(context, "active_locales");
            if (loaded != null) {
                settings = (LocaleSettings) loaded;
            } else {
                initActiveLocales();
                saveSettings();
            }
        }
    }

    private void saveSettings() {
        FileStorage.saveObject(context, "active_locales", settings);
    }

    private void initActiveLocales() {
        // en-US is always first. The system language, with the system country, is added and made
        // default only if it has a registered item.
        addActiveLocale("en-US");
        if (!language.equals("en-US")) {
            // language already carries a country only for English; other languages get the system
            // country. For example "de" on a device set to Austria becomes "de-AT", which has no
            // item, so nothing is added and the default stays unset.
            LocaleItem locale = getLocale(language.contains("-") ? language : language + "-" + getSystemCountry());
            if (locale != null) {
                settings.activeLocales.add(locale.getLocaleTag());
                settings.defaultLocale = locale.getLocaleTag();
                addActiveLocale(settings.defaultLocale);
            }
        }

        // Reached when language is en-US or the system locale has no registered item.
        if (TextUtils.isEmpty(settings.defaultLocale)) {
            settings.defaultLocale = "en-US";
        }

        // Also offer the flags of languages spoken in the user's country
        String countryCode = ShakeAppBase.getCountryCode();
        // The map is keyed by lower-case codes, so a set is found only for a lower-case code; the
        // tag built below upper-cases it.
        Set<Locale> localeSet = localesByCountry.get(countryCode);
        if (localeSet != null) {
            for (Locale l : localeSet) {
                String lang = l.getLanguage();
                if (localeItems.containsKey(lang)) {
                    addActiveLocale(lang);
                } else {
                    String tag = lang + '-' + countryCode.toUpperCase();
                    // For example, country "in" with language "hi" gives "hi-IN". en-US is
                    // excluded here because it was already added first.
                    if (!tag.equals("en-US") && localeItems.containsKey(tag)) {
                        addActiveLocale(tag);
                    }
                }
            }
        }
    }

    private void addActiveLocale(String tag) {
        LocaleItem locale = getLocale(tag);
        // Skips duplicates, so a tag added through this method appears at most once.
        if (locale != null && !settings.activeLocales.contains(locale.getLocaleTag())) {
            settings.activeLocales.add(locale.getLocaleTag());
        }
    }

    /**
     * Returns null for a tag that is not registered or not available on the device.
     */
    public static LocaleItem getLocale(String tag) {
        LocaleManager instance = getInstance();
        return instance.localeItems.get(tag);
    }

    /**
     * Keeps, in the given order, only tags that have an item. The default stays if it is among
     * them; otherwise the first kept tag becomes the default, so at least one valid tag is needed
     * or get(0) throws IndexOutOfBoundsException.
     */
    public static void setActiveLocales(ArrayList list) {
        LocaleManager instance = getInstance();

        ArrayList<String> activeLocales = new ArrayList<String>();
        boolean found = false;
        for (String s : (ArrayList<String>) list) {
            LocaleItem item = instance.localeItems.get(s);
            if (item != null) {
                activeLocales.add(item.getLocaleTag());
                if (item.getLocaleTag().equals(instance.settings.defaultLocale)) {
                    found = true;
                }
            }
        }
        if (!found) {
            instance.settings.defaultLocale = activeLocales.get(0);
        }
        instance.settings.activeLocales = activeLocales;
        instance.saveSettings();
    }

    /**
     * Stores the tag as given, without checking it against the active list, and saves at once.
     */
    public static void setDefaultLocale(String localeTag) {
        LocaleManager instance = getInstance();
        instance.settings.defaultLocale = localeTag;
        instance.saveSettings();
    }

    public static String getDefaultLocale() {
        LocaleManager instance = getInstance();
        instance.ensureSettings();
        return instance.settings.defaultLocale;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Returns 0 when the default is not in the active list. It does not call ensureSettings, so
     * settings should already have been loaded.
     */
    public static int getDefaultFlagResource() {
        int resource = 0;
        LocaleManager instance = getInstance();
        for (String localeTag : (ArrayList<String>) instance.settings.activeLocales) {
            if (localeTag.equals(getInstance().settings.defaultLocale)) {
                resource = getLocale(localeTag).getFlagResource();
                break;
            }
        }
        return resource;
    }

    /**
     * Sorts every registered item, not only the active ones, by display name. Because the TreeSet
     * treats equal names as one element, items with identical display names would collapse into
     * one.
     */
    public static ArrayList getSortedLocales() {
        LocaleManager instance = getInstance();
        Set<LocaleItem> sorted = new TreeSet<LocaleItem>(new LocaleNameComparator());
        for (String localeTag : instance.localeItems.keySet()) {
            LocaleItem item = instance.localeItems.get(localeTag);
            sorted.add(item);
        }
        ArrayList localeList = new ArrayList<LocaleItem>();
        for (LocaleItem item : sorted) {
            localeList.add(item);
        }
        return localeList;
    }

    /**
     * Maps each active tag to its item; a tag without an item maps to null.
     */
    public static HashMap getLocaleMap() {
        HashMap map = new HashMap();
        for (String tag : (ArrayList<String>) getInstance().settings.activeLocales) {
            LocaleItem item = getLocale(tag);
            map.put(tag, item);
        }
        return map;
    }

    /**
     * Appends without a duplicate check.
     */
    public static void addLocale(LocaleItem item) {
        getInstance().settings.activeLocales.add(item.getLocaleTag());
        getInstance().saveSettings();
    }

    /**
     * Removes the first matching tag and stops the loop right away, so iteration does not continue
     * over the changed list. If that tag was the default, the new first tag becomes the default,
     * which needs at least one tag left.
     */
    public static void removeLocale(LocaleItem item) {
        LocaleManager instance = getInstance();

        boolean wasDefault = false;
        for (String tag : (ArrayList<String>) instance.settings.activeLocales) {
            if (tag.equals(item.getLocaleTag())) {
                wasDefault = tag.equals(instance.settings.defaultLocale);
                instance.settings.activeLocales.remove(tag);
                break;
            }
        }

        if (wasDefault) {
            instance.settings.defaultLocale = (String) instance.settings.activeLocales.get(0);
        }
        getInstance().saveSettings();
    }

    /**
     * Checks the system language captured at construction; only English gets a country appended,
     * so these bare codes can match.
     */
    public static boolean isRightToLeft() {
        LocaleManager instance = getInstance();
        return instance.language.equals("iw") || instance.language.equals("il") || instance.language.equals("ar");
    }
}
