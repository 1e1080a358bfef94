/*
 * Drives deal after deal as a state machine over phase and currentIndex. newDeal opens the
 * bidding, middleBidding repeats until one gamer is left unpassed, and endBidding gives the hidden
 * cards to that owner. The putdown then hands one card to each opponent, the final order fixes the
 * bid, and endMove collects tricks until the hands are empty, after which scoreDeal updates the
 * totals and saves them. Computer turns are queued on the stage through think, so each step
 * returns at once and the next step runs from the scheduled action. Player turns wait on buttons
 * and on clickCard.
 */
package vlad.games.thousand;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import vlad.games.vlibs.myui.DebugGdx;
import vlad.games.vlibs.myui.GameUI;

/**
 * The flow of the game: the deal, bidding, the hidden cards, putdown, final order, the tricks and
 * the score. Computer gamers decide through ComputerLogic after a short delay.
 */
class GameLogic {
    private static final String TAG = "__DEBUG__ GameLogic";
    private final DebugGdx debug = new DebugGdx(false, TAG, true);

    static final float MOVE_SHOW_PICTURE = 0.3f;
    /**
     * Pause before a computer gamer's decision, so the table can be followed.
     */
    static final float THINK_DELAY = 0.8f;
    /**
     * How long the hidden cards are shown to all.
     */
    static final float HIDDEN_SHOW = 2f;
    /**
     * A total that reaches it, but not the win, stays on it: the cask.
     */
    static final int CASK = 880;

    /**
     * Passed to setMessageText: middleBidding and endFinalOrder use ONLY_COMPUTER, scoreDeal uses
     * FOR_ALL.
     */
    enum MessageType { ONLY_COMPUTER, FOR_ALL }

    /**
     * clickCard reads the phase to tell putdown clicks from play clicks; SCORE stays set while the
     * totals are shown.
     */
    enum Phase { BIDDING, PUTDOWN, FINAL_ORDER, MOVE, SCORE }

    /**
     * Holds the three centre cards until the owner takes them after the bidding.
     */
    final BaseCardsSet hiddenCards = new BaseCardsSet();
    /**
     * Holds the owner's put-down cards, at most two, until endPutdown hands them out.
     */
    final BaseCardsSet putdownCards = new BaseCardsSet();
    final TableCards tableCards = new TableCards();
    /**
     * The gamer to act; at the start of each phase it is also the opener, owner or trick leader.
     */
    int currentIndex;
    Phase phase;

    private final ThousandGame game;
    private final PlayCards playCards;
    private final Gamers gamers;
    final ComputerLogic computerLogic;
    private final Random random = new Random();
    private int dealerIndex;
    private int ownerIndex;
    /**
     * The order in the player's panel; changeFinalOrder never lets it drop below the highest bid.
     */
    int finalOrder;
    /**
     * -1 while no marriage has set a trump; newDeal resets it.
     */
    private int trumpSuitIndex = -1;
    /**
     * The gamer who declared the current trump, read by isMyOwnTrumpIndex.
     */
    private int trumpGamerIndex;
    /**
     * 0 is the table view, 1 the tricks by trick, 2 the sorted tricks; layout resets it to 0.
     */
    private int tricksView;
    private boolean isGameOver;

    GameLogic(final ThousandGame game, final PlayCards playCards, final Gamers gamers) {
        this.game = game;
        this.playCards = playCards;
        this.gamers = gamers;
        this.computerLogic = new ComputerLogic(this, game);
        // The dealer key exists only after a first save. Without it the first game starts with
        // dealer 0.
        if (game.prefs.contains("dealer")) {
            dealerIndex = game.prefs.getInteger("dealer");
            for (int i = 0; i < Gamers.COUNT; i++) {
                gamers.totals[i] = game.prefs.getInteger("total" + i);
                getGamer(i).parseFlags(game.prefs.getString("flags" + i));
                getGamer(i).setNumTryCask(game.prefs.getInteger("tryCask" + i));
            }
        }
        newDeal();
    }

    /**
     * Stores the next deal's dealer and each gamer's total, flags and cask tries, restored at
     * start.
     */
    private void save() {
        // The next dealer is stored rather than the current one, so a restart after this deal
        // continues with the right dealer.
        game.prefs.putInteger("dealer", Gamers.next(dealerIndex));
        for (int i = 0; i < Gamers.COUNT; i++) {
            game.prefs.putInteger("total" + i, gamers.totals[i]);
            game.prefs.putString("flags" + i, getGamer(i).getStringFlags());
            game.prefs.putInteger("tryCask" + i, getGamer(i).getNumTryCask());
        }
        game.prefs.flush();
    }

