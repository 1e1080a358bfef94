/*
 * Holds the current trick in the centre and stores, beside each card, the index of the gamer who
 * played it. The position returned by highestIndex therefore maps through getGamerIndex to the
 * gamer who takes the trick.
 */
package vlad.games.thousand;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The cards of the current trick in the centre, with the gamer who played each.
 */
class TableCards extends BaseCardsSet {

    private final int[] gamerIndexes = new int[Gamers.COUNT];

    /**
     * Moves the last card played, face up, from the seat place to its slot in the centre.
     */
    void addCardFrom(final int gamerIndex, final int place) {
        // The card must already be in the set as its last entry, and its gamer is stored at that
        // same position.
        final Card card = peek(getSize() - 1);
        gamerIndexes[getSize() - 1] = gamerIndex;
        // Seat 1 goes 1.2 card widths to the left and seat 2 to the right, so seat 1 lands at x
        // 370 - 72 = 298, y 195; seat 0 sits 10 lower, at 185.
        final float x = (PlayCards.SCREEN_WIDTH - PlayCards.CARD_WIDTH) / 2f
                + (place == 0 ? 0 : place == 1 ? -1.2f : 1.2f) * PlayCards.CARD_WIDTH;
        final float y = (PlayCards.SCREEN_HEIGHT - PlayCards.CARD_HEIGHT) / 2f - (place == 0 ? PlayCards.MARGINY : 0);
        card.toFront();
        if (!card.isVisiblePicture())
            card.showPicture(GameLogic.MOVE_SHOW_PICTURE);
        card.addAction(Actions.parallel(Actions.moveTo(x, y, GameLogic.MOVE_SHOW_PICTURE, Interpolation.pow3),
                Actions.rotateTo(0, GameLogic.MOVE_SHOW_PICTURE, Interpolation.pow3)));
    }

    int getGamerIndex(final int i) {
        return gamerIndexes[i];
    }

    /**
     * @return the index of the card that takes the trick
     */
    int highestIndex(final int trumpIndex) {
        // A card replaces the current best only if isHigher says it beats it, so the led card wins
        // unless something beats it.
        int best = 0;
        for (int i = 1; i < getSize(); i++) {
            if (peek(i).isHigher(peek(best), trumpIndex))
                best = i;
        }
        return best;
    }
}
