/*
 * Seats a computer gamer: the constructor sets the given name and level and turns its picture off,
 * and the overrides always answer computer, never player.
 */
package vlad.games.thousand;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * A computer gamer, cards face down, deciding at its level.
 */
class GamerComputer extends BaseGamer {

    GamerComputer(final ThousandGame game, final Skin skin, final String name, final Gamers.GamerLevel level) {
        super(game, skin);
        setName(name);
        setGamerLevel(level);
        setVisiblePicture(false);
    }

    @Override
    boolean isComputer() {
        return true;
    }

    @Override
    boolean isPlayer() {
        return false;
    }
}