    /**
     * Shuffles and deals 7 cards to each gamer and 3 hidden cards face down in the centre.
     */
    void newDeal() {
        debug.write("newDeal(), dealer:%s", dealerIndex);
        phase = Phase.BIDDING;
        trumpSuitIndex = -1;
        hiddenCards.clear();
        putdownCards.clear();
        tableCards.clear();
        // A copy, so the shuffle leaves playCards.cards in its own order.
        final ArrayList<Card> deck = new ArrayList<>(playCards.cards);
        Collections.shuffle(deck, random);
        for (final Card card : deck) {
            // Every card is cleared of the last deal's actions, turned face down and placed above
            // the top centre, so the layout animations fly it in from there.
            card.clearActions();
            card.setVisible(true);
            card.setVisiblePicture(false);
            card.setRotation(0);
            card.setScale(1f);
            card.setPosition((PlayCards.SCREEN_WIDTH - PlayCards.CARD_WIDTH) / 2f, PlayCards.SCREEN_HEIGHT);
        }
        for (int i = 0; i < Gamers.COUNT; i++) {
            final BaseGamer gamer = getGamer(i);
            gamer.getCards().clear();
            gamer.getTricks().clear();
            gamer.setPointsBidding(0);
            gamer.setPointsDeal(0);
            gamer.setPassBidding(false);
            gamer.setOwnGame(false);
            gamer.setDistribute(false);
            gamer.setDeclaredMarriagesFalse();
            // The bidding redraws the computers' labels at once; hiding them too would race
            // their fade.
            if (gamer.isPlayer())
                gamer.hideMessage();
            // Gamer i gets deck positions 7i to 7i+6, so three gamers take 0..20 and 21..23 stay
            // hidden; this needs at least 24 cards.
            gamer.getCards().cards.addAll(deck.subList(i * 7, i * 7 + 7));
        }
        hiddenCards.cards.addAll(deck.subList(21, 24));
        // The gamer after the dealer opens with a forced 100. middleBidding advances first, so the
        // first to choose is the next gamer.
        currentIndex = Gamers.next(dealerIndex);
        layout();
        layoutCenter(hiddenCards, false);
        getCurrentGamer().setPointsBidding(100);
        middleBidding();
    }

    /**
     * Lays out each gamer's row, the player's hand sorted, the current gamer selected.
     */
    void layout() {
        // Any layout leaves the tricks view, so the next Tricks press starts again from view 1.
        tricksView = 0;
        for (int i = 0; i < Gamers.COUNT; i++) {
            final BaseGamer gamer = getGamer(i);
            if (gamer.isPlayer())
                BaseCardsSet.sort(gamer.getCards().cards);
            gamer.startAnimation(MOVE_SHOW_PICTURE * 2f, gamers.getPlaceNumber(i), i == currentIndex, false, true);
        }
    }

    /**
     * A row of cards in the centre of the table.
     */
    private void layoutCenter(final BaseCardsSet set, final boolean isPicture) {
        // Row width is n cards plus n-1 margins; e.g. 3 cards span 3 widths and 2 margins, centred
        // by half the leftover screen.
        final float width = set.getSize() * (PlayCards.CARD_WIDTH + PlayCards.MARGINX) - PlayCards.MARGINX;
        for (int i = 0; i < set.getSize(); i++) {
            final Card card = set.peek(i);
            card.toFront();
            // A card is flipped only when its face state differs, so repeated layouts don't
            // restart a flip.
            if (isPicture && !card.isVisiblePicture())
                card.showPicture(MOVE_SHOW_PICTURE);
            else if (!isPicture && card.isVisiblePicture())
                card.hidePicture(MOVE_SHOW_PICTURE);
            card.addAction(Actions.parallel(Actions.moveTo((PlayCards.SCREEN_WIDTH - width) / 2f
                            + i * (PlayCards.CARD_WIDTH + PlayCards.MARGINX),
                    (PlayCards.SCREEN_HEIGHT - PlayCards.CARD_HEIGHT) / 2f, MOVE_SHOW_PICTURE * 2f, Interpolation.pow3),
                    Actions.rotateTo(0, MOVE_SHOW_PICTURE * 2f, Interpolation.pow3)));
        }
    }

