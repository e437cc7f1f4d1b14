package app.util;

import app.model.TrackInfo;

import java.util.Comparator;

/**
 * Arguments are swapped, giving descending case-insensitive order of the date-added text.
 */
public final class NameComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // String.valueOf turns a null date into "null", so it sorts as that text.
        return String.valueOf(((TrackInfo) b).dateAdded).compareToIgnoreCase(String.valueOf(((TrackInfo) a).dateAdded));
    }

    public static final NameComparator INSTANCE = new NameComparator();
}
