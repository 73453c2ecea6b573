package app.config2;

import com.third.niubility.proxy.R;

import java.util.HashMap;
import java.util.Map;

public class FlagIcons {
    /**
     * Maps lowercase two-letter codes to drawable ids. A code with no entry makes get return null;
     * callers check containsKey or fall back to the default icon. The map is a public, mutable,
     * unsynchronized HashMap.
     */
    public static Map<String, Integer> flagResIds = new HashMap<>();

    static {
        flagResIds.put("at", R.drawable.at);
        flagResIds.put("au", R.drawable.au);
        flagResIds.put("bg", R.drawable.bg);
        flagResIds.put("br", R.drawable.br);
        flagResIds.put("ca", R.drawable.ca);
        flagResIds.put("ch", R.drawable.ch);
        flagResIds.put("de", R.drawable.de);
        flagResIds.put("es", R.drawable.es);
        flagResIds.put("fl", R.drawable.fl);
        flagResIds.put("fr", R.drawable.fr);
        flagResIds.put("gb", R.drawable.gb);
        flagResIds.put("hk", R.drawable.hk);
        flagResIds.put("il", R.drawable.il);
        flagResIds.put("in", R.drawable.in);
        flagResIds.put("it", R.drawable.it);
        flagResIds.put("jp", R.drawable.jp);
        flagResIds.put("kr", R.drawable.kr);
        flagResIds.put("kz", R.drawable.kz);
        flagResIds.put("lu", R.drawable.lu);
        flagResIds.put("md", R.drawable.md);
        flagResIds.put("nl", R.drawable.nl);
        flagResIds.put("no", R.drawable.no);
        flagResIds.put("pl", R.drawable.pl);
        flagResIds.put("ro", R.drawable.ro);
        flagResIds.put("ru", R.drawable.ru);
        flagResIds.put("se", R.drawable.se);
        flagResIds.put("sg", R.drawable.sg);
        flagResIds.put("tr", R.drawable.tr);
        flagResIds.put("ua", R.drawable.ua);
        // "gb" and "uk" are separate keys, each with its own drawable.
        flagResIds.put("uk", R.drawable.uk);
        flagResIds.put("us", R.drawable.us);
    }
}
