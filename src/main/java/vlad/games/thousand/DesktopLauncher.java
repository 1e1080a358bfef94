/*
 * Builds the desktop window settings from the game's screen size and version name, then starts
 * ThousandGame with audio turned off.
 */
package vlad.games.thousand;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in an 800x480 window.
 */
public class DesktopLauncher {
    public static void main(final String[] args) {
        final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Thousand " + BuildConfig.VERSION_NAME);
        // The float screen size is cast to whole pixels for the window.
        config.setWindowedMode((int) PlayCards.SCREEN_WIDTH, (int) PlayCards.SCREEN_HEIGHT);
        config.disableAudio(true);
        new Lwjgl3Application(new ThousandGame(), config);
    }
}
