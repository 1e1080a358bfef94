/*
 * Routes each bot decision (bidding, final order, move, putdown, reshuffle) to the easy, hard or
 * master strategy according to the current gamer's level, which is read from gameLogic on every
 * call. The three strategies are built once in the constructor, and each gets this object as
 * parent so it can call back into the shared ace-marriage search. The two auto-calc helpers always
 * use the hard strategy's hand estimate and clamp it against the current bid.
 */
package vlad.games.thousand;

import java.util.ArrayList;

import vlad.games.vlibs.myui.DebugGdx;

class ComputerLogic {
    private static final String TAG = "__DEBUG__ ComputerLogic";
    private final DebugGdx debug = new DebugGdx(false, TAG, true);

    private final ThousandGame game;
    private final GameLogic gameLogic;

    /**
     * One instance per level, all sharing the same gameLogic and game.
     */
    private final ComputerLogicEasy computerLogicEasy;
    private final ComputerLogicHard computerLogicHard;
    private final ComputerLogicMaster computerLogicMaster;

    ComputerLogic(GameLogic gameLogic, ThousandGame game) {
        this.game = game;
        this.gameLogic = gameLogic;
        this.computerLogicEasy = new ComputerLogicEasy(this, gameLogic, game);
        this.computerLogicHard = new ComputerLogicHard(this, gameLogic, game);
        this.computerLogicMaster = new ComputerLogicMaster(this, gameLogic, game);
    }

    /**
     * Caps the hard estimate at the current bid: with a bid of 120, an estimate of 140 gives 120
     * and one of 100 gives 100.
     */
    int autoCalcAllMine() {
        int points = computerLogicHard.autoCalcCurrentGamer();
        return points >= gameLogic.currentPointsBidding() ? gameLogic.currentPointsBidding() : points;
    }

    /**
     * Raises the hard estimate to at least the current bid: with a bid of 120, an estimate of 100
     * gives 120 and one of 150 gives 150.
     */
    int autoCalcFinalOrder() {
        int points = computerLogicHard.autoCalcCurrentGamer();
        return points <= gameLogic.currentPointsBidding() ? gameLogic.currentPointsBidding() : points;
    }

    void computerThinkBidding() {
        debug.write("computerThinkBidding()");
        // A level outside the three cases falls through and the call does nothing.
        switch (gameLogic.getCurrentGamer().getGamerLevel()) {
            case EASY:
                computerLogicEasy.computerThinkBidding();
                return;
            case HARD:
                computerLogicHard.computerThinkBidding();
                return;
            case MASTER:
                computerLogicMaster.computerThinkBidding();
                return;
        }
    }

    void computerThinkFinalOrder() {
        debug.write("computerThinkFinalOrder()");
        switch (gameLogic.getCurrentGamer().getGamerLevel()) {
            case EASY:
                computerLogicEasy.computerThinkFinalOrder();
                return;
            case HARD:
                computerLogicHard.computerThinkFinalOrder();
                return;
            case MASTER:
                computerLogicMaster.computerThinkFinalOrder();
                return;
        }
    }

    void computerThinkMove() {
        debug.write("computerThinkMove()");
        switch (gameLogic.getCurrentGamer().getGamerLevel()) {
            case EASY:
                computerLogicEasy.computerThinkMove();
                return;
            case HARD:
                computerLogicHard.computerThinkMove();
                return;
            case MASTER:
                computerLogicMaster.computerThinkMove();
                return;
        }
    }

    void computerThinkPutdown() {
        debug.write("computerThinkPutdown()");
        switch (gameLogic.getCurrentGamer().getGamerLevel()) {
            case EASY:
                computerLogicEasy.computerThinkPutdown();
                return;
            case HARD:
                computerLogicHard.computerThinkPutdown();
                return;
            case MASTER:
                computerLogicMaster.computerThinkPutdown();
                return;
        }
    }

    boolean computerThinkReshuffle() {
        debug.write("computerThinkReshuffle()");
        // Stays false if the level matches none of the cases.
        boolean reshuffle = false;
        switch (gameLogic.getCurrentGamer().getGamerLevel()) {
            case EASY:
                reshuffle = computerLogicEasy.computerThinkReshuffle();
                break;
            case HARD:
                reshuffle = computerLogicHard.computerThinkReshuffle();
                break;
            case MASTER:
                reshuffle = computerLogicMaster.computerThinkReshuffle();
                break;
        }
        debug.write("   computerThinkReshuffle(), reshuffle:%s", reshuffle);
        return reshuffle;

    }

    /**
     * Always answered by the hard strategy, whatever the current gamer's level.
     */
    boolean isAllMineTricks() {
        return computerLogicHard.isAllMineTricks();
    }

    /**
     - search ace marriage (four aces) in the current gamer's cards
     @return card or null */
    Card searchAceMarriage() {
        debug.write("searchAceMarriage()");
        return searchAceMarriage(gameLogic.getCurrentGamer().getCards().cards);
    }


    /**
     - search ace marriage (four aces): a ten to lead when trumps cannot be set
       from the first move, otherwise an ace
     @param list of cards
     @return card or null */
    Card searchAceMarriage(ArrayList<Card> list) {
        debug.write("searchAceMarriage(), list:%s", list.toString());
        // Only the helper methods of the current gamer's hand are used here; every check runs on
        // the list passed in.
        final GamerCards gamerCards = gameLogic.getCurrentGamer().getCards();
        boolean acesTen = false;
        boolean aces = false;
        // With the ace-marriage rule off, the search always returns null.
        if (game.ctc.aceMarriage) {

            final boolean fourAces = gamerCards.isExistsFourAces(list);
            // The ten case needs four aces, the rule forbidding trumps on the first move, and at
            // least one rank-4 card in the list.
            acesTen = fourAces
                    && !game.ctc.youCanSetTrumpsFromTheFirstMove
                    && !gamerCards.filterRank(4, list).isEmpty();
            // When trumps may be set from the first move, four aces lead with an ace instead.
            aces = fourAces
                    && game.ctc.youCanSetTrumpsFromTheFirstMove;

            if (acesTen) {
                debug.write("   searchAceMarriage(), acesTen!!!");
                // The first matching card in list order is returned.
                return gamerCards.filterRank(4, list).get(0);
            }
            else if (aces) {
                debug.write("   searchAceMarriage(), aces!!!");
                return gamerCards.filterRank(5, list).get(0);
            }

        }
        debug.write("   searchAceMarriage(), return null");
        return null;
    }


}
