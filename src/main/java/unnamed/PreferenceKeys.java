/*
 * Keys that MainPrefsFragment looks up to attach its click listeners.
 */
package unnamed;

public class PreferenceKeys {
    public static final CharSequence feedbackKey = "feedback";
    public static final CharSequence rateUsKey = "rate_us";
    public static final CharSequence aboutKey = "about";
}
