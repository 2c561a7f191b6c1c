/*
 * Action item holding a list of Pair entries, each an Integer resource id with a Boolean enabled
 * flag. An index out of range gives resource 0 and disabled, and the popup hides an icon with
 * resource 0.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public class MultiIconActionItem
	extends ActionItem
{
	ArrayList iconEntries = new ArrayList();

	public int getIconResource(int icon)
	{
		if ( icon < 0 || icon >=iconEntries.size())
		{
			return 0;
		}
		Pair pair = (Pair)iconEntries.get(icon);
		return (Integer)pair.first;
	}

	public boolean isIconEnabled(int icon)
	{
		if ( icon < 0 || icon >=iconEntries.size())
		{
			return false;
		}
		Pair pair = (Pair)iconEntries.get(icon);
		return (Boolean)pair.second;
	}


}
