/*
 * Replaces the Easy bot's bidding and final-order choices with an estimate of the current gamer's
 * deal points, and tests whether every remaining trick must fall to that gamer.
 * autoCalcCurrentGamer reads the hand, the tricks and the declared marriages. computerThinkBidding
 * compares the estimate with the next bid and hands control back through middleBidding.
 * computerThinkFinalOrder either opens the give-up dialog or sets the order and starts play.
 * knownCards feeds isAllMineTricks and the Master subclass.
 */
package vlad.games.thousand;

import java.util.ArrayList;

/**
 * Hard-level bot.
 */
class ComputerLogicHard extends ComputerLogicEasy {

    ComputerLogicHard(final ComputerLogic parent, final GameLogic gameLogic, final ThousandGame game) {
        super(parent, gameLogic, game);
    }

    /**
     * Estimate of the current gamer's deal points: its trick points and declared marriages, plus
     * for each suit the unbroken run from the ace down in the hand, each card its points and 10
     * for what the others drop on it, plus the marriages in the hand and the ace marriage,
     * rounded.
     */
    int autoCalcCurrentGamer() {
        final BaseGamer gamer = gameLogic.getCurrentGamer();
        final GamerCards cards = gamer.getCards();
        gamer.calculatePointsDeal();
        // With points false, this adds only the marriages held in the hand and the ace marriage,
        // not the card points.
        int points = gamer.getPointsDeal() + cards.getSummaPoints(false, true, game.ctc.aceMarriage);
        for (int suit = 0; suit < 4; suit++) {
            final ArrayList<Card> list = cards.filterSuit(suit, true);
            // The loop stops at the first missing rank. Example: the A, 10 and Q of hearts add the
            // A and 10 at their points plus 10 each, and the Q is skipped because the missing K
            // breaks the run.
            for (int rank = 5; rank >= 0 && !BaseCardsSet.filterRank(rank, list).isEmpty(); rank--)
                points += BaseCardsSet.filterRank(rank, list).get(0).getPoints() + 10;
        }
        return PlayCards.roundPoints(points);
    }

    /**
     * Raises by 5 while the estimate reaches the new bid, else passes.
     */
    @Override
    void computerThinkBidding() {
        // The next bid is always the highest bid so far plus 5, the same step as the player's
        // raise.
        final int bid = gameLogic.currentPointsBidding() + 5;
        if (autoCalcCurrentGamer() >= bid) {
            gameLogic.getCurrentGamer().setPointsBidding(bid);
            // A raise clears every gamer's dark-deal flag, as playerRaise does.
            gameLogic.getGamers().setAllGamersDarkDealFalse();
        } else {
            gameLogic.getCurrentGamer().setPassBidding(true);
        }
        // Called on both branches, because it moves the turn on or ends the bidding.
        gameLogic.middleBidding();
    }

    /**
     * Gives the deal up when the estimate is more than 20 under the bid and that is allowed,
     * else orders the estimate, never below the bid.
     */
    @Override
    void computerThinkFinalOrder() {
        // Example: with a bid of 120, an estimate of 99 or less gives the deal up, if the owner is
        // not on the cask.
        if (autoCalcCurrentGamer() < gameLogic.currentPointsBidding() - 20 && gameLogic.isCanDistributeDeal()) {
            gameLogic.getPlayCards().showTableConfirmDistrib("strBot_MessageDistribute", false, gameLogic.isPlayerInDeal());
        } else {
            gameLogic.getCurrentGamer().setPointsBidding(parent.autoCalcFinalOrder());
            gameLogic.endFinalOrder();
        }
    }

    /**
     * Every card of the current gamer is the highest not yet played of its suit, and no other
     * gamer can still hold a trump.
     */
    boolean isAllMineTricks() {
        final ArrayList<Card> known = knownCards();
        for (final Card card : gameLogic.getCurrentGamer().getCards().cards) {
            if (!BaseCardsSet.isTopCard(card, known))
                return false;
        }
        // A trump index of -1 means no trump. Otherwise all six trumps must be known, so no other
        // hand can hold one.
        return gameLogic.getTrumpSuitIndex() == -1
                || BaseCardsSet.filterSuit(known, gameLogic.getTrumpSuitIndex(), true).size() == 6;
    }

    /**
     * The cards the current gamer knows the place of: all played in this deal (tricks and table)
     * and its own hand.
     */
    ArrayList<Card> knownCards() {
        // Table cards come first, then every gamer's tricks, then the current hand; the list is
        // built anew on each call.
        final ArrayList<Card> known = new ArrayList<>(gameLogic.tableCards.cards);
        for (int i = 0; i < Gamers.COUNT; i++)
            known.addAll(gameLogic.getGamer(i).getTricks().cards);
        known.addAll(gameLogic.getCurrentGamer().getCards().cards);
        return known;
    }
}
