package vlad.games.thousand;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import vlad.games.vlibs.myui.DebugGdx;

/**
 * The flow of the game: the deal, bidding, the hidden cards, putdown, final order, the tricks and
 * the score. Computer gamers decide through ComputerLogic after a short delay.
 */
class GameLogic {
    private static final String TAG = "__DEBUG__ GameLogic";
    private final DebugGdx debug = new DebugGdx(false, TAG, true);

    static final float MOVE_SHOW_PICTURE = 0.3f;

    enum MessageType { ONLY_COMPUTER, FOR_ALL }

    final BaseCardsSet hiddenCards = new BaseCardsSet();
    final BaseCardsSet putdownCards = new BaseCardsSet();
    final TableCards tableCards = new TableCards();
    int currentIndex;

    private final ThousandGame game;
    private final PlayCards playCards;
    private final Gamers gamers;
    private final ComputerLogic computerLogic;
    private final Random random = new Random();
    private int dealerIndex;
    private int trumpSuitIndex = -1;

    GameLogic(final ThousandGame game, final PlayCards playCards, final Gamers gamers) {
        this.game = game;
        this.playCards = playCards;
        this.gamers = gamers;
        this.computerLogic = new ComputerLogic(this, game);
        newDeal();
    }

    /**
     * Shuffles and deals 7 cards to each gamer and 3 hidden cards face down in the centre.
     */
    void newDeal() {
        debug.write("newDeal(), dealer:%s", dealerIndex);
        trumpSuitIndex = -1;
        hiddenCards.clear();
        putdownCards.clear();
        tableCards.clear();
        final ArrayList<Card> deck = new ArrayList<>(playCards.cards);
        Collections.shuffle(deck, random);
        for (final Card card : deck) {
            card.clearActions();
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
            gamer.hideMessage();
            gamer.getCards().cards.addAll(deck.subList(i * 7, i * 7 + 7));
        }
        hiddenCards.cards.addAll(deck.subList(21, 24));
        currentIndex = Gamers.next(dealerIndex);
        layout();
        layoutCenter(hiddenCards, false);
    }

    /**
     * Lays out each gamer's row, the player's hand sorted, the current gamer selected.
     */
    void layout() {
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
        final float width = set.getSize() * (PlayCards.CARD_WIDTH + PlayCards.MARGINX) - PlayCards.MARGINX;
        for (int i = 0; i < set.getSize(); i++) {
            final Card card = set.peek(i);
            card.toFront();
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

    void clickCard(final Card card) {
    }

    void middleBidding() {
    }

    void beginPutdown() {
    }

    void endPutdown() {
    }

    void beginFinalOrder() {
    }

    void endFinalOrder() {
    }

    void distributeDeal() {
    }

    void endMove() {
    }

    void checkMarriageMove(final Card card) {
    }

    void setPlayerFinishEnabled(final boolean enabled) {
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
        int points = 0;
        for (int i = 0; i < Gamers.COUNT; i++)
            points = Math.max(points, getGamer(i).getPointsBidding());
        return points;
    }

    boolean isCanDistributeDeal() {
        return false;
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

    boolean isMyOwnTrumpIndex() {
        return false;
    }

    boolean isOnlyLeftTrumps() {
        return false;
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
