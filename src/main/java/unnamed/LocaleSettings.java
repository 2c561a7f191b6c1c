/*
 * Serializable record of the active locale tags, in row order, and the default tag.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class LocaleSettings implements Serializable {
    public ArrayList activeLocales;
    public String defaultLocale;

    public LocaleSettings() {
        activeLocales = new ArrayList();
    }
}
