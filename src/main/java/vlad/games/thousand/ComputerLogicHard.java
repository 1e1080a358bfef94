package vlad.games.thousand;

/**
 * Hard-level bot.
 */
class ComputerLogicHard extends ComputerLogicEasy {

    ComputerLogicHard(final ComputerLogic p, final GameLogic gameLogic, final ThousandGame game) {
        super(p, gameLogic, game);
    }

    int autoCalcCurrentGamer() {
        return 0;
    }

    boolean isAllMineTricks() {
        return false;
    }
}
