/*
 * Builds ThousandGame inside a headless libGDX application whose GL20 is a proxy double, so tests
 * run the real screen without a display. The static block runs once per class load and must finish
 * before any game is created. Each constructor call resets or keeps the "thousand" preferences,
 * writes the given pairs, flushes, then calls create() and takes the PlayCards screen and its
 * GameLogic. Tests rig hands through the helpers, advance the stage in 0.1-second steps and fire
 * buttons found by their translated label.
 */
package vlad.games.thousand;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

import vlad.games.vlibs.myui.GameUI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * Builds the game headless, as ThousandGame does, on a GL20 double, and drives it by acting the
 * stage and calling the handlers of the buttons and card clicks.
 */
class TestGame {
    static {
        final HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A separate preferences folder keeps test settings apart from those of a normal run.
        config.preferencesDirectory = ".prefs-test/";
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        // Every GL call lands here. Each IntBuffer argument gets 1 written at its current
        // position, without moving the position, so a value read back through a buffer, such as a
        // status or a generated id, reads 1.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, method, args) -> {
                    for (final Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof IntBuffer)
                            ((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
                    }
                    final Class<?> type = method.getReturnType();
                    // int returns give 1, so created shaders, programs and buffers get a nonzero
                    // id, and boolean returns give false.
                    return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
                });
    }

    final ThousandGame game = new ThousandGame();
    final PlayCards playCards;
    final GameLogic logic;

    /**
     * A new game on a fresh settings file, or with the given keys and values first.
     */
    TestGame(final Object... settings) {
        this(true, settings);
    }

    /**
     * The game started again on the settings file as the last one left it.
     */
    static TestGame restarted() {
        // No clearing and no pairs, so create() sees the settings file exactly as the last game
        // flushed it.
        return new TestGame(false, new Object[0]);
    }

    private TestGame(final boolean fresh, final Object[] settings) {
        final Preferences prefs = Gdx.app.getPreferences("thousand");
        if (fresh)
            prefs.clear();
        // Settings come in key/value pairs, so an odd count throws; for example ("a", true, "b",
        // 3) stores a boolean a and the string "3" under b.
        for (int i = 0; i < settings.length; i += 2) {
            if (settings[i + 1] instanceof Boolean)
                prefs.putBoolean((String) settings[i], (Boolean) settings[i + 1]);
            else
                prefs.putString((String) settings[i], settings[i + 1].toString());
        }
        // Flushed before create() so the game starts from these values.
        prefs.flush();
        game.create();
        // Throws ClassCastException if create() sets some other screen.
        playCards = (PlayCards) game.getScreen();
        logic = playCards.gameLogic;
    }

    /**
     * A card outside any game, by name such as "QH".
     */
    static Card card(final String name) {
        // The rank and suit indexes come from the first and second characters; an unknown rank
        // gives -1, and POINTS[-1] throws.
        final int rank = PlayCards.RANKS.indexOf(name.charAt(0));
        final Card card = new Card(name.charAt(1), name.charAt(0), PlayCards.SUITS.indexOf(name.charAt(1)), rank,
                PlayCards.POINTS[rank]);
        card.setName(name);
        return card;
    }

    /**
     * The game's own card.
     */
    Card gameCard(final String name) {
        for (final Card card : playCards.cards) {
            if (card.getName().equals(name))
                return card;
        }
        // No card of that name fails the test, with the name as the message.
        throw new AssertionError(name);
    }

    /**
     * Replaces the hand of gamer i with the game's cards of those names.
     */
    void setHand(final int i, final String... names) {
        final GamerCards cards = logic.getGamer(i).getCards();
        // The hand then holds just these cards in this order; nothing removes them from another
        // hand or from the hidden cards.
        cards.clear();
        for (final String name : names)
            cards.add(gameCard(name));
    }

    /**
     * Replaces the current deal: the player's, left, right and hidden cards, names by spaces.
     */
    void deal(final String player, final String left, final String right, final String hidden) {
        // Names split on single spaces, so an empty string gives one empty name and fails in
        // gameCard.
        setHand(0, player.split(" "));
        setHand(1, left.split(" "));
        setHand(2, right.split(" "));
        logic.hiddenCards.clear();
        for (final String name : hidden.split(" "))
            logic.hiddenCards.add(gameCard(name));
    }

    void act(final float seconds) {
        // Runs one step per started tenth of a second: act(0.25f) steps at t = 0, 0.1 and 0.2.
        for (float t = 0; t < seconds; t += 0.1f)
            playCards.stage.act(0.1f);
    }

    void actUntil(final BooleanSupplier condition) {
        // At most 2000 steps, that is 200 seconds of game time, checking before each step.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++)
            playCards.stage.act(0.1f);
        if (!condition.getAsBoolean())
            fail("the game stopped before the expected state");
    }

    TextButton button(final String key) {
        for (final Actor actor : playCards.controls.getChildren()) {
            // Matches only direct children of controls, by translated label; null when none
            // matches.
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(GameUI.getTranslate(key)))
                return (TextButton) actor;
        }
        return null;
    }

    /**
     * Presses the shown, enabled button, as a click does.
     */
    void press(final String key) {
        final TextButton button = button(key);
        assertNotNull(key + " is shown", button);
        assertFalse(key + " is enabled", button.isDisabled());
        // toggle() flips the checked state, and scene2d fires a ChangeEvent to the button's
        // listeners as a click would.
        button.toggle();
    }
}
