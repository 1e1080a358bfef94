/*
 * Builds the whole table on one 800 by 480 stage and then hands control to GameLogic. Actors are
 * added in drawing order, cards first, so the gamers' groups, the message and totals labels and
 * the button row draw over the cards. Card clicks and button presses are forwarded to gameLogic,
 * which drives play by calling back into showControls, showTotals and showTableConfirmDistrib.
 */
package vlad.games.thousand;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

import vlad.games.vlibs.myui.GameUI;

/**
 * The table screen: the stage with the 24 cards, the gamers' labels, the table message, the
 * totals and the player's buttons.
 */
class PlayCards extends ScreenAdapter {

    static final float SCREEN_WIDTH = 800f;
    static final float SCREEN_HEIGHT = 480f;
    static final float CARD_WIDTH = 60f;
    static final float CARD_HEIGHT = 90f;
    static final float MARGINX = 10f;
    static final float MARGINY = 10f;
    static final float INTERFACE_OFFSET_XHALF = 5f;
    /**
     * One symbol per suit, in the same order as SUITS, so one suit index picks both.
     */
    static final String SUIT_SYMBOLS = "\u2660\u2663\u2666\u2665";
    /**
     * A card's name is its rank letter and suit letter, such as "QH"; points by rank index.
     */
    static final String RANKS = "9JQKTA";
    static final String SUITS = "SCDH";
    /**
     * Card points by rank index of RANKS: 30 per suit and 120 for the whole deck.
     */
    static final int[] POINTS = {0, 2, 3, 4, 10, 11};

    final Stage stage = new Stage(new FitViewport(SCREEN_WIDTH, SCREEN_HEIGHT));
    final ArrayList<Card> cards = new ArrayList<>();
    final Gamers gamers;
    final Table controls = new Table();
    final GameLogic gameLogic;

    private final Skin skin;
    private final Label lbMessage;
    private final Label lbTotals;

    PlayCards(final ThousandGame game) {
        skin = game.skin;
        final Group table = new Group();
        stage.addActor(table);
        // Card i has suit index i / 6 and rank index i % 6: i = 8 gives suit C, rank Q, 3 points
        // and the name QC, matching the order in which the game builds the textures.
        for (int i = 0; i < game.texturePictures.length; i++) {
            final char suit = SUITS.charAt(i / 6);
            final char rank = RANKS.charAt(i % 6);
            final Card card = new Card(suit, rank, i / 6, i % 6, POINTS[i % 6]);
            card.setName("" + rank + suit);
            card.setTexturePicture(game.texturePictures[i]);
            card.setTextureShirt(game.textureShirt);
            card.setOriginCenter();
            card.addListener(new ClickListener() {
                @Override
                public void clicked(final InputEvent event, final float x, final float y) {
                    // gameLogic is read when the click happens, not when the listener is made.
                    gameLogic.clickCard(card);
                }
            });
            table.addActor(card);
            cards.add(card);
        }

        gamers = new Gamers(game, skin);
        for (int i = 0; i < Gamers.COUNT; i++)
            stage.addActor(gamers.getGamer(i).getGroup());

        // The message sits just above the centre row at 240 + 45 + 10 = 295, and the totals near
        // the top at 480 - 45 + 10 = 445.
        lbMessage = label(SCREEN_HEIGHT / 2f + CARD_HEIGHT / 2f + MARGINY);
        lbTotals = label(SCREEN_HEIGHT - CARD_HEIGHT / 2f + MARGINY);
        // The button row spans the full width at y 144 and is half a card high.
        controls.setBounds(0, CARD_HEIGHT * 1.6f, SCREEN_WIDTH, CARD_HEIGHT / 2f);
        stage.addActor(controls);

        // The gamers' labels start with a two-step hide; it must end before the deal draws them.
        stage.act(0f);
        stage.act(0f);
        gameLogic = new GameLogic(game, this, gamers);
        showTotals();
        // Input is enabled last, so no click reaches a card before gameLogic is assigned.
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Rounds to the nearest multiple of 5: 57 gives 55, 58 gives 60.
     */
    static int roundPoints(final int points) {
        // Whole-number input never ties, because points / 5 always ends in .0, .2, .4, .6 or .8;
        // -58 gives -11.6, which rounds to -12, so the result is -60.
        return Math.round(points / 5f) * 5;
    }

    /**
     * Builds a hidden, centred label that starts a quarter of the screen in from the left, is half
     * the screen wide and is already added to the stage.
     */
    private Label label(final float y) {
        final Label label = new Label("", skin);
        label.setFontScale(0.35f);
        label.setAlignment(Align.center);
        label.setBounds(SCREEN_WIDTH / 4f, y, SCREEN_WIDTH / 2f, CARD_HEIGHT / 3f);
        label.setVisible(false);
        stage.addActor(label);
        return label;
    }

    /**
     * Builds a new button on every call; the handler runs on a change event, which a click on an
     * enabled button fires.
     */
    TextButton button(final String key, final Runnable handler) {
        final TextButton button = new TextButton(GameUI.getTranslate(key), skin);
        button.getLabel().setFontScale(0.4f);
        button.pad(MARGINY / 2f, MARGINX, MARGINY / 2f, MARGINX);
        button.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                handler.run();
            }
        });
        return button;
    }

    /**
     * Shows the table message (hidden when empty) and only the given buttons; null ones are
     * skipped.
     */
    void showControls(final String message, final TextButton... buttons) {
        // message must not be null, as isEmpty is called on it; clearChildren drops the previous
        // buttons, so each call replaces the whole row.
        lbMessage.setText(message);
        lbMessage.setVisible(!message.isEmpty());
        controls.clearChildren();
        for (final TextButton button : buttons) {
            if (button != null)
                controls.add(button).pad(MARGINX / 2f);
        }
    }

    void showTotals() {
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < Gamers.COUNT; i++) {
            final BaseGamer gamer = gamers.getGamer(i);
            // A trailing asterisk marks a gamer whose isCask is true, giving for example A: 0   B:
            // 880*   C: 100 once trim has removed the last spaces.
            text.append(String.format("%s: %d%s   ", gamer.getName(), gamers.totals[i], gamer.isCask() ? "*" : ""));
        }
        lbTotals.setText(text.toString().trim());
        lbTotals.setVisible(true);
    }

    /**
     * Shows the deal given up; when the player is in the deal it waits for OK (with Cancel back
     * to the final order for the player's own), else the deal is scored at once.
     */
    void showTableConfirmDistrib(final String key, final boolean isPlayer, final boolean isPlayerInDeal) {
        if (!isPlayerInDeal) {
            gameLogic.distributeDeal();
            return;
        }
        // For a computer's deal the Cancel slot is null, and showControls skips it.
        showControls(GameUI.getTranslate(key), button("strOk", gameLogic::distributeDeal),
                isPlayer ? button("strCancel", gameLogic::beginFinalOrder) : null);
    }

    @Override
    public void render(final float delta) {
        // Clears to dark green every frame, before the stage acts and draws.
        Gdx.gl.glClearColor(0f, 0.35f, 0.15f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(final int width, final int height) {
        // Keeps the 800 by 480 virtual area fitted and centred in the window.
        stage.getViewport().update(width, height, true);
    }
}
