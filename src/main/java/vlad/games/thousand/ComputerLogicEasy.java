/*
 * Easy bot strategy: each decision reads the current gamer from gameLogic, picks cards or a bid,
 * and hands control back through a gameLogic call such as middleBidding, endFinalOrder, endMove or
 * beginPutdown. Bidding and reshuffle use the hand's point sum, while the final order uses a
 * separate estimate built from top sequences, an ace marriage and one marriage. Putdown drops the
 * two lowest cards of the list cardsWithoutMarriagesAndAces builds, and moves choose a lead or an
 * answer by fixed priority lists.
 */
package vlad.games.thousand;

import java.util.ArrayList;

import vlad.games.vlibs.myui.DebugGdx;

class ComputerLogicEasy {

    private static final String TAG = "__DEBUG__ ComputerLogicEasy";
    private final DebugGdx debug = new DebugGdx(false, TAG, true);
    final GameLogic gameLogic;
    final ComputerLogic parent;
    final ThousandGame game;

    ComputerLogicEasy(ComputerLogic parent, GameLogic gameLogic, ThousandGame game) {
        this.game = game;
        this.gameLogic = gameLogic;
        this.parent = parent;
    }

    /**
     Sum points of the top sequence (A, 10, K, Q) of each suit, an ace marriage
     and the first remaining marriage, then round

     @return int points */
    private int calculateFinalOrder() {
        final GamerCards cards = gameLogic.getCurrentGamer().getCards();
        // Suit indexes in the order hearts, diamonds, clubs, spades, matching the mapping in
        // callMarriage.
        final int[] suits = {3, 2, 1, 0};
        ArrayList<Card> list = new ArrayList<>(cards.cards);
        // King and queen of the first remaining marriage
        ArrayList<Card> marriageList = new ArrayList<>();
        ArrayList<Card> bestCardsList = new ArrayList<>();
        ArrayList<Card> filterSuitList, filterRankList;

        for (int i = 0; i < suits.length; i++) {
            filterSuitList = cards.filterSuit(list, suits[i], true);

            // Each lower rank counts only if every higher one of the suit was found: A, 10 and Q
            // of hearts add the ace and ten, but the queen stays because the king is missing.
            filterRankList = cards.filterRank(5, filterSuitList);
            if (!filterRankList.isEmpty()) {
                bestCardsList.add(filterRankList.get(0));
                // Counted cards leave the copied list, so a K and Q already used in a full
                // sequence cannot score again as a marriage below.
                list.remove(filterRankList.get(0));

                filterRankList = cards.filterRank(4, filterSuitList);
                if (!filterRankList.isEmpty()) {
                    bestCardsList.add(filterRankList.get(0));
                    list.remove(filterRankList.get(0));

                    filterRankList = cards.filterRank(3, filterSuitList);
                    if (!filterRankList.isEmpty()) {
                        bestCardsList.add(filterRankList.get(0));
                        list.remove(filterRankList.get(0));

                        filterRankList = cards.filterRank(2, filterSuitList);
                        if (!filterRankList.isEmpty()) {
                            bestCardsList.add(filterRankList.get(0));
                            list.remove(filterRankList.get(0));
                        }
                    }
                }
            }
        }

        int totalPoints = cards.getSummaPoints(bestCardsList, true, true, false);
        Card aceMarriage = parent.searchAceMarriage();

        if (aceMarriage != null)
            totalPoints += 200;
        int marriagePoints = 0;
        // Only the first suit in that order with a marriage among the remaining cards counts,
        // because of the break.
        for (int i = 0; i < suits.length; i++) {
            final int suitIndex = suits[i];
            if (cards.isExistsMarriage(list, suitIndex)) {
                filterSuitList = cards.filterSuit(list, suitIndex, true);
                Card king = cards.filterRank(3, filterSuitList).get(0);
                Card queen = cards.filterRank(2, filterSuitList).get(0);
                marriageList.add(king);
                marriageList.add(queen);
                // marriageList holds just this king and queen, so the sum covers that pair alone,
                // less 7.
                int aloneMarriage = cards.getSummaPoints(marriageList, true, true, false) - 7;
                marriagePoints = aloneMarriage;

                debug.write("   calculateFinalOrder(), aloneMarriage:%s, points:%s",
                        marriageList.toString(), aloneMarriage);
                break;
            }
        }

        // Without an ace marriage or strong top cards the marriage alone does not count
        if (!game.ctc.youCanSetTrumpsFromTheFirstMove && totalPoints <= 10)
            totalPoints = 0;
        else
            totalPoints += marriagePoints;
        // With the first-move trump rule off and top cards worth 10, the total becomes 0 and then
        // -2 before rounding; computerThinkFinalOrder treats a result of 10 or less as weak.
        totalPoints -= 2;
        totalPoints = PlayCards.roundPoints(totalPoints);

        debug.write("   calculateFinalOrder(), round totalPoints:%s", totalPoints);

        return totalPoints;
    }

