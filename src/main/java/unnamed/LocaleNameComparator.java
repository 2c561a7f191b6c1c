/*
 * Orders LocaleItems by display name using String.compareTo, so ordering follows character codes.
 */
package unnamed;

import java.util.Comparator;

class LocaleNameComparator implements Comparator {
    @Override
    public int compare(Object object, Object object2) {
        return compareByName((LocaleItem) object, (LocaleItem) object2);
    }

    public int compareByName(LocaleItem item, LocaleItem item2) {
        return item.getDisplayName().compareTo(item2.getDisplayName());
    }
}
