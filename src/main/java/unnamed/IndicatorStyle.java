/*
 * Indicator drawing styles with fixed int codes: None 0, Triangle 1, Underline 2.
 */
package unnamed;

public enum IndicatorStyle
{

    None(0),
    Triangle(1),
    Underline(2);

    public final int value;

    private IndicatorStyle(int value)
    {
        this.value = value;
    }
}
