package unnamed;

/**
 * These IDs must match the app's generated resource IDs.
 */
public final class DefaultIndicatorIds
{

    public static final int default_circle_indicator_centered;
    public static final int default_circle_indicator_snap;
    public static final int default_line_indicator_centered = 2131230722;
    public static final int default_title_indicator_selected_bold = 2131230723;
    public static final int default_underline_indicator_fades = 2131230724;

    public DefaultIndicatorIds()
    {
    }

    /**
     * Fields assigned here are not compile-time constants, so they cannot be used as switch case
     * labels.
     */
    static 
    {
        default_circle_indicator_centered = 2131230720;
        default_circle_indicator_snap = 2131230721;
    }
}
