/*
 * Mutable record for one tab's item, fragment records, list and tag.
 */
package unnamed;

import java.util.ArrayList;

public final class TabHolder
{

    public Object item;
    public FragmentRecord fragment;
    public FragmentRecord savedFragment;
    public ArrayList list;
    public Object tag;
}
