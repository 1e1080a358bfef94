/*
 * Seats the human gamer, named from the strNamePlayer translation with no level set; the overrides
 * always answer player, never computer.
 */
package vlad.games.thousand;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import vlad.games.vlibs.myui.GameUI;

/**
 * The player at the bottom, cards face up.
 */
class GamerPlayer extends BaseGamer {

    GamerPlayer(final ThousandGame game, final Skin skin) {
        super(game, skin);
        setName(GameUI.getTranslate("strNamePlayer"));
    }

    @Override
    boolean isComputer() {
        return false;
    }

    @Override
    boolean isPlayer() {
        return true;
    }
}
