/*
 * Tests the card-set helpers, Card.isHigher and PlayCards.roundPoints on hands built from card
 * names, checking points, filters, sorting and card choices without playing a deal.
 */
package vlad.games.thousand;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CardsSetTest {

    private static GamerCards hand(final String... names) {
        final GamerCards cards = new GamerCards();
        for (final String name : names)
            cards.add(TestGame.card(name));
        return cards;
    }

    private static String names(final ArrayList<Card> list) {
        return list.toString();
    }

    @Test
    public void marriagesFourAcesAndPoints() {
        final GamerCards cards = hand("KH", "QH", "KS", "AS", "AC", "AD", "AH");
        assertTrue(cards.isExistsHeartsMarriage());
        assertFalse(cards.isExistsSpadesMarriage());
        assertTrue(BaseCardsSet.isExistsFourAces(cards.cards));
        assertFalse(BaseCardsSet.isExistsFourAces(hand("AS", "AC", "AD").cards));
        // The cards are worth 4 + 3 + 4 + 4 * 11 = 55 points; for this hand the second flag adds
        // 100 and the third adds 200 more.
        assertEquals(55, cards.getSummaPoints(true, false, false));
        assertEquals(155, cards.getSummaPoints(true, true, false));
        assertEquals(355, cards.getSummaPoints(true, true, true));
        // KC and QC alone are worth 7 points, yet with only the second flag set the call gives 60.
        assertEquals(60, BaseCardsSet.getSummaPoints(hand("KC", "QC").cards, false, true, false));
    }

    @Test
    public void suitAndRankFilters() {
        final GamerCards cards = hand("9S", "KS", "QH", "9C", "TD");
        // Suit index 0 is spades; true keeps that suit and false keeps the rest, both in hand
        // order.
        assertEquals("[9S, KS]", names(cards.filterSuit(0, true)));
        assertEquals("[QH, 9C, TD]", names(cards.filterSuit(0, false)));
        assertEquals("[9S, 9C]", names(BaseCardsSet.filterRank(0, cards.cards)));
        assertEquals("9S", cards.minRank().getName());
        assertEquals("QH", cards.minRankSuit(3, true).getName());
        assertNull(cards.minRankSuit(-1, true));
        final ArrayList<Card> sorted = new ArrayList<>(hand("AH", "9C", "KS", "9S").cards);
        BaseCardsSet.sort(sorted);
        // Sorting orders by suit index (S, C, D, H) first, then by rank.
        assertEquals("[9S, KS, 9C, AH]", names(sorted));
    }

    @Test
    public void invincibleCardCountsHandAndTricks() {
        final GamerCards cards = hand("KS", "TS", "QH", "9C");
        final ArrayList<Card> tricks = new ArrayList<>(Arrays.asList(TestGame.card("AS")));
        // With AS already among the tricks, TS is the highest spade left; with 0, or with an empty
        // trick list, the call returns null.
        assertEquals("TS", cards.maxRankWithTricks(-1, tricks).getName());
        assertNull(cards.maxRankWithTricks(0, tricks));
        assertNull(cards.maxRankWithTricks(-1, new ArrayList<>()));
    }

    @Test
    public void answerToLedCardIsHighestWhenItBeatsElseLowest() {
        final GamerCards cards = hand("9H", "KH", "AS");
        // Against a led QH, the highest heart KH is returned because it wins; against TH no heart
        // wins, so the lowest heart 9H is returned; with no club in hand, the result is null.
        assertEquals("KH", cards.topRankIncludeSuitHighestRankOrLowest(TestGame.card("QH")).getName());
        assertEquals("9H", cards.topRankIncludeSuitHighestRankOrLowest(TestGame.card("TH")).getName());
        assertNull(cards.topRankIncludeSuitHighestRankOrLowest(TestGame.card("9C")));
    }

    @Test
    public void putdownCandidatesKeepAcesAndListedMarriages() {
        final GamerCards cards = hand("KH", "QH", "KS", "AS", "9C", "QD");
        // Listing all four suits keeps the hearts marriage and the ace out; listing only spades
        // lets KH and QH through, while AS is still left out.
        assertEquals("[KS, 9C, QD]", names(cards.cardsWithoutMarriagesAndAces(new int[]{3, 2, 1, 0})));
        assertEquals("[KH, QH, KS, 9C, QD]", names(cards.cardsWithoutMarriagesAndAces(new int[]{0})));
    }

    @Test
    public void higherCardWithAndWithoutTrump() {
        assertTrue(TestGame.card("KH").isHigher(TestGame.card("QH"), -1));
        assertFalse(TestGame.card("QH").isHigher(TestGame.card("KH"), 3));
        assertFalse(TestGame.card("9S").isHigher(TestGame.card("AH"), -1));
        // Trump index 0 makes the spade nine beat the heart ace; -1 means no trump.
        assertTrue(TestGame.card("9S").isHigher(TestGame.card("AH"), 0));
        assertFalse(TestGame.card("AH").isHigher(TestGame.card("9S"), 0));
    }

    @Test
    public void roundPointsToNearestFive() {
        assertEquals(55, PlayCards.roundPoints(57));
        assertEquals(60, PlayCards.roundPoints(58));
        // Rounding is symmetric for negatives: -58 gives -60.
        assertEquals(-60, PlayCards.roundPoints(-58));
    }
}
