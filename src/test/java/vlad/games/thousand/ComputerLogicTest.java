/*
 * Tests the computer logic: its hand estimate and sure-trick check on a set hand, a HARD right
 * gamer's bidding and final order, and a MASTER right gamer's card choices during tricks.
 */
package vlad.games.thousand;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ComputerLogicTest {

    @Test
    public void hardEstimatesAHandAndSeesSureTricks() {
        final TestGame t = new TestGame();
        t.setHand(t.logic.currentIndex, "AS", "TS", "KS", "QS", "9H", "JD", "AC");
        assertEquals("runs 68 and 21, spades marriage 40", 130, t.logic.computerLogic.autoCalcFinalOrder());
        // isAllMineTricks is false for the seven-card hand and true for AS, TS and AC alone.
        assertFalse(t.logic.computerLogic.isAllMineTricks());
        t.setHand(t.logic.currentIndex, "AS", "TS", "AC");
        assertTrue(t.logic.computerLogic.isAllMineTricks());
    }

    @Test
    public void hardRaisesOnItsEstimateAndOrdersIt() {
        final TestGame t = new TestGame();
        t.deal(GameFlowTest.MIDDLE, GameFlowTest.WEAK, GameFlowTest.STRONG, GameFlowTest.HIDDEN);
        // By the time the player is offered a pass, the right gamer has already raised to 105.
        t.actUntil(() -> t.button("strPass") != null);
        final BaseGamer hard = t.logic.getGamer(2);
        assertEquals(105, hard.getPointsBidding());
        t.press("strPass");
        t.actUntil(() -> t.button("strFinish") != null && !t.button("strFinish").isDisabled());
        t.press("strFinish");
        t.actUntil(() -> t.logic.phase == GameLogic.Phase.MOVE);
        // After the put-down, its final order equals the estimate and is above the bid.
        assertEquals(t.logic.computerLogic.autoCalcFinalOrder(), hard.getPointsBidding());
        assertTrue(hard.getPointsBidding() > 105);
    }

    @Test
    public void masterWinsWithItsLowestWinningCardAndLeadsWhatNothingUnplayedBeats() {
        final TestGame t = GameFlowTest.playerOwnsAndPutsDown(new TestGame("levelRight", "MASTER"),
                "AC AS TS KS QS 9H 9D", "9C JC JD QD AD 9S JS", "QC JH KD TD QH KH TH", "KC TC AH");
        t.press("strOk");
        // The player leads AC; the right gamer, with nothing that wins, gives its lowest card QC,
        // and the player takes the trick.
        t.logic.clickCard(t.gameCard("AC"));
        t.actUntil(() -> t.logic.tableCards.isEmpty() && t.logic.currentIndex == 0);
        assertTrue("the lowest card when nothing wins", t.logic.getGamer(0).getTricks().cards.contains(t.gameCard("QC")));
        t.logic.clickCard(t.gameCard("9H"));
        // After the player's 9H, the right gamer takes the trick with JH, its lowest winning
        // heart, then leads TC because AC has already been played.
        t.actUntil(() -> t.logic.tableCards.getSize() == 1 && t.logic.tableCards.getGamerIndex(0) == 2);
        assertTrue("the lowest winning heart", t.logic.getGamer(2).getTricks().cards.contains(t.gameCard("JH")));
        assertEquals("the ten, as the ace of clubs was played", "TC", t.logic.tableCards.peek(0).getName());
    }
}