    /**
     * Runs a computer gamer's decision, or the next step, after the delay.
     */
    private void think(final float delay, final Runnable runnable) {
        // The runnable runs on a later stage update, so the caller returns at once and the step
        // continues from there.
        playCards.stage.addAction(Actions.delay(delay, Actions.run(runnable)));
    }

    /**
     * The player's card click: in the putdown a hand card goes down and a put-down card comes
     * back; on the player's move an allowed card is played. Other clicks are ignored.
     */
    void clickCard(final Card card) {
        final BaseGamer gamer = getCurrentGamer();
        // By precedence: the click is ignored unless the current gamer is the player and the card
        // is in the hand or among the put-down cards.
        if (!gamer.isPlayer() || !gamer.getCards().cards.contains(card) && !putdownCards.cards.contains(card))
            return;
        // The size check blocks a fourth card while a full trick waits for its delayed collection
        // in endMove.
        if (phase == Phase.MOVE && tableCards.getSize() < Gamers.COUNT && isAllowedCard(card)) {
            moveCard(gamer, tableCards, card);
            tableCards.addCardFrom(currentIndex, gamers.getPlaceNumber(currentIndex));
            // It must run after the card is on the table, because a table size of 1 is how it
            // recognises a lead.
            checkMarriageMove(card);
            endMove();
        } else if (phase == Phase.PUTDOWN && putdownCards.cards.contains(card)) {
            putdownCards.remove(card);
            gamer.getCards().add(card);
            beginPutdown();
        } else if (phase == Phase.PUTDOWN && putdownCards.getSize() < 2) {
            moveCard(gamer, putdownCards, card);
            beginPutdown();
        }
    }

    /**
     * The current gamer follows the led suit, else plays a trump, else any card; nobody leads a
     * trump declared by another gamer under youCannotPlayForeignTrumps, unless only trumps are
     * left.
     */
    boolean isAllowedCard(final Card card) {
        final GamerCards cards = getCurrentGamer().getCards();
        // When leading, any card is allowed except a foreign trump, and only while that rule is
        // on.
        if (tableCards.isEmpty())
            return !game.ctc.youCannotPlayForeignTrumps || card.getSuitIndex() != trumpSuitIndex
                    || isMyOwnTrumpIndex() || isOnlyLeftTrumps();
        final int suitIndex = tableCards.peek(0).getSuitIndex();
        // When following, the led suit is required, else a trump, else any card. With no trump,
        // index -1 matches no card, so the trump filter is empty and any card passes.
        return card.getSuitIndex() == suitIndex || cards.filterSuit(suitIndex, true).isEmpty()
                && (card.getSuitIndex() == trumpSuitIndex || cards.filterSuit(trumpSuitIndex, true).isEmpty());
    }

    /**
     * After a gamer bid or passed: shows the bids, then the next unpassed gamer bids, or the one
     * left unpassed owns the game.
     */
    void middleBidding() {
        // The count also refreshes every label and keeps the last unpassed index as the owner
        // candidate.
        int unpassed = 0;
        for (int i = 0; i < Gamers.COUNT; i++) {
            getGamer(i).setMessageText(MessageType.ONLY_COMPUTER);
            if (!getGamer(i).isPassBidding()) {
                unpassed++;
                ownerIndex = i;
            }
        }
        if (unpassed == 1) {
            endBidding();
            return;
        }
        // Passed gamers are skipped; the loop ends because at least two gamers are still unpassed
        // here.
        do {
            currentIndex = Gamers.next(currentIndex);
        } while (getCurrentGamer().isPassBidding());
        layout();
        if (getCurrentGamer().isComputer()) {
            playCards.showControls("");
            // The computer's choice arrives after THINK_DELAY and comes back into middleBidding.
            think(THINK_DELAY, computerLogic::computerThinkBidding);
        } else {
            playCards.showControls(GameUI.getTranslate("strOrderBidding") + " " + currentPointsBidding(),
                    playCards.button("strPlus5", this::playerRaise), playCards.button("strPass", this::playerPass));
        }
    }

    private void playerRaise() {
        getCurrentGamer().setPointsBidding(currentPointsBidding() + 5);
        // A raise clears every dark-deal flag, as the computer's raise does.
        gamers.setAllGamersDarkDealFalse();
        middleBidding();
    }

    private void playerPass() {
        getCurrentGamer().setPassBidding(true);
        middleBidding();
    }

