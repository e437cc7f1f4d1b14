package app.util;

import app.model.TrackInfo;

import java.util.Comparator;

/**
 * Arguments are swapped, giving descending case-insensitive name order.
 */
public final class NameComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // String.valueOf turns a null name into "null", so it sorts as that text.
        return String.valueOf(((TrackInfo) b).name).compareToIgnoreCase(String.valueOf(((TrackInfo) a).name));
    }

    public static final NameComparator INSTANCE = new NameComparator();
}
