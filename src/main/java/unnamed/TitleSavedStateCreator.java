/*
 * Rebuilds TitlePageIndicator.SavedState objects from a Parcel during state restore. The
 * Object-typed interface methods delegate to typed helpers, so newArray returns a true
 * SavedState[] array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.TitlePageIndicator;

public class TitleSavedStateCreator
    implements Parcelable.Creator
{

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return createState(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return newStateArray(size);
    }

    public TitlePageIndicator.SavedState createState(Parcel parcel)
    {
        return new TitlePageIndicator.SavedState(parcel, null);
    }

    public TitlePageIndicator.SavedState[] newStateArray(int size)
    {
        return new TitlePageIndicator.SavedState[size];
    }
}
