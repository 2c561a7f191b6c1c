/*
 * Holds the single LocaleManager, built when this class is first used.
 */
package unnamed;

class LocaleManagerHolder {
    static LocaleManager instance = new LocaleManager();
}
