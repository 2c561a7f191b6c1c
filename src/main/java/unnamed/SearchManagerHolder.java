/*
 * Holds the single SearchManager, created when this class first loads.
 */
package unnamed;

class SearchManagerHolder
{
    static SearchManager INSTANCE = new SearchManager();
}
