/*
 * Part of the stand-in backend (see Backend): small helpers for building JSON answers and reading
 * request values.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToLongFunction;

final class U {
    private U() {
    }

    /** An ordered JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static <T> List<Object> map(Collection<T> items, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : items) out.add(f.apply(t));
        return out;
    }

    static Long toLong(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    static long toLong(String s, long def) {
        Long v = toLong(s);
        return v == null ? def : v;
    }

    static Double toDouble(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key)) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Long lng(JsonObject o, String key) {
        return toLong(str(o, key));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Seconds from now until t (negative once passed). */
    static long secondsUntil(long t) {
        return (t - now()) / 1000;
    }

    static String money(double v) {
        return String.format(Locale.US, "$%,.2f", v);
    }

    /**
     * Cursor paging over a newest-first list: no type = first page; prev/old = items after the
     * cursor (older), next/new = items before it (newer), the ones nearest the cursor.
     */
    static <T> List<T> page(List<T> newestFirst, ToLongFunction<T> id, String type, Long index, Boolean include, Integer unit) {
        int n = unit == null || unit <= 0 ? 20 : unit;
        boolean inc = include != null && include;
        List<T> out = new ArrayList<>();
        if (type == null || index == null || index <= 0) {
            for (T t : newestFirst) if (out.size() < n) out.add(t);
            return out;
        }
        boolean older = type.equals("prev") || type.equals("old");
        if (older) {
            for (T t : newestFirst) {
                long v = id.applyAsLong(t);
                if ((v < index || (inc && v == index)) && out.size() < n) out.add(t);
            }
        } else {
            for (T t : newestFirst) {
                long v = id.applyAsLong(t);
                if (v > index || (inc && v == index)) out.add(t);
            }
            while (out.size() > n) out.remove(0);
        }
        return out;
    }

    /** Page-number paging (0-based). */
    static <T> List<T> slice(List<T> all, int pageIndex, int unit) {
        int n = unit <= 0 ? 20 : unit;
        int from = Math.max(0, pageIndex) * n;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }
}