    /**
     * Returns the hand's point sum, or 0 when trumps cannot be set from the first move and no
     * rank-5 card is found; when isOwnGame is true the hidden cards join only that rank check, not
     * the sum.
     */
    private int calculateReshuffle() {
        final GamerCards cards = gameLogic.getCurrentGamer().getCards();
        int totalPoints = cards.getSummaPoints(true, true, game.ctc.aceMarriage);
        ArrayList<Card> filterRankList;
        ArrayList<Card> list = new ArrayList<>(cards.cards);

        if (gameLogic.getCurrentGamer().isOwnGame()) {
            if (!gameLogic.hiddenCards.isEmpty())
                list.addAll(gameLogic.hiddenCards.cards);
        }

        if (!game.ctc.youCanSetTrumpsFromTheFirstMove) {
            filterRankList = cards.filterRank(5, list);
            if (filterRankList.isEmpty())
                return 0;
        }
        return totalPoints;
    }

    /**
     Queen of the first marriage found, hearts first

     @return Card or null */
    private Card callMarriage() {
        final GamerCards cards = gameLogic.getCurrentGamer().getCards();
        int suitIndex;
        ArrayList<Card> cardsList = null;
        Card aloneMarriage = null;

        if (cards.isExistsHeartsMarriage()) {
            suitIndex = 3;
        }
        else if (cards.isExistsDiamondsMarriage()) {
            suitIndex = 2;
        }
        else if (cards.isExistsClubsMarriage()) {
            suitIndex = 1;
        }
        else if (cards.isExistsSpadesMarriage()) {
            suitIndex = 0;
        }
        else {
            suitIndex = -1;
        }
        // Returns the queen (rank 2) of the chosen suit, or null when no marriage exists or no
        // queen is found there.
        if (suitIndex != -1 && !(cardsList = cards.filterRank(2,
                cards.filterSuit(suitIndex, true))).isEmpty())
            aloneMarriage = cardsList.get(0);
        else
            aloneMarriage = null;

        debug.write("callMarriage(), card:%s", aloneMarriage);
        return aloneMarriage;
    }

    /**
     first move => ace marriage, invincible sequence, marriage or the lowest card

     @return Card or null*/
    Card computerFirstMove() {
        debug.write("computerFirstMove()");
        final GamerCards cards = gameLogic.getCurrentGamer().getCards();
        Card card = parent.searchAceMarriage();

        if (card != null)
            return card;

        card = searchInvincibleSequence();
        // A found card gives way to a marriage queen when a trump is set and the card is not of
        // the trump suit.
        if (card == null || (gameLogic.getTrumpSuitIndex() != -1 && card.getSuitIndex() != gameLogic.getTrumpSuitIndex()))
            card = callMarriage();

        // With no marriage the same search runs again, so the non-trump card can still be led.
        if (card == null)
            card = searchInvincibleSequence();

        // Otherwise under the foreign-trumps rule it tries the lowest card from filterSuit on the
        // trump index, and as a last resort the lowest card in the hand.
        if (card == null && game.ctc.youCannotPlayForeignTrumps)
            card = cards.minRank(cards.filterSuit(gameLogic.getTrumpSuitIndex(), false));
        if (card == null)
            return cards.minRank();
        else
            return card;
    }

