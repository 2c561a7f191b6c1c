/*
 * Holds one saved search as plain public fields. HistoryFragment deletes an entry by its id and
 * turns service into an icon and a provider.
 */
package unnamed;

/**
 * One row of the search history. service holds the search type, language the locale tag.
 */
public class SearchHistoryEntry {
	public long id;
	public long date;
	public String term;
	public int service;
	public String language;

	public SearchHistoryEntry(long id, long date, String term, int service, String language) {
		this.id = id;
		this.date = date;
		this.term = term;
		this.service = service;
		this.language = language;
	}
}
