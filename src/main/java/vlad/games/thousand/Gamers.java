/*
 * Builds the three gamers once and numbers each with its index: the player at index 0, and
 * computers at 1 and 2 whose levels come from the game settings. The totals array uses the same
 * indexes, and other code reads and writes it directly.
 */
package vlad.games.thousand;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import vlad.games.vlibs.myui.GameUI;

/**
 * The three gamers by index (0 the player, 1 left, 2 right) and their totals.
 */
class Gamers {

    enum GamerLevel { EASY, HARD, MASTER }

    static final int COUNT = 3;

    /**
     * Starts at zero for each new Gamers.
     */
    final int[] totals = new int[COUNT];

    private final BaseGamer[] gamers;

    Gamers(final ThousandGame game, final Skin skin) {
        gamers = new BaseGamer[] {new GamerPlayer(game, skin),
                new GamerComputer(game, skin, GameUI.getTranslate("strNameLeft"), game.stg.levelLeft),
                new GamerComputer(game, skin, GameUI.getTranslate("strNameRight"), game.stg.levelRight)};
        for (int i = 0; i < COUNT; i++)
            gamers[i].setNumber(i);
    }

    BaseGamer getGamer(final int index) {
        return gamers[index];
    }

    /**
     * @return the seat of the gamer: 0 bottom, 1 left, 2 right
     */
    int getPlaceNumber(final int index) {
        return gamers[index].getNumber();
    }

    /**
     * Wraps the turn order: next(2) is 0.
     */
    static int next(final int index) {
        return (index + 1) % COUNT;
    }

    void setAllGamersDarkDealFalse() {
        for (final BaseGamer gamer : gamers)
            gamer.setDarkDeal(false);
    }
}
