package vlad.games.thousand;

/**
 * The cards a gamer has taken in tricks this deal.
 */
class GamerTricks extends BaseCardsSet {
}
