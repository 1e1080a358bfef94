/*
 * Starts the application. It loads the rules and settings from preferences by reflection, builds a
 * skin around one generated font, and draws every card face and the back into textures. All of
 * this happens before PlayCards is created, because PlayCards reads these fields while it is
 * built. Rules and Settings are filled in place, so their field initialisers serve as defaults for
 * keys not yet stored.
 */
package vlad.games.thousand;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.Field;

/**
 * The game: reads the rules and settings from the Preferences "thousand" (key = field name),
 * builds the skin and the placeholder card art, and shows the table.
 */
public class ThousandGame extends Game {

    /**
     * The rules.
     */
    static class Rules {
        /**
         * Only this rule is on by default; the others start false.
         */
        public boolean aceMarriage = true;
        public boolean youCanSetTrumpsFromTheFirstMove;
        public boolean roundPointsOnYourOwnGame;
        public boolean youCannotPlayForeignTrumps;
        public boolean playersShouldTakeMoreThan1000ToWin;
    }

    /**
     * The settings.
     */
    static class Settings {
        public boolean isUnavailCards;
        public boolean isUnavailCardsComputer;
        public boolean isInterfaceButtonsLeft = true;
        public boolean isInterfaceButtonsLeftMargin;
        public boolean isInterfaceButtonsRight;
        /**
         * Gamers passes these levels to the two computer gamers when it is built.
         */
        public Gamers.GamerLevel levelLeft = Gamers.GamerLevel.EASY;
        public Gamers.GamerLevel levelRight = Gamers.GamerLevel.HARD;
    }

    final Rules ctc = new Rules();
    final Settings stg = new Settings();

    Preferences prefs;
    Skin skin;
    /**
     * Placeholder faces by suit index * 6 + rank index, and the shirt.
     */
    final Texture[] texturePictures = new Texture[24];
    Texture textureShirt;

    @Override
    public void create() {
        prefs = Gdx.app.getPreferences("thousand");
        // Both reads must come before the screen is set, because Gamers takes its levels from stg
        // while PlayCards is being built.
        read(ctc);
        read(stg);

        final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.classpath("DejaVuSans.ttf"));
        final FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 50;
        // The suit symbols are added so that labels written with this font can show them.
        parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + PlayCards.SUIT_SYMBOLS;
        final BitmapFont font = generator.generateFont(parameter);
        // A single 60% opaque black pixel, stretched to form the background of every label and
        // button.
        final Pixmap back = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        back.setColor(0f, 0f, 0f, 0.6f);
        back.fill();
        skin = new Skin();
        skin.add("default-font", font);
        skin.add("message_back", new Texture(back));
        final Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
        labelStyle.background = skin.getDrawable("message_back");
        skin.add("default", labelStyle);
        final TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(
                skin.getDrawable("message_back"), null, null, font);
        buttonStyle.disabledFontColor = Color.GRAY;
        skin.add("default", buttonStyle);
        back.dispose();

        // Rank text shown on the faces, in RANKS order, with 10 where RANKS has T.
        final String[] ranks = {"9", "J", "Q", "K", "10", "A"};
        for (int i = 0; i < texturePictures.length; i++) {
            final Pixmap face = pixmap(Color.WHITE);
            // Suit indexes 2 and 3, which are D and H in SUITS, are drawn red.
            final Color color = i / 6 >= 2 ? Color.RED : Color.BLACK;
            final char suit = PlayCards.SUIT_SYMBOLS.charAt(i / 6);
            // Draws a small rank and suit in the top-left corner, then one large suit centred
            // lower on the card.
            drawText(face, generator, ranks[i % 6] + suit, 20, false, 4, color);
            drawText(face, generator, String.valueOf(suit), 44, true, 34, color);
            texturePictures[i] = new Texture(face);
            face.dispose();
        }
        final Pixmap shirt = pixmap(Color.NAVY);
        textureShirt = new Texture(shirt);
        shirt.dispose();
        // The generator is disposed only after every face is drawn, because drawText uses it.
        generator.dispose();

        setScreen(new PlayCards(this));
    }

    /**
     * Every card image is 60 by 90, filled with the given colour and edged with a dark grey
     * one-pixel border.
     */
    private static Pixmap pixmap(final Color color) {
        final Pixmap pixmap = new Pixmap((int) PlayCards.CARD_WIDTH, (int) PlayCards.CARD_HEIGHT, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        pixmap.setColor(Color.DARK_GRAY);
        pixmap.drawRectangle(0, 0, pixmap.getWidth(), pixmap.getHeight());
        return pixmap;
    }

    private static void drawText(final Pixmap pixmap, final FreeTypeFontGenerator generator, final String text,
                                 final int size, final boolean isCentred, final int y, final Color color) {
        // Without centring, glyphs run left to right from x 4 with a one-pixel gap; each glyph
        // pixmap is disposed once it has been copied.
        int x = 4;
        for (final char c : text.toCharArray()) {
            final Pixmap glyph = generator.generateGlyphAndBitmap(c, size, false).bitmap
                    .getPixmap(Pixmap.Format.RGBA8888, color, 1f);
            pixmap.drawPixmap(glyph, isCentred ? (pixmap.getWidth() - glyph.getWidth()) / 2 : x, y);
            x += glyph.getWidth() + 1;
            glyph.dispose();
        }
    }

    /**
     * Each public field from the preference of its name, its current value the default.
     */
    private void read(final Object values) {
        // getFields lists the public fields. Booleans use getBoolean with the current value as the
        // default, and any other field is taken as a GamerLevel whose stored name is parsed by
        // valueOf.
        try {
            for (final Field field : values.getClass().getFields()) {
                if (field.getType() == boolean.class)
                    field.setBoolean(values, prefs.getBoolean(field.getName(), field.getBoolean(values)));
                else
                    field.set(values, Gamers.GamerLevel.valueOf(prefs.getString(field.getName(), field.get(values).toString())));
            }
        } catch (IllegalAccessException e) {
            // A reflection access failure is turned into an unchecked libGDX exception.
            throw new GdxRuntimeException(e);
        }
    }
}