    /**
     * The hidden cards are shown to all; then the owner takes them or, a computer, may ask a
     * reshuffle.
     */
    private void endBidding() {
        // ownerIndex was set by middleBidding to the single unpassed gamer.
        currentIndex = ownerIndex;
        getCurrentGamer().setOwnGame(true);
        playCards.showControls("");
        for (final Card card : hiddenCards.cards)
            card.show(HIDDEN_SHOW);
        // Waits as long as the hidden cards stay shown. A reshuffle deals again with the same
        // dealer, since dealerIndex is unchanged.
        think(HIDDEN_SHOW, () -> {
            if (getCurrentGamer().isComputer() && computerLogic.computerThinkReshuffle()) {
                newDeal();
                return;
            }
            // The owner's hand grows from 7 to 10 cards.
            getCurrentGamer().getCards().cards.addAll(hiddenCards.cards);
            hiddenCards.clear();
            phase = Phase.PUTDOWN;
            beginPutdown();
        });
    }

    /**
     * Lays out the owner's hand and the put-down cards; a computer owner thinks again, the player
     * gets Finish once two cards are down.
     */
    void beginPutdown() {
        layout();
        // The player's put-down cards face up, a computer owner's face down.
        layoutCenter(putdownCards, getCurrentGamer().isPlayer());
        if (getCurrentGamer().isComputer())
            think(THINK_DELAY, computerLogic::computerThinkPutdown);
        else
            setPlayerFinishEnabled(putdownCards.getSize() == 2);
    }

    void setPlayerFinishEnabled(final boolean enabled) {
        // Each click rebuilds the panel, so the button state always follows the current put-down
        // count.
        final TextButton finish = playCards.button("strFinish", this::endPutdown);
        finish.setDisabled(!enabled);
        playCards.showControls(GameUI.getTranslate("strPutdown"), finish);
    }

    /**
     * One put-down card to each opponent, then the owner's final order.
     */
    void endPutdown() {
        // Card i goes to the gamer i+1 seats after the owner. E.g. owner 2: card 0 goes to gamer 0
        // and card 1 to gamer 1, leaving every hand at 8 cards.
        for (int i = 0; i < putdownCards.getSize(); i++)
            getGamer((ownerIndex + 1 + i) % Gamers.COUNT).getCards().add(putdownCards.peek(i));
        putdownCards.clear();
        beginFinalOrder();
    }

    /**
     * A computer owner orders or gives the deal up; the player's panel starts at the estimate.
     */
    void beginFinalOrder() {
        phase = Phase.FINAL_ORDER;
        currentIndex = ownerIndex;
        layout();
        if (getCurrentGamer().isComputer()) {
            playCards.showControls("");
            think(THINK_DELAY, computerLogic::computerThinkFinalOrder);
        } else {
            // The player's panel starts at the computed estimate.
            finalOrder = computerLogic.autoCalcFinalOrder();
            showFinalOrder();
        }
    }

    private void showFinalOrder() {
        playCards.showControls(GameUI.getTranslate("strOrderBidding") + " " + finalOrder,
                playCards.button("strMinus5", () -> changeFinalOrder(-5)),
                playCards.button("strPlus5", () -> changeFinalOrder(5)),
                playCards.button("strOk", () -> {
                    getCurrentGamer().setPointsBidding(finalOrder);
                    endFinalOrder();
                }),
                isCanDistributeDeal() ? playCards.button("strDistribute", () -> playCards.showTableConfirmDistrib(
                        "strMessageDistribute", true, isPlayerInDeal())) : null);
    }

    private void changeFinalOrder(final int points) {
        // Never below the highest bid: e.g. with a bid of 120 and an order of 120, pressing minus
        // 5 keeps 120.
        finalOrder = Math.max(currentPointsBidding(), finalOrder + points);
        showFinalOrder();
    }

    /**
     * Start of play: the owner leads.
     */
    void endFinalOrder() {
        phase = Phase.MOVE;
        // The owner leads the first trick.
        currentIndex = ownerIndex;
        showMoveControls();
        for (int i = 0; i < Gamers.COUNT; i++)
            getGamer(i).setMessageText(MessageType.ONLY_COMPUTER);
        nextMove();
    }

    private void showMoveControls() {
        playCards.showControls(trumpSuitIndex == -1 ? ""
                        : GameUI.getTranslate("strTrump") + " " + PlayCards.SUIT_SYMBOLS.charAt(trumpSuitIndex),
                playCards.button("strTricks", this::showTricks));
    }