    /**
     second move => answer to the first card in tableCards

     @return Card or null*/
    Card computerSecondMove() {
        debug.write("computerSecondMove()");
        final Card firstCard = gameLogic.tableCards.peek(0);
        final GamerCards cards = gameLogic.getCurrentGamer().getCards();

        Card card;
        if (gameLogic.tableCards.getSize() == 1) {
            debug.write("   computerSecondMove(), tableCards.getSize() == 1...");
            card = cards.topRankIncludeSuitHighestRankOrLowest(firstCard);
        }
        else {
            debug.write("   computerSecondMove(), else ...");

            card = cards.topRankIncludeSuitHighestRankOrLowest(firstCard);

            if (card != null) {
                // With two cards on the table, the candidate is replaced by the lowest card of the
                // led suit when the second table card already beats it under the trump index.
                if (gameLogic.tableCards.peek(1).isHigher(card, gameLogic.getTrumpSuitIndex()))
                    card = cards.minRankSuit(firstCard.getSuitIndex(), true);
            }
        }
        // Fallbacks: the lowest trump, then the lowest card in the hand.
        if (card == null)
            card = cards.minRankSuit(gameLogic.getTrumpSuitIndex(), true);

        if (card == null)
            return cards.minRank();
        else
            return card;
    }

    /**
     Search invincible sequence

     @return Card or null */
    private Card searchInvincibleSequence() {
        final GamerCards cards = gameLogic.getCurrentGamer().getCards();

        Card card;
        // In effect the trump index is passed only when the foreign-trumps rule is on, the trump
        // is not the gamer's own and isOnlyLeftTrumps is false; otherwise -1 is passed, together
        // with the gamer's taken tricks.
        if (game.ctc.youCannotPlayForeignTrumps
                && !gameLogic.isMyOwnTrumpIndex()
                && (gameLogic.isMyOwnTrumpIndex() || !gameLogic.isOnlyLeftTrumps()))
            card = cards.maxRankWithTricks(gameLogic.getTrumpSuitIndex(), gameLogic.getCurrentGamer().getTricks().cards);
        else
            card = cards.maxRankWithTricks(-1, gameLogic.getCurrentGamer().getTricks().cards);

        debug.write("searchInvincibleSequence(), card:%s", card);
        return card;
    }

    /**
     easy: bot raises the bid by 5 while the points of its cards reach the current bid,
     otherwise passes
     */
    void computerThinkBidding() {
        // Example with a bid of 105: a hand worth 110 bids 110 and clears every gamer's dark-deal
        // flag, while a hand worth 100 passes.
        final int totalPoints = gameLogic.getCurrentGamer().getCards().getSummaPoints(true, true, game.ctc.aceMarriage);
        debug.write("computerThinkBidding(), comp:%s, getSummaPoints:%s",
                gameLogic.getCurrentGamer().getName(), totalPoints);

        int currentPoints = gameLogic.currentPointsBidding();
        if (totalPoints >= currentPoints) {
            gameLogic.getGamer(gameLogic.currentIndex).setPointsBidding(currentPoints + 5);
            gameLogic.getGamers().setAllGamersDarkDealFalse();
        }
        else {
            gameLogic.getGamer(gameLogic.currentIndex).setPassBidding(true);
        }
        gameLogic.middleBidding();
    }

    /**
     If gamer is on the cask and order is over 100 then order set = 125 (or 120) points;
     a weak order offers to redistribute the deal when allowed */
    void computerThinkFinalOrder() {
        int finalOrder = calculateFinalOrder();
        // The cask cap runs before the weak check, so an estimate of 140 on the cask becomes 125
        // or 120.
        if (gameLogic.getCurrentGamer().isCask() && finalOrder > 100)
            if (game.ctc.playersShouldTakeMoreThan1000ToWin)
                finalOrder = 125;
            else
                finalOrder = 120;
        // A weak order of 10 or less offers redistribution when allowed; if it is not allowed, the
        // order is lifted to at least the current bid like any other.
        if (finalOrder <= 10 && gameLogic.isCanDistributeDeal()) {
            gameLogic.getPlayCards().showTableConfirmDistrib("strBot_MessageDistribute", false, gameLogic.isPlayerInDeal());
        }
        else {
            finalOrder = finalOrder <= gameLogic.currentPointsBidding() ?
                    gameLogic.currentPointsBidding() : finalOrder;
            gameLogic.getCurrentGamer().setPointsBidding(finalOrder);
            gameLogic.endFinalOrder();
        }
    }

