package vlad.games.thousand;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameFlowTest {

    @Test
    public void dealGivesSevenEachAndThreeHiddenWithPlayerSortedAtTheBottom() {
        final TestGame t = new TestGame();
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

        t.act(0.7f);
        final Card player = t.logic.getGamer(0).getCard(0);
        final Card computer = t.logic.getGamer(1).getCard(0);
        assertTrue(player.getY() < t.logic.hiddenCards.peek(0).getY());
        assertTrue(t.logic.hiddenCards.peek(0).getY() < computer.getY());
        assertTrue(player.isVisiblePicture());
        assertFalse(computer.isVisiblePicture());
    }
}
