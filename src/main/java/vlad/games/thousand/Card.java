/*
 * Represents one playing card as a scene2d actor: it keeps suit and rank characters, their numeric
 * indexes and a point value, and draws either its face region or its back region with the actor's
 * position, origin, scale and rotation. Flip animations squeeze scaleX to zero, switch the shown
 * face at the midpoint, then widen back. The texture setters also size the actor, so
 * setOriginCenter centres the pivot only after them.
 */
package vlad.games.thousand;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class Card extends Actor {

    private final char rank;
    private final char suit;
    private final int points;
    private final int suitIndex;
    private final int rankIndex;
    /**
     * Selects the face region when true and the back region when false; a new card starts showing
     * its back.
     */
    private boolean visiblePicture;

    private final TextureRegion regionShirt = new TextureRegion();
    private final TextureRegion regionPicture = new TextureRegion();

    Card(final char suit, final char rank, final int suitIndex, final int rankIndex, final int points) {
        super();
        this.suit = suit;
        this.rank = rank;
        this.points = points;
        this.suitIndex = suitIndex;
        this.rankIndex = rankIndex;
        visiblePicture = false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a);
        if (isVisible()) {
            // Both faces take the same transform and only the region differs, so a flip animated
            // through scaleX swaps faces without a jump.
            final TextureRegion region = isVisiblePicture() ? regionPicture : regionShirt;
            batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
        super.draw(batch, parentAlpha);

    }

    int getPoints() {
        return points;
    }

    int getRankIndex() {
        return rankIndex;
    }

    int getSuitIndex() {
        return suitIndex;
    }

    /**
     * Turns the card face down in two equal halves: for example, duration 0.4 gives 0.2 s to
     * shrink to zero width, an instant switch to the back, then 0.2 s to grow back.
     */
    void hidePicture(final float duration) {
        addAction(Actions.sequence(Actions.scaleTo(0f, 1f, duration / 2f, Interpolation.pow3), new Action() {

            @Override
            public boolean act(float delta) {
                setVisiblePicture(false);
                return true;
            }
        }, Actions.scaleTo(1f, 1f, duration / 2f, Interpolation.pow3)));
    }

    /**
     * Two different objects count as equal when rank index and suit index both match; null is
     * never equal.
     */
    boolean isEqual(final Card c) {
        if (c == null)
            return false;
        if (this == c)
            return true;

        return c.getRankIndex() == getRankIndex() && c.getSuitIndex() == getSuitIndex();
    }

    boolean isEqualRank(final Card c) {
        return c.getRankIndex() == getRankIndex();
    }

    /**
     * True when this card beats c: same suit and higher rank index, or this is trump and c is not.
     * With trumpIndex 3, suit 3 rank 0 beats suit 1 rank 5, while two different non-trump suits
     * give false.
     */
    boolean isHigher(final Card c, final int trumpIndex) {
        final int cardSuitIndex = c.getSuitIndex();
        final int thisSuitIndex = getSuitIndex();
        if (thisSuitIndex == cardSuitIndex)
            return getRankIndex() > c.getRankIndex();
        if (thisSuitIndex == trumpIndex && cardSuitIndex != trumpIndex)
            return true;
        return false;
    }

    boolean isVisiblePicture() {
        return visiblePicture;
    }

    /**
     * Uses the current size, so it has to follow the texture setters for flips to pivot on the
     * card's centre.
     */
    void setOriginCenter() {
        setOrigin(getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * The actor takes the texture's pixel size, and whichever setter runs last decides it; linear
     * filtering keeps the image smooth while scaled.
     */
    void setTexturePicture(final Texture texturePicture) {
        setWidth(texturePicture.getWidth());
        setHeight(texturePicture.getHeight());
        texturePicture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        regionPicture.setRegion(texturePicture);
    }

    void setTextureShirt(final Texture textureShirt) {
        setWidth(textureShirt.getWidth());
        setHeight(textureShirt.getHeight());
        textureShirt.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        regionShirt.setRegion(textureShirt);
    }

    void setVisiblePicture(final boolean picture) {
        visiblePicture = picture;
    }

    /**
     * Reveals the face briefly and turns it back: waitFromOut is 0.4 of duration and each of the
     * four scale steps takes a quarter of that, so duration 2 gives 0.2 s steps and a 0.8 s hold.
     */
    void show(final float duration) {
        final float waitFromOut = duration - 0.6f * duration;
        final float waitTime = waitFromOut / 4f;
        addAction(Actions.sequence(Actions.scaleTo(0f, 1f, waitTime, Interpolation.pow3), new Action() {
            @Override
            public boolean act(float delta) {
                toFront();
                setVisiblePicture(true);
                return true;
            }
        }, Actions.scaleTo(1f, 1f, waitTime, Interpolation.pow3), Actions.delay(waitFromOut),
                Actions.scaleTo(0f, 1f, waitTime, Interpolation.pow3), new Action() {
            @Override
            public boolean act(float delta) {
                setVisiblePicture(false);
                return true;
            }
        }, Actions.scaleTo(1f, 1f, waitTime, Interpolation.pow3)));

    }

    /**
     * Mirror of hidePicture: half the duration to close, switch to the face, half to open.
     */
    void showPicture(final float duration) {
        addAction(Actions.sequence(Actions.scaleTo(0f, 1f, duration / 2f, Interpolation.pow3), new Action() {
            @Override
            public boolean act(float delta) {
                setVisiblePicture(true);
                return true;
            }
        }, Actions.scaleTo(1f, 1f, duration / 2f, Interpolation.pow3)));

    }

    @Override
    public String toString() {
        return getName();
    }
}
