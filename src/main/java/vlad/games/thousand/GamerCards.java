/*
 * Applies the static helpers of BaseCardsSet to the hand's own list, so the computer logic can ask
 * per-suit questions without passing the list. maxRankWithTricks and
 * topRankIncludeSuitHighestRankOrLowest each pick a single card. cardsWithoutMarriagesAndAces
 * returns the hand less its aces and the marriages of chosen suits.
 */
package vlad.games.thousand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A gamer's hand.
 */
class GamerCards extends BaseCardsSet {

    ArrayList<Card> filterSuit(final int suit, final boolean include) {
        return filterSuit(cards, suit, include);
    }

    Card minRank() {
        return minRank(cards);
    }

    Card minRankSuit(final int suit, final boolean include) {
        return minRank(filterSuit(suit, include));
    }

    boolean isExistsSpadesMarriage() {
        return isExistsMarriage(cards, 0);
    }

    boolean isExistsClubsMarriage() {
        return isExistsMarriage(cards, 1);
    }

    boolean isExistsDiamondsMarriage() {
        return isExistsMarriage(cards, 2);
    }

    boolean isExistsHeartsMarriage() {
        return isExistsMarriage(cards, 3);
    }

    /**
     * The highest card, suit skipSuit left out, whose higher cards of its suit are all in the
     * hand or in tricks; null if none.
     */
    Card maxRankWithTricks(final int skipSuit, final ArrayList<Card> tricks) {
        // known joins the given tricks and the hand; isTopCard then needs every higher card of the
        // suit to be in one of them.
        final ArrayList<Card> known = new ArrayList<>(tricks);
        known.addAll(cards);
        Card max = null;
        // Passing false leaves out skipSuit; -1 matches no suit, so the whole hand is checked.
        for (final Card card : filterSuit(skipSuit, false)) {
            // The rank test runs first, so isTopCard is only called for higher cards; on equal
            // ranks the first card found stays.
            if ((max == null || card.getRankIndex() > max.getRankIndex()) && isTopCard(card, known))
                max = card;
        }
        return max;
    }

    /**
     * Of the card's suit: the highest if it beats the card, else the lowest; null without that
     * suit.
     */
    Card topRankIncludeSuitHighestRankOrLowest(final Card card) {
        final ArrayList<Card> list = filterSuit(card.getSuitIndex(), true);
        if (list.isEmpty())
            return null;
        final Card max = Collections.max(list, Comparator.comparingInt(Card::getRankIndex));
        // E.g. with a Q (2) led, a 9 and an A of that suit return the A, while a 9 and a J return
        // the 9.
        return max.getRankIndex() > card.getRankIndex() ? max : minRank(list);
    }

    /**
     * The hand less the aces and less the K and Q of the marriages in the given suits.
     */
    ArrayList<Card> cardsWithoutMarriagesAndAces(final int[] suits) {
        final ArrayList<Card> list = new ArrayList<>(cards);
        // Aces of every suit are removed, whatever the suits argument.
        list.removeAll(filterRank(5, cards));
        for (final int suit : suits) {
            // The marriage is checked on the full hand; then both the K and the Q of that suit
            // leave the copy.
            if (isExistsMarriage(cards, suit))
                list.removeIf(c -> c.getSuitIndex() == suit && (c.getRankIndex() == 2 || c.getRankIndex() == 3));
        }
        return list;
    }
}
