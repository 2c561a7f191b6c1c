/*
 * Rebuilds LinePageIndicator.SavedState objects from a Parcel during state restore. The
 * Object-typed interface methods delegate to typed helpers, so newArray returns a true
 * SavedState[] array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.LinePageIndicator;

public class LineSavedStateCreator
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

    public LinePageIndicator.SavedState createState(Parcel parcel)
    {
        return new LinePageIndicator.SavedState(parcel, null);
    }

    public LinePageIndicator.SavedState[] newStateArray(int size)
    {
        return new LinePageIndicator.SavedState[size];
    }
}
