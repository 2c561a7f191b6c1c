package unnamed;

/**
 * onQueryTextChanged fires on every edit, so implementations should keep it cheap.
 */
public interface SearchBoxCallback {
	
	/**
	 * Fired when the edit text changes.
	 */
	public void onQueryTextChanged(String query);
	
	/**
	 * Fired when the search box gains or loses focus.
	 */
	public void onFocusChanged(boolean gainedFocus);
	
	/**
	 * The go action on the keyboard was hit.
	 */
	public void onSearchSubmitted();
	
	/**
	 * Fired when the search box icon is clicked.
	 */
	public void onIconClicked();
}
