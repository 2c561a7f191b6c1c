/*
 * Callback receiving a query together with the suggestions found for it.
 */
package unnamed;

import java.util.ArrayList;

public interface SuggestionListener
{

    void onSuggestions(String query, ArrayList suggestions);
}
