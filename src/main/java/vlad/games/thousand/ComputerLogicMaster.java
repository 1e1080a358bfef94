package vlad.games.thousand;

/**
 * Master-level bot.
 */
class ComputerLogicMaster extends ComputerLogicHard {

    ComputerLogicMaster(final ComputerLogic p, final GameLogic gameLogic, final ThousandGame game) {
        super(p, gameLogic, game);
    }
}