    void computerThinkMove() {
        debug.write("computerThinkMove()");

        // An empty hand ends the move without playing a card.
        if (gameLogic.getCurrentGamer().getCards().getSize() == 0) {
            gameLogic.endMove();
            return;
        }
        Card card;
        if (gameLogic.tableCards.isEmpty())
            card = computerFirstMove();
        else
            card = computerSecondMove();
        if (card != null) {
            debug.write("   computerThinkMove(), card:%s", card.getName());
            // The card moves to the table first; then the table records the gamer index and place
            // it came from, and the marriage check sees the played card.
            gameLogic.moveCard(gameLogic.getCurrentGamer(), gameLogic.tableCards, card);
            gameLogic.tableCards.addCardFrom(gameLogic.currentIndex, gameLogic.getGamers().getPlaceNumber(gameLogic.currentIndex));
            gameLogic.checkMarriageMove(card);
        }
        gameLogic.endMove();
    }

    void computerThinkPutdown() {
        debug.write("computerThinkPutdown(), putdownCards.getSize():%s", gameLogic.putdownCards.getSize());

        // Fewer than two put-down cards means this bot still has to discard two; otherwise the
        // put-down is finished, or the player's finish control is enabled when the player is in
        // the deal.
        if (gameLogic.putdownCards.getSize() < 2) {
            final int[] allSuits = {3, 2, 1, 0};
            final int[] suitsWithoutSpades = {3, 2, 1};
            final GamerCards cards = gameLogic.getCurrentGamer().getCards();

            ArrayList<Card> list = cards.cardsWithoutMarriagesAndAces(allSuits);
            // With fewer than two candidates the list is rebuilt from suits 3, 2 and 1 only.
            if (list.size() < 2)
                list = cards.cardsWithoutMarriagesAndAces(suitsWithoutSpades);

            debug.write("   computerThinkPutdown(), list:%s", list);

            Card card1 = cards.minRank(list);
            gameLogic.moveCard(gameLogic.getCurrentGamer(), gameLogic.putdownCards, card1);
            // Removing the first pick makes the second minRank return the next lowest card.
            list.remove(card1);
            debug.write("   computerThinkPutdown(), list:%s", list);

            Card card2 = cards.minRank(list);
            gameLogic.moveCard(gameLogic.getCurrentGamer(), gameLogic.putdownCards, card2);
            debug.write("   computerThinkPutdown(), card1:%s, card2:%s, putdownCards.getSize():%s",
                    card1.getName(), card2.getName(), gameLogic.putdownCards.getSize());
            gameLogic.beginPutdown();
        }
        else {
            if (!gameLogic.isPlayerInDeal())
                gameLogic.endPutdown();
            else
                gameLogic.setPlayerFinishEnabled(true);
        }
    }

    /**
     Returns true if the points of the cards (zero without an ace when trumps cannot be set
     from the first move) are less than 100 or the current bid, whichever is higher

     @return boolean */
    boolean computerThinkReshuffle() {
        // Example: an estimate of 90 with a bid of 100 gives true; an estimate of 130 with a bid
        // of 120 compares against 120 and gives false.
        final int totalPoints = calculateReshuffle();
        final int currentPointsBidding = gameLogic.currentPointsBidding();
        final int maxBidding = Math.max(currentPointsBidding, 100);
        debug.write("computerThinkReshuffle(), maxPoints:%s, bid:%s, maxBidding:%s",
                totalPoints, currentPointsBidding, maxBidding);
        return totalPoints < maxBidding;
    }
}
