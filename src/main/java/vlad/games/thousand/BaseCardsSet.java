/*
 * Holds cards in a plain list and offers static filters by suit and rank that always build and
 * return new lists, so the caller's list is never changed. isTopCard, isExistsMarriage and
 * getSummaPoints are built from filterSuit and filterRank. The instance methods apply the same
 * helpers to the set's own list. GameLogic and GamerCards read and fill the cards field directly.
 */
package vlad.games.thousand;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A list of cards with the filters and sums that the gamers and the computer logic rest on.
 * Rank index 0..5 is 9 J Q K 10 A, suit index 0..3 is spades, clubs, diamonds, hearts.
 */
class BaseCardsSet {

    /**
     * Package-visible and mutable: GameLogic adds whole hands and decks to it directly, so the set
     * keeps no order or size rule of its own.
     */
    final ArrayList<Card> cards = new ArrayList<>();

    /**
     * By suit, then by rank.
     */
    static void sort(final ArrayList<Card> list) {
        // Suit index 0..3 first, then rank 0..5, so a sorted hand runs from the spades 9 up to the
        // hearts A.
        list.sort(Comparator.comparingInt(Card::getSuitIndex).thenComparingInt(Card::getRankIndex));
    }

    /**
     * True when every higher card of the card's suit is in known.
     */
    static boolean isTopCard(final Card card, final ArrayList<Card> known) {
        // Only ranks above the card are checked, so an ace is always a top card. Example: the
        // hearts Q needs the hearts K, 10 and A all in known, and any one missing returns false.
        final ArrayList<Card> suit = filterSuit(known, card.getSuitIndex(), true);
        for (int rank = card.getRankIndex() + 1; rank <= 5; rank++) {
            if (filterRank(rank, suit).isEmpty())
                return false;
        }
        return true;
    }

    static ArrayList<Card> filterRank(final int rank, final ArrayList<Card> list) {
        final ArrayList<Card> result = new ArrayList<>();
        for (final Card card : list) {
            if (card.getRankIndex() == rank)
                result.add(card);
        }
        return result;
    }

    /**
     * include false: the cards of all other suits.
     */
    static ArrayList<Card> filterSuit(final ArrayList<Card> list, final int suit, final boolean include) {
        final ArrayList<Card> result = new ArrayList<>();
        for (final Card card : list) {
            // Comparing the suit match with include selects either the suit or all other suits in
            // the same loop.
            if ((card.getSuitIndex() == suit) == include)
                result.add(card);
        }
        return result;
    }

    static boolean isExistsMarriage(final ArrayList<Card> list, final int suit) {
        final ArrayList<Card> suitList = filterSuit(list, suit, true);
        // Ranks 3 and 2 are the K and the Q of the suit, and both must be present.
        return !filterRank(3, suitList).isEmpty() && !filterRank(2, suitList).isEmpty();
    }

    static boolean isExistsFourAces(final ArrayList<Card> list) {
        // Rank 5 is the ace.
        return filterRank(5, list).size() == 4;
    }

    /**
     * @return the first card of the lowest rank, or null for an empty list
     */
    static Card minRank(final ArrayList<Card> list) {
        Card min = null;
        for (final Card card : list) {
            // The strict less-than keeps the earliest card among equal ranks, so the result
            // depends on list order.
            if (min == null || card.getRankIndex() < min.getRankIndex())
                min = card;
        }
        return min;
    }

    /**
     * Card points, the marriage bonus (40, 60, 80, 100 for spades to hearts) of each K and Q pair
     * and 200 for four aces, each when asked.
     */
    static int getSummaPoints(final ArrayList<Card> list, final boolean points, final boolean marriages,
                              final boolean aceMarriage) {
        int summa = 0;
        for (final Card card : list) {
            // Each flag works on its own: with points false only the bonuses are summed, as
            // autoCalcCurrentGamer asks.
            if (points)
                summa += card.getPoints();
        }
        for (int suit = 0; suit < 4; suit++) {
            // The bonus grows by 20 per suit index, e.g. suit 2 gives 40 + 40 = 80, and each suit
            // counts at most once.
            if (marriages && isExistsMarriage(list, suit))
                summa += 40 + 20 * suit;
        }
        if (aceMarriage && isExistsFourAces(list))
            summa += 200;
        return summa;
    }

    int getSummaPoints(final boolean points, final boolean marriages, final boolean aceMarriage) {
        return getSummaPoints(cards, points, marriages, aceMarriage);
    }

    void add(final Card card) {
        cards.add(card);
    }

    void remove(final Card card) {
        cards.remove(card);
    }

    void clear() {
        cards.clear();
    }

    Card peek(final int i) {
        return cards.get(i);
    }

    int getSize() {
        return cards.size();
    }

    boolean isEmpty() {
        return cards.isEmpty();
    }
}
