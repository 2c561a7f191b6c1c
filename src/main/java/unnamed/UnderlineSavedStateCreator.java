/*
 * Rebuilds UnderlinePageIndicator.SavedState objects from a Parcel when Android restores view
 * state. The Object-typed interface methods delegate to typed helpers, so newArray returns a true
 * SavedState[] array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineSavedStateCreator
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

    public UnderlinePageIndicator.SavedState createState(Parcel parcel)
    {
        return new UnderlinePageIndicator.SavedState(parcel, null);
    }

    public UnderlinePageIndicator.SavedState[] newStateArray(int size)
    {
        return new UnderlinePageIndicator.SavedState[size];
    }
}