    /**
     * The player's tricks by trick, pressed again sorted, again back to the table.
     */
    private void showTricks() {
        // A third press returns to the table; layout also resets tricksView to 0.
        if (tricksView == 2) {
            layout();
            return;
        }
        // Index 0 is taken as the player here.
        final BaseGamer player = getGamer(0);
        player.stopAnimation();
        for (final Card card : player.getCards().cards)
            card.setVisible(false);
        // The pre-increment makes the first press view 1 and the second view 2, which passes true
        // for the sorted view.
        player.startAnimationMyTricks(MOVE_SHOW_PICTURE * 2f, ++tricksView == 2);
    }

    /**
     * The current gamer moves. When the owner is to lead and all tricks are surely its own, the
     * deal ends at once.
     */
    private void nextMove() {
        layout();
        // Checked only when the owner is about to lead, so isAllMineTricks reads the owner's hand.
        if (tableCards.isEmpty() && currentIndex == ownerIndex && computerLogic.isAllMineTricks())
            endDeal(true);
        else if (getCurrentGamer().isComputer())
            think(THINK_DELAY, computerLogic::computerThinkMove);
    }

    /**
     * The next gamer moves; after the third card the trick goes to its winner, who leads next,
     * or the deal ends.
     */
    void endMove() {
        // Fewer than three cards on the table: the next gamer in seat order plays.
        if (tableCards.getSize() < Gamers.COUNT) {
            currentIndex = Gamers.next(currentIndex);
            nextMove();
            return;
        }
        // The delay keeps the full trick visible; its winner becomes currentIndex and leads the
        // next trick.
        think(THINK_DELAY, () -> {
            currentIndex = tableCards.getGamerIndex(tableCards.highestIndex(trumpSuitIndex));
            getCurrentGamer().getTricks().cards.addAll(tableCards.cards);
            tableCards.clear();
            // Each trick takes one card from every hand, so all hands empty together and the
            // winner's hand is enough to check.
            if (getCurrentGamer().getCards().isEmpty())
                endDeal(false);
            else
                nextMove();
        });
    }

    /**
     * A led K or Q whose partner is still in the hand declares that marriage and makes its suit
     * trump; a led ace with the three other aces in the hand declares the ace marriage. Both need
     * a trick taken in this deal unless trumps can be set from the first move.
     */
    void checkMarriageMove(final Card card) {
        final BaseGamer gamer = getCurrentGamer();
        // Only a lead counts, and without the first-move rule the gamer needs at least one trick
        // already taken.
        if (tableCards.getSize() != 1 || gamer.getTricks().isEmpty() && !game.ctc.youCanSetTrumpsFromTheFirstMove)
            return;
        final int rank = card.getRankIndex();
        // 5 - rank maps the Q (2) to the K (3) and back, so the partner must still be in the hand
        // after the led card has left it.
        if ((rank == 2 || rank == 3)
                && !BaseCardsSet.filterRank(5 - rank, gamer.getCards().filterSuit(card.getSuitIndex(), true)).isEmpty()) {
            gamer.declareMarriage(card.getSuitIndex());
            // A later marriage replaces the current trump.
            trumpSuitIndex = card.getSuitIndex();
            trumpGamerIndex = currentIndex;
            showMoveControls();
        } else if (rank == 5 && game.ctc.aceMarriage && BaseCardsSet.filterRank(5, gamer.getCards().cards).size() == 3)
            gamer.declareMarriage(-1);
    }

    /**
     * Deal points from the tricks; all mine gives the owner its estimate, never above its bid.
     */
    private void endDeal(final boolean isAllMine) {
        for (int i = 0; i < Gamers.COUNT; i++)
            getGamer(i).calculatePointsDeal();
        // Only the owner's points are replaced; the other gamers keep the points their tricks
        // give.
        if (isAllMine)
            getGamer(ownerIndex).setPointsDeal(computerLogic.autoCalcAllMine());
        scoreDeal(isAllMine ? GameUI.getTranslate("strAllMine") : "");
    }

    /**
     * The owner scores minus its bid, each opponent half of it, rounded.
     */
    void distributeDeal() {
        final BaseGamer owner = getGamer(ownerIndex);
        owner.setDistribute(true);
        // The owner's deal points become 0, below any bid, so scoreDeal subtracts the bid. E.g. a
        // bid of 125 gives each opponent roundPoints(62), because of integer division.
        for (int i = 0; i < Gamers.COUNT; i++)
            getGamer(i).setPointsDeal(i == ownerIndex ? 0 : PlayCards.roundPoints(owner.getPointsBidding() / 2));
        scoreDeal("");
    }

