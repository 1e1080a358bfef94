/*
 * Overrides the move choice with card counting from knownCards. As leader it plays a card that no
 * unplayed card can beat; as follower it wins as cheaply as it can or throws its lowest card. Only
 * cards that pass isAllowedCard are ever considered.
 */
package vlad.games.thousand;

import java.util.ArrayList;

/**
 * Master-level bot: Hard that counts every card played in the deal.
 */
class ComputerLogicMaster extends ComputerLogicHard {

    ComputerLogicMaster(final ComputerLogic parent, final GameLogic gameLogic, final ThousandGame game) {
        super(parent, gameLogic, game);
    }

    /**
     * Leads the highest allowed card that no unplayed card of its suit beats, else as Easy.
     */
    @Override
    Card computerFirstMove() {
        final ArrayList<Card> known = knownCards();
        Card best = null;
        for (final Card card : gameLogic.getCurrentGamer().getCards().cards) {
            // The strict greater-than keeps the first card found among equal ranks; rank is
            // compared across suits.
            if (gameLogic.isAllowedCard(card) && BaseCardsSet.isTopCard(card, known)
                    && (best == null || card.getRankIndex() > best.getRankIndex()))
                best = card;
        }
        return best != null ? best : super.computerFirstMove();
    }

    /**
     * The lowest allowed card that beats the table's best, else the lowest allowed card.
     */
    @Override
    Card computerSecondMove() {
        final int trumpIndex = gameLogic.getTrumpSuitIndex();
        // The table card that currently wins the trick under the trump.
        final Card best = gameLogic.tableCards.peek(gameLogic.tableCards.highestIndex(trumpIndex));
        Card win = null;
        Card low = null;
        for (final Card card : gameLogic.getCurrentGamer().getCards().cards) {
            if (!gameLogic.isAllowedCard(card))
                continue;
            // The lowest allowed card is kept as the fallback when nothing wins.
            if (low == null || card.getRankIndex() < low.getRankIndex())
                low = card;
            // Among the winning cards the lowest rank is kept, so the trick is won as cheaply as
            // possible.
            if (card.isHigher(best, trumpIndex) && (win == null || card.getRankIndex() < win.getRankIndex()))
                win = card;
        }
        return win != null ? win : low;
    }
}
