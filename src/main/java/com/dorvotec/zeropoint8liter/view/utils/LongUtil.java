package com.dorvotec.zeropoint8liter.view.utils;

public final class LongUtil {

    private LongUtil() {
    }

    /**
     * Boxes an id read with a default (-1 from getLongExtra, 0 from Bundle.getLong). Ids are
     * positive, so zero or less means absent and gives null.
     */
    public static Long valueOf(long value) {
        return value > 0 ? Long.valueOf(value) : null;
    }
}
