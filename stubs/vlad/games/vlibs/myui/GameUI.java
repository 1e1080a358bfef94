// Stand-in for GameUI of the maker's own library vlad.games.vlibs.myui, which no registry
// serves: only the translation lookup, from the strings bundle shipped in src/main/resources.
package vlad.games.vlibs.myui;

import java.util.ResourceBundle;

public class GameUI {
    private static final ResourceBundle STRINGS = ResourceBundle.getBundle("strings");

    public static String getTranslate(final String key) {
        return STRINGS.getString(key);
    }
}
