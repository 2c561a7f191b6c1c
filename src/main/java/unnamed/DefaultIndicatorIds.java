/*
 * Callers get the actual true or false value by passing one of these IDs to Resources.getBoolean.
 */
package unnamed;

import com.obbetro.voicesearcher.R;

/**
 * The page indicators' default values, as the app's resource IDs.
 */
public final class DefaultIndicatorIds
{

    public static final int default_circle_indicator_centered;
    public static final int default_circle_indicator_snap;
    public static final int default_line_indicator_centered = R.bool.default_line_indicator_centered;
    public static final int default_title_indicator_selected_bold = R.bool.default_title_indicator_selected_bold;
    public static final int default_underline_indicator_fades = R.bool.default_underline_indicator_fades;

    public DefaultIndicatorIds()
    {
    }

    /**
     * The static block runs at class load, before any field can be read, so these two fields
     * behave just like the inline-initialized ones.
     */
    static 
    {
        default_circle_indicator_centered = R.bool.default_circle_indicator_centered;
        default_circle_indicator_snap = R.bool.default_circle_indicator_snap;
    }
}
