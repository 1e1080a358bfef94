// Stand-in for DebugGdx of the maker's own library vlad.games.vlibs.myui, which no registry
// serves: a debug trace that is written only when enabled.
package vlad.games.vlibs.myui;

import com.badlogic.gdx.Gdx;

public class DebugGdx {
    private final boolean enabled;
    private final String tag;
    private final boolean useGdxLog;

    public DebugGdx(final boolean enabled, final String tag, final boolean useGdxLog) {
        this.enabled = enabled;
        this.tag = tag;
        this.useGdxLog = useGdxLog;
    }

    /**
     * Formats with String.format and logs under the tag: through Gdx.app when asked and running,
     * else to System.out.
     */
    public void write(final String format, final Object... args) {
        if (!enabled)
            return;
        final String message = String.format(format, args);
        if (useGdxLog && Gdx.app != null)
            Gdx.app.log(tag, message);
        else
            System.out.println(tag + ": " + message);
    }
}