    /**
     * Adds the deal to the totals: the owner plus its bid when its deal points reach it, else
     * minus; each other gamer its deal points, but not on the cask. A total reaching the cask
     * stays on it; each deal there is a try, and the third failed one throws the gamer off with
     * minus 120.
     */
    private void scoreDeal(final String message) {
        phase = Phase.SCORE;
        layout();
        // The win line is 1000, or 1001 when the rule asks for more than 1000.
        final int win = game.ctc.playersShouldTakeMoreThan1000ToWin ? 1001 : 1000;
        int best = 0;
        for (int i = 0; i < Gamers.COUNT; i++) {
            final BaseGamer gamer = getGamer(i);
            final int bid = gamer.getPointsBidding();
            // The owner adds its bid when its deal points reach it, else subtracts it; e.g. a bid
            // of 120 with 115 points scores -120. A non-owner on the cask adds nothing.
            int total = gamers.totals[i] + (gamer.isOwnGame() ? (gamer.getPointsDeal() >= bid ? bid : -bid)
                    : gamer.isCask() ? 0 : gamer.getPointsDeal());
            // The win is checked first, so a winner skips the cask rules.
            if (total >= win) {
                isGameOver = true;
            } else if (gamer.isCask()) {
                gamer.setNumTryCask(gamer.getNumTryCask() + 1);
                if (gamer.getNumTryCask() >= 3) {
                    gamer.throwFromCask();
                    total -= 120;
                }
            } else if (total >= CASK) {
                total = CASK;
                gamer.climbOnCask();
            }
            gamers.totals[i] = total;
            // best starts at 0, and the strict greater-than keeps the lower index on a tie.
            if (total > gamers.totals[best])
                best = i;
            gamer.setMessageText(MessageType.FOR_ALL);
        }
        // Totals are saved before the result is shown, so a restart keeps this deal.
        save();
        playCards.showTotals();
        playCards.showControls(isGameOver ? getGamer(best).getName() + " " + GameUI.getTranslate("strWin") : message,
                playCards.button("strNext", this::next), playCards.button("strTricks", this::showTricks));
    }

    /**
     * The next deal by the next dealer; after a win a new game first.
     */
    private void next() {
        if (isGameOver) {
            // After a win every total, flag and cask try is reset, and the reset is saved, before
            // the next deal.
            isGameOver = false;
            for (int i = 0; i < Gamers.COUNT; i++) {
                gamers.totals[i] = 0;
                getGamer(i).clearFlags();
                getGamer(i).setNumTryCask(0);
            }
            save();
            playCards.showTotals();
        }
        // The dealer moves one seat on every deal.
        dealerIndex = Gamers.next(dealerIndex);
        newDeal();
    }

    /**
     * Hand to set.
     */
    void moveCard(final BaseGamer gamer, final BaseCardsSet set, final Card card) {
        gamer.getCards().remove(card);
        set.add(card);
    }

    /**
     * The highest bid.
     */
    int currentPointsBidding() {
        // Starts at 0, so the result before any bid is 0.
        int points = 0;
        for (int i = 0; i < Gamers.COUNT; i++)
            points = Math.max(points, getGamer(i).getPointsBidding());
        return points;
    }

    /**
     * Not for an owner on the cask.
     */
    boolean isCanDistributeDeal() {
        return !getGamer(ownerIndex).isCask();
    }

    /**
     * The player is among the gamers of the deal: with three gamers nobody sits a deal out.
     */
    boolean isPlayerInDeal() {
        return true;
    }

    int getTrumpSuitIndex() {
        return trumpSuitIndex;
    }

    /**
     * The trump was declared by the current gamer.
     */
    boolean isMyOwnTrumpIndex() {
        // The -1 check keeps the default trumpGamerIndex from matching before any trump exists.
        return trumpSuitIndex != -1 && trumpGamerIndex == currentIndex;
    }

    /**
     * The current hand is all trumps.
     */
    boolean isOnlyLeftTrumps() {
        // With no trump, filterSuit(-1, false) returns the whole hand, so this is false unless the
        // hand is empty.
        return getCurrentGamer().getCards().filterSuit(trumpSuitIndex, false).isEmpty();
    }

    BaseGamer getCurrentGamer() {
        return getGamer(currentIndex);
    }

    BaseGamer getGamer(final int index) {
        return gamers.getGamer(index);
    }

    Gamers getGamers() {
        return gamers;
    }

    PlayCards getPlayCards() {
        return playCards;
    }
}
