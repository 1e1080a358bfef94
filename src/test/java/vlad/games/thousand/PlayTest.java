/*
 * Plays whole deals through TestGame and checks scoring. It covers trick points, trump set by a
 * marriage, the follow-suit and trump rules, the sure-win shortcut, the cask, winning at a
 * thousand, and restoring a stored game. The player's moves go through clickCard, and the
 * computers move while the stage is acted.
 */
package vlad.games.thousand;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlayTest {

    /**
     * The player's move: the first card that the rules allow.
     */
    private static void playFirstAllowed(final TestGame t) {
        // Scans the hand in order and plays the first allowed card; if no card is allowed, nothing
        // is played.
        for (final Card card : t.logic.getGamer(0).getCards().cards) {
            if (t.logic.isAllowedCard(card)) {
                t.logic.clickCard(card);
                return;
            }
        }
    }

    private static void actUntilPlayerMoves(final TestGame t) {
        // Waits for the player's turn while the trick is not yet full.
        t.actUntil(() -> t.logic.phase == GameLogic.Phase.MOVE && t.logic.currentIndex == 0
                && t.logic.tableCards.getSize() < Gamers.COUNT);
    }

    @Test
    public void wholeDealEndsWithAllCardsInTricksAndScores() {
        final TestGame t = GameFlowTest.playerOwnsAndPutsDown(new TestGame(),
                "KS QS KH QH 9H JH 9C", "AS TS AC JC 9D JD QD", "JS QC KD TD AD TH AH", "KC TC 9S");
        t.press("strOk");
        final int bid = t.logic.getGamer(0).getPointsBidding();
        // Acts until either the score phase or the player's turn, and plays one card each time the
        // player must move.
        while (t.logic.phase != GameLogic.Phase.SCORE) {
            t.actUntil(() -> t.logic.phase == GameLogic.Phase.SCORE || t.logic.currentIndex == 0
                    && t.logic.tableCards.getSize() < Gamers.COUNT);
            if (t.logic.phase == GameLogic.Phase.MOVE)
                playFirstAllowed(t);
        }
        int points = 0;
        for (int i = 0; i < Gamers.COUNT; i++) {
            final BaseGamer gamer = t.logic.getGamer(i);
            assertTrue(gamer.getCards().isEmpty());
            points += gamer.getTricks().getSummaPoints(true, false, false);
        }
        // Every card ends in some trick: 30 points per suit, 120 in all.
        assertEquals(120, points);
        final BaseGamer owner = t.logic.getGamer(0);
        // The owner scores the bid or loses it; the others score their deal points, which are
        // multiples of 5.
        assertEquals(owner.getPointsDeal() >= bid ? bid : -bid, t.playCards.gamers.totals[0]);
        for (int i = 1; i < Gamers.COUNT; i++) {
            assertEquals(t.logic.getGamer(i).getPointsDeal(), t.playCards.gamers.totals[i]);
            assertEquals(0, t.playCards.gamers.totals[i] % 5);
        }
    }

    @Test
    public void marriageSetsTrumpTrumpWinsAndPlayerMustFollowRules() {
        final TestGame t = GameFlowTest.playerOwnsAndPutsDown(new TestGame("youCanSetTrumpsFromTheFirstMove", true),
                "AS KS QS JS KH QH TH", "9S TS 9C JC 9D JD QD", "QC KD TD 9H JH AD AC", "AH KC TC");
        t.press("strOk");
        // Under this rule, leading QH while holding KH makes hearts, index 3, the trump.
        t.logic.clickCard(t.gameCard("QH"));
        assertEquals(3, t.logic.getTrumpSuitIndex());

        actUntilPlayerMoves(t);
        assertTrue("the queen took the first trick", t.logic.getGamer(0).getTricks().cards.contains(t.gameCard("QH")));
        t.logic.clickCard(t.gameCard("AS"));
        actUntilPlayerMoves(t);
        // The right gamer trumped the led AS, took the trick and then led AD.
        assertTrue("a trump beats the led ace", t.logic.getGamer(2).getTricks().cards.contains(t.gameCard("AS")));
        assertEquals("AD", t.logic.tableCards.peek(0).getName());

        // KS is refused because the player has no diamond and must play a trump; KH is accepted.
        t.logic.clickCard(t.gameCard("KS"));
        assertEquals("without diamonds a trump must be played", 1, t.logic.tableCards.getSize());
        t.logic.clickCard(t.gameCard("KH"));
        assertEquals(2, t.logic.tableCards.getSize());
        t.logic.getGamer(0).calculatePointsDeal();
        assertTrue(t.logic.getGamer(0).getPointsDeal() >= 100);
    }

    @Test
    public void marriageNeedsATrickFirst() {
        final TestGame t = GameFlowTest.playerOwnsAndPutsDown(new TestGame());
        t.press("strOk");
        // Without the rule, leading QH before any trick is taken sets no trump, so the index stays
        // -1.
        t.logic.clickCard(t.gameCard("QH"));
        assertEquals(-1, t.logic.getTrumpSuitIndex());
    }

    @Test
    public void allMineEndsTheDealWithTheEstimate() {
        final TestGame t = GameFlowTest.playerOwnsAndPutsDown(new TestGame(),
                "AS TS KS QS AH TH KH", "9S JS 9C JC 9D JD QD", "QC KD TD 9H JH QH AC", "AD KC TC");
        t.press("strOk");
        // After OK the deal goes straight to scoring, with the owner's eight cards still unplayed
        // and scored at 185.
        assertEquals(GameLogic.Phase.SCORE, t.logic.phase);
        final BaseGamer owner = t.logic.getGamer(0);
        assertEquals(8, owner.getCards().getSize());
        assertEquals("the estimate, never above the bid", 185, owner.getPointsDeal());
        assertEquals(185, t.playCards.gamers.totals[0]);
    }

    /**
     * The player owns and gives the deal up: each computer scores 50.
     */
    static void distribute(final TestGame t) {
        GameFlowTest.playerOwnsAndPutsDown(t);
        t.press("strDistribute");
        t.press("strOk");
        t.press("strNext");
    }

    @Test
    public void caskClimbTriesAndThrow() {
        final TestGame t = new TestGame();
        final BaseGamer left = t.logic.getGamer(1);
        // 850 + 50 = 900 is held at 880, and the left gamer climbs onto the cask.
        t.playCards.gamers.totals[1] = 850;
        distribute(t);
        assertEquals(880, t.playCards.gamers.totals[1]);
        assertTrue(left.isCask());
        distribute(t);
        distribute(t);
        assertEquals("passing points on the cask do not count", 880, t.playCards.gamers.totals[1]);
        assertEquals(2, left.getNumTryCask());
        // After two counted tries, the next deal takes the gamer off the cask and the total falls
        // from 880 to 760.
        distribute(t);
        assertFalse(left.isCask());
        assertEquals(760, t.playCards.gamers.totals[1]);
    }

    @Test
    public void winAtThousandOrAboveIt() {
        TestGame t = new TestGame();
        // 950 + 50 reaches exactly 1000, a win that starts a new game; under the stricter rule
        // 1000 is not enough, and the total is held at 880.
        t.playCards.gamers.totals[2] = 950;
        distribute(t);
        assertEquals("a new game after the win", 0, t.playCards.gamers.totals[2]);

        t = new TestGame("playersShouldTakeMoreThan1000ToWin", true);
        t.playCards.gamers.totals[2] = 950;
        distribute(t);
        assertEquals(880, t.playCards.gamers.totals[2]);
    }

    @Test
    public void storedGameIsRestoredAtStartAndFreshStartIsEmpty() {
        final TestGame t = new TestGame();
        // Two given-up deals leave the player at -105 twice, left at 880 on the cask after one
        // try, and right at 50 twice.
        t.playCards.gamers.totals[1] = 850;
        distribute(t);
        distribute(t);

        final TestGame restored = TestGame.restarted();
        assertArrayEquals(new int[]{-210, 880, 100}, restored.playCards.gamers.totals);
        assertTrue(restored.logic.getGamer(1).isCask());
        assertEquals(1, restored.logic.getGamer(1).getNumTryCask());
        assertEquals("the third dealer deals", 100, restored.logic.getGamer(0).getPointsBidding());

        // A new TestGame starts with zero totals, no cask, and gamer 1 held at 100.
        final TestGame fresh = new TestGame();
        assertArrayEquals(new int[3], fresh.playCards.gamers.totals);
        assertFalse(fresh.logic.getGamer(1).isCask());
        assertEquals(100, fresh.logic.getGamer(1).getPointsBidding());
    }
}
