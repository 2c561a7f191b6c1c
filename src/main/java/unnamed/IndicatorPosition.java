/*
 * Indicator placement as two constants with fixed int codes: Bottom 0, Top 1.
 */
package unnamed;

public enum IndicatorPosition
{

    Bottom(0),
    Top(1);

    public final int value;

    private IndicatorPosition(int value)
    {
        this.value = value;
    }
}
