/*
 * Rebuilds CirclePageIndicator.SavedState objects from a Parcel when Android restores view state.
 * The Object-typed interface methods delegate to typed helpers, so newArray returns a true
 * SavedState[] array and not an Object[].
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.CirclePageIndicator;

public class CircleSavedStateCreator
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

    public CirclePageIndicator.SavedState createState(Parcel parcel)
    {
        return new CirclePageIndicator.SavedState(parcel, null);
    }

    public CirclePageIndicator.SavedState[] newStateArray(int size)
    {
        return new CirclePageIndicator.SavedState[size];
    }
}
