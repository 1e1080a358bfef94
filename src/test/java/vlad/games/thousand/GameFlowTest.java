/*
 * Runs a deal step by step through TestGame: dealing and layout, bidding, winning the hidden
 * cards, putting two down, the final order, giving the deal up, and the cask blocking that. The
 * helpers press buttons by translation key and act the stage until a condition holds.
 */
package vlad.games.thousand;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GameFlowTest {

    /**
     * Fixed hands passed to t.deal in the order player, left, right, then the three hidden cards;
     * together they are the 24 cards.
     */
    static final String STRONG = "AS TS KS QS KH QH AH";
    static final String WEAK = "9S JS 9C JC 9D JD QD";
    static final String MIDDLE = "QC KD TD 9H JH TH AC";
    static final String HIDDEN = "KC TC AD";

    static TestGame playerOwnsAndPutsDown(final TestGame t) {
        return playerOwnsAndPutsDown(t, STRONG, WEAK, MIDDLE, HIDDEN);
    }

    /**
     * The player raises once when asked (or is the forced 100), the computers pass, and the
     * player puts KC and TC down.
     */
    static TestGame playerOwnsAndPutsDown(final TestGame t, final String... deal) {
        t.deal(deal[0], deal[1], deal[2], deal[3]);
        // Waits for either outcome; the raise is pressed only when a bid question is shown.
        t.actUntil(() -> t.button("strPlus5") != null || t.logic.phase == GameLogic.Phase.PUTDOWN);
        if (t.button("strPlus5") != null)
            t.press("strPlus5");
        t.actUntil(() -> t.logic.phase == GameLogic.Phase.PUTDOWN);
        // Every hidden set used with this helper contains KC and TC, so the player holds both at
        // this point.
        t.logic.clickCard(t.gameCard("KC"));
        t.logic.clickCard(t.gameCard("TC"));
        t.press("strFinish");
        return t;
    }

    @Test
    public void dealGivesSevenEachAndThreeHiddenWithPlayerSortedAtTheBottom() {
        final TestGame t = new TestGame();
        // The three hidden cards plus three hands of seven must be 24 distinct cards.
        final HashSet<Card> all = new HashSet<>(t.logic.hiddenCards.cards);
        assertEquals(3, t.logic.hiddenCards.getSize());
        for (int i = 0; i < Gamers.COUNT; i++) {
            assertEquals(7, t.logic.getGamer(i).getCards().getSize());
            all.addAll(t.logic.getGamer(i).getCards().cards);
        }
        assertEquals(24, all.size());
        final ArrayList<Card> sorted = new ArrayList<>(t.logic.getGamer(0).getCards().cards);
        BaseCardsSet.sort(sorted);
        assertEquals(sorted, t.logic.getGamer(0).getCards().cards);

        // After 0.7 seconds of animation, the player's row is below the hidden cards and a
        // computer's row is above them, with faces shown only for the player.
        t.act(0.7f);
        final Card player = t.logic.getGamer(0).getCard(0);
        final Card computer = t.logic.getGamer(1).getCard(0);
        assertTrue(player.getY() < t.logic.hiddenCards.peek(0).getY());
        assertTrue(t.logic.hiddenCards.peek(0).getY() < computer.getY());
        assertTrue(player.isVisiblePicture());
        assertFalse(computer.isVisiblePicture());
        assertTrue("the bid label", t.logic.getGamer(1).getGroup().getChild(0).isVisible());
    }

    @Test
    public void playerBidsWinsHiddenCardsPutsDownAndOrders() {
        final TestGame t = new TestGame();
        assertEquals("the gamer after the dealer is bid 100", 100, t.logic.getGamer(1).getPointsBidding());
        t.deal(STRONG, WEAK, MIDDLE, HIDDEN);
        t.actUntil(() -> t.button("strPlus5") != null);
        t.press("strPlus5");
        t.actUntil(() -> t.logic.phase == GameLogic.Phase.PUTDOWN);
        final BaseGamer player = t.logic.getGamer(0);
        assertTrue(player.isOwnGame());
        // Seven dealt cards plus three hidden ones give ten.
        assertEquals(10, player.getCards().getSize());

        // Two cards go down and a third is refused; clicking a card that is down takes it back,
        // and Finish stays disabled until two are down again.
        t.logic.clickCard(t.gameCard("KC"));
        t.logic.clickCard(t.gameCard("AS"));
        t.logic.clickCard(t.gameCard("TC"));
        assertEquals("a third card does not go down", 2, t.logic.putdownCards.getSize());
        t.logic.clickCard(t.gameCard("AS"));
        assertTrue(t.button("strFinish").isDisabled());
        t.logic.clickCard(t.gameCard("TC"));
        t.press("strFinish");
        // The owner has ten less two, and each computer has seven plus one.
        for (int i = 0; i < Gamers.COUNT; i++)
            assertEquals(8, t.logic.getGamer(i).getCards().getSize());
        // The first card put down, KC, went to the left gamer.
        assertTrue(t.logic.getGamer(1).getCards().cards.contains(t.gameCard("KC")));

        assertEquals(GameLogic.Phase.FINAL_ORDER, t.logic.phase);
        // Lowers the order to the 105 bid, tries once to go below it, then raises, so the order
        // ends at 110.
        while (t.logic.finalOrder > 105)
            t.press("strMinus5");
        t.press("strMinus5");
        t.press("strPlus5");
        t.press("strOk");
        assertEquals("not below the bid", 110, player.getPointsBidding());
        assertEquals(GameLogic.Phase.MOVE, t.logic.phase);
    }

    @Test
    public void computersBidToAnOwnerWhoPutsDownAndOrders() {
        final TestGame t = new TestGame();
        t.deal(WEAK, STRONG, MIDDLE, HIDDEN);
        t.actUntil(() -> t.button("strPass") != null);
        t.press("strPass");
        t.actUntil(() -> t.button("strFinish") != null && !t.button("strFinish").isDisabled());
        final BaseGamer owner = t.logic.getGamer(1);
        assertTrue(owner.isOwnGame());
        // The left computer puts its two cards down by itself; the test only confirms them.
        assertEquals(2, t.logic.putdownCards.getSize());
        t.press("strFinish");
        for (int i = 0; i < Gamers.COUNT; i++)
            assertEquals(8, t.logic.getGamer(i).getCards().getSize());
        t.actUntil(() -> t.logic.phase == GameLogic.Phase.MOVE);
        assertTrue(owner.getPointsBidding() >= 100);
    }

    @Test
    public void distributedDealScoresOwnerMinusBidAndOthersHalfThenNextDeal() {
        final TestGame t = playerOwnsAndPutsDown(new TestGame());
        t.press("strDistribute");
        t.press("strCancel");
        assertEquals(GameLogic.Phase.FINAL_ORDER, t.logic.phase);
        t.press("strDistribute");
        t.press("strOk");
        // The owner loses the 105 bid, and each other gamer gets 50.
        assertArrayEquals(new int[]{-105, 50, 50}, t.playCards.gamers.totals);
        t.press("strNext");
        assertEquals(GameLogic.Phase.BIDDING, t.logic.phase);
        // The dealer role has moved on, so gamer 2 is now the one held at 100.
        assertEquals("the next dealer", 100, t.logic.getGamer(2).getPointsBidding());
    }

    @Test
    public void ownerOnTheCaskCannotDistribute() {
        final TestGame t = new TestGame();
        // Climbing onto the cask before the deal removes the option to give the deal up.
        t.logic.getGamer(0).climbOnCask();
        playerOwnsAndPutsDown(t);
        assertFalse(t.logic.isCanDistributeDeal());
        assertNull(t.button("strDistribute"));
    }
}
