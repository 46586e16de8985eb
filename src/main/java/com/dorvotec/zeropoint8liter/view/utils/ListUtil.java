package com.dorvotec.zeropoint8liter.view.utils;

import java.util.Collection;

public final class ListUtil {

    private ListUtil() {
    }

    /**
     * True for null as well as for an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
