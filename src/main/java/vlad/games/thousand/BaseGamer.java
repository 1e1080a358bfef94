/*
 * Keeps one card-game participant's per-deal state (hand, won tricks, bid, deal points, cask
 * status and a set of boolean flags) and moves its cards and message label on screen. Flags live
 * in one EnumSet that the boolean setters and getters share; getStringFlags and parseFlags turn
 * that set into a space-separated string and back. calculatePointsDeal combines trick points with
 * declared marriages, and setMessageText shows those points and the bid in a colour-marked label.
 * startAnimation lays out the hand and the trick pile for a seat position, startAnimationMyTricks
 * spreads the player's tricks, and stopAnimation drops their pending actions. Subclasses decide
 * isComputer and isPlayer, which choose the layout and label branches.
 */
package vlad.games.thousand;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;

import vlad.games.vlibs.myui.DebugGdx;
import vlad.games.vlibs.myui.GameUI;

abstract class BaseGamer {
	/**
	 * Separator for the flag string; parseFlags splits on it, so a flag name must not contain it.
	 */
	private static final String SEPARATOR_VALUE = " ";

	private static final String TAG = "__DEBUG__ " + BaseGamer.class.getSimpleName();

	/**
	 * The gamer's message label is added to this group in createLabel.
	 */
	protected DebugGdx debug = new DebugGdx(false, TAG, true);

	protected ThousandGame game;

	private final GamerCards cards;

	private final GamerTricks tricks;

	private final Skin skin;

	/**
	 * The bid this gamer made; setMessageText compares it with pointsDeal to pick a colour.
	 */
	private int pointsBidding;

	private int pointsDeal;

	/**
	 * Reset to zero each time the gamer climbs on or is thrown from the cask.
	 */
	private int numTryCask;

	private Gamers.GamerLevel gamerLevel;

	private int number;

	private String name;

	/**
	 * When false, startAnimation turns the hand face down; when true, it turns it face up.
	 */
	private boolean visiblePicture;

	private Label lbGamerMessage;

	protected Group group;

	/**
	 * Full white tint for cards that can be played; COLOR_UNSELECTED greys cards when the
	 * unavailable-cards setting is on.
	 */
	private final Color COLOR_SELECTED;

	private final Color COLOR_UNSELECTED;

	// Flags.
	private EnumSet<Flags> flags;

	private enum Flags {
		DARKDEAL, HIDDENCARDS, OWNGAME, DISTRIBUTE, CASK, PASS_BIDDING,
		DECLARED_SPADES, DECLARED_CLUBS, DECLARED_DIAMONDS, DECLARED_HEARTS, DECLARED_ACE
	}

	BaseGamer(final ThousandGame game, final Skin skin) {

		this.game = game;
		this.skin = skin;

		this.lbGamerMessage = null;
		this.group = new Group();

		cards = new GamerCards();
		tricks = new GamerTricks();

		// The flag set must exist before any flag getter or setter is called, so this runs before
		// everything else that touches flags.
		clearFlags();

		pointsBidding = 0;
		pointsDeal = 0;
		numTryCask = 0;

		gamerLevel = null;
		number = 0;
		name = "";

		visiblePicture = true;

		COLOR_SELECTED = new Color(1.f, 1.f, 1.f, 1.f);
		COLOR_UNSELECTED = new Color(0.5f, 0.5f, 0.5f, 1.f);

		// Runs last because it needs both skin and group to be set.
		createLabel();
	}

	private void createLabel() {
		final BitmapFont font = this.skin.get("default-font", BitmapFont.class);
		// Turns on colour markup so the [#RRGGBB] tags built in setMessageText are drawn as
		// colours, not printed as text.
		font.getData().markupEnabled = true;
		final LabelStyle lbStyle = new LabelStyle(font, null);
		lbStyle.background = this.skin.getDrawable("message_back");
		this.lbGamerMessage = new Label("", lbStyle);
		this.lbGamerMessage.setAlignment(Align.center);
		this.lbGamerMessage.setFontScale(0.30f);

		this.lbGamerMessage.setText("");
		this.lbGamerMessage.setDebug(false);
		// The zero-length fade and hide are queued actions, so the label becomes invisible when
		// the stage next acts, not here.
		this.lbGamerMessage.addAction(Actions.sequence(Actions.fadeOut(0),Actions.visible(false)));
		group.addActor(lbGamerMessage);
	}

	/**
	 * Empty text hides the label instead of showing an empty box; otherwise the label fades in
	 * over 0.25 s with the new text.
	 */
	private void drawMessageText(final String msg) {
		if (msg.isEmpty()) {
			this.hideMessage();
			return;
		}
		this.lbGamerMessage.addAction(Actions.sequence(Actions.visible(true),Actions.fadeIn(0.25f)));
		this.lbGamerMessage.setText(msg);
	}

	private boolean isDeclaredAceMarriage() {
		return this.flags.contains(Flags.DECLARED_ACE);
	}

	private boolean isDeclaredClubsMarriage() {
		return this.flags.contains(Flags.DECLARED_CLUBS);
	}

	private boolean isDeclaredDiamondsMarriage() {
		return this.flags.contains(Flags.DECLARED_DIAMONDS);
	}

	private boolean isDeclaredHeartsMarriage() {
		return this.flags.contains(Flags.DECLARED_HEARTS);
	}

	private boolean isDeclaredSpadesMarriage() {
		return this.flags.contains(Flags.DECLARED_SPADES);
	}

	private void setCask(final boolean cask) {
		if (cask) {
			this.flags.add(Flags.CASK);
		} else {
			this.flags.remove(Flags.CASK);
		}
	}

	/**
	 * Adds fixed marriage bonuses to the trick points: spades 40, clubs 60, diamonds 80, hearts
	 * 100, aces 200. For example, 83 trick points with clubs declared give 143. That sum goes
	 * through PlayCards.roundPoints when the gamer passed the bidding or the
	 * roundPointsOnYourOwnGame setting is on; otherwise it is stored as is.
	 */
	void calculatePointsDeal() {

		boolean isRoundHands = false;

		int _pointsDeal = this.getTricks().getSummaPoints(true, false, false);

		if (this.isDeclaredSpadesMarriage()) {
			_pointsDeal += 40;
		}
		if (this.isDeclaredClubsMarriage()) {
			_pointsDeal += 60;
		}
		if (this.isDeclaredDiamondsMarriage()) {
			_pointsDeal += 80;
		}
		if (this.isDeclaredHeartsMarriage()) {
			_pointsDeal += 100;
		}
		if (this.isDeclaredAceMarriage()) {
			_pointsDeal += 200;
		}

		if (this.isPassBidding()
				|| game.ctc.roundPointsOnYourOwnGame) {
			isRoundHands = true;
		}

		this.pointsDeal = isRoundHands ? PlayCards.roundPoints(_pointsDeal) : _pointsDeal;
	}

	/**
	 * Replaces the set rather than clearing it, so every flag, including cask and marriages, is
	 * dropped.
	 */
	void clearFlags() {
		this.flags = EnumSet.noneOf(Flags.class);
	}

	/**
	 * Entering the cask starts the try counter again from zero.
	 */
	void climbOnCask() {
		this.setCask(true);
		this.setNumTryCask(0);
	}

	// type: -1 aces, 0 spades, 1 clubs, 2 diamonds, 3 hearts
	void declareMarriage(final int type) {
		// Any type other than -1 to 3 adds no flag. Each call only adds, so several marriages can
		// be declared in one deal.
		switch (type) {
			case 1:
				this.flags.add(Flags.DECLARED_CLUBS);
				break;
			case 2:
				this.flags.add(Flags.DECLARED_DIAMONDS);
				break;
			case -1:
				this.flags.add(Flags.DECLARED_ACE);
				break;
			case 0:
				this.flags.add(Flags.DECLARED_SPADES);
				break;
			case 3:
				this.flags.add(Flags.DECLARED_HEARTS);
				break;
		}
	}

	Card getCard(final int i) {
		return this.getCards().peek(i);
	}

	GamerCards getCards() {
		return this.cards;
	}

	Gamers.GamerLevel getGamerLevel() {
		return gamerLevel;
	}

	Group getGroup() {
		return this.group;
	}

	String getName() {
		return this.name;
	}

	int getNumTryCask() {
		return this.numTryCask;
	}

	int getNumber() {
		return this.number;
	}

	int getPointsBidding() {
		return this.pointsBidding;
	}

	int getPointsDeal() {
		return this.pointsDeal;
	}

	/**
	 * EnumSet iterates in declaration order, so CASK and OWNGAME set together come out as "OWNGAME
	 * CASK", whatever order they were added in. The separator goes only between names; an empty
	 * set gives "".
	 */
	String getStringFlags() {
		final StringBuilder values = new StringBuilder();

		for (final Iterator<Flags> iterator = flags.iterator(); iterator.hasNext();) {
			final Flags flag = iterator.next();

			values.append(String.format("%s%s", flag.toString(),
					iterator.hasNext() ? SEPARATOR_VALUE : ""));
		}

		return values.toString();
	}

	Card getTrick(final int i) {
		return this.getTricks().peek(i);
	}

	GamerTricks getTricks() {
		return this.tricks;
	}

	void hideMessage() {
		// The text is cleared at once while the fade-out runs over 0.25 s.
		lbGamerMessage.addAction(Actions.sequence(Actions.fadeOut(0.25f),Actions.visible(false)));
		lbGamerMessage.setText("");
	}

	boolean isCask() {
		return this.flags.contains(Flags.CASK);
	}

	abstract boolean isComputer();

	boolean isDarkDeal() {
		return this.flags.contains(Flags.DARKDEAL);
	}

	boolean isDistribute() {
		return this.flags.contains(Flags.DISTRIBUTE);
	}

	boolean isHiddenCards() {
		return this.flags.contains(Flags.HIDDENCARDS);
	}

	boolean isOwnGame() {
		return this.flags.contains(Flags.OWNGAME);
	}

	boolean isPassBidding() {
		return this.flags.contains(Flags.PASS_BIDDING);
	}

	abstract boolean isPlayer();

	boolean isVisiblePicture() {
		return this.visiblePicture;
	}

	/**
	 * Reads the format written by getStringFlags and replaces the whole set. Empty tokens from
	 * extra spaces or an empty string are skipped, so "" gives no flags. Any other token must
	 * match a Flags name exactly, or Flags.valueOf throws IllegalArgumentException.
	 */
	void parseFlags(final String values) {
		debug.write("parseFlags(), values:\"%s\"", values);

		this.clearFlags();

		for (final String value : values.trim().split(SEPARATOR_VALUE)) {
			if (!value.trim().isEmpty()) {
				this.flags.add(Flags.valueOf(value));
			}
		}
	}

	void setDarkDeal(final boolean isDarkDeal) {
		if (isDarkDeal) {
			this.flags.add(Flags.DARKDEAL);
		} else {
			flags.remove(Flags.DARKDEAL);
		}
	}

	void setDeclaredMarriagesFalse() {
		this.flags.remove(Flags.DECLARED_SPADES);
		this.flags.remove(Flags.DECLARED_CLUBS);
		this.flags.remove(Flags.DECLARED_DIAMONDS);
		this.flags.remove(Flags.DECLARED_HEARTS);
		this.flags.remove(Flags.DECLARED_ACE);
	}

	void setDistribute(final boolean isDistribute) {
		if (isDistribute) {
			this.flags.add(Flags.DISTRIBUTE);
		} else {
			this.flags.remove(Flags.DISTRIBUTE);
		}
	}

	void setGamerLevel(final Gamers.GamerLevel level) {
		this.gamerLevel = level;
	}

	void setHiddenCards(final boolean isHiddenCards) {
		if (isHiddenCards) {
			this.flags.add(Flags.HIDDENCARDS);
		} else {
			this.flags.remove(Flags.HIDDENCARDS);
		}
	}

	/**
	 * Builds a five-line colour-marked text: name (plus the translated level for computer gamers),
	 * the bidding title, the bid or the pass text, the deal-points title and the deal points. A
	 * computer gamer needs a gamer level set, because its toString is looked up for the
	 * translation.
	 */
	void setMessageText(final GameLogic.MessageType type) {
		String gamerParam = "";
		String gamerColor;
		String pointsDealColor;
		final String textLevelGamer;

		if (this.isPassBidding()) {
			textLevelGamer = GameUI.getTranslate("strPassBidding");
			gamerColor = "7B68EE";
		} else {
			textLevelGamer = String.valueOf(this.pointsBidding);
			gamerColor = "FF4500";
		}

		// The deal-points colour marks a gamer who bid and has not yet reached the bid, for
		// example 90 deal points against a 120 bid.
		if ((this.pointsDeal < this.pointsBidding) && !this.isPassBidding()) {
			pointsDealColor = "FFD700";
		} else {
			pointsDealColor = "32CD32";
		}

		if (this.isComputer()) {
			gamerParam = " (" + GameUI.getTranslate("strGamerLevel" + this.getGamerLevel().toString()) + ")";
		}

		final String _strMessage = String.format("[#%s]%s\n[#%s]%s\n[#%s]%s\n[#%s]%s\n[#%s]%s",
				"F0F8FF", this.getName() + gamerParam,
				"3cc6e1",  GameUI.getTranslate("strOrderBidding"),
				gamerColor, textLevelGamer,
				"3cc6e1",  GameUI.getTranslate("strPointsDeal"),
				pointsDealColor, this.pointsDeal);

		// Hidden-card gamers never get a message. ONLY_COMPUTER shows it only for computer gamers,
		// FOR_ALL for everyone; in any other case the label keeps what it showed before.
		if (this.isComputer()
				&& !this.isHiddenCards()
				&& type == GameLogic.MessageType.ONLY_COMPUTER) {
			drawMessageText(_strMessage);
		} else if (type == GameLogic.MessageType.FOR_ALL
				&& !this.isHiddenCards()) {
			drawMessageText(_strMessage);
		}
	}

	void setName(final String name) {
		this.name = name;
	}

	void setNumTryCask(final int numTryCask) {
		this.numTryCask = numTryCask;
	}

	void setNumber(final int number) {
		this.number = number;
	}

	void setOwnGame(final boolean isOwnGame) {
		if (isOwnGame) {
			this.flags.add(Flags.OWNGAME);
		} else {
			this.flags.remove(Flags.OWNGAME);
		}
	}

	void setPassBidding(final boolean isPassBidding) {
		if (isPassBidding) {
			this.flags.add(Flags.PASS_BIDDING);
		} else {
			this.flags.remove(Flags.PASS_BIDDING);
		}
	}

	void setPointsBidding(final int pointsBidding) {
		this.pointsBidding = pointsBidding;
	}

	void setPointsDeal(final int pointsDeal) {
		this.pointsDeal = pointsDeal;
	}

	void setVisiblePicture(boolean visiblePicture) {
		this.visiblePicture = visiblePicture;
	}

	/**
	 * Position 0 uses the bottom row; the other positions split the upper area in two columns. The
	 * hand is centred in its column, or squeezed when too wide, and moved there with pow3 easing.
	 * The trick pile then moves to one point face down and turned -90 degrees, and the message
	 * label is placed beside the hand. Positions other than 0, 1 and 2 get cards and tricks moved
	 * but leave the label where it was.
	 */
	void startAnimation(final float duration,
						final int positionGamer,
						final boolean isSelected,
						final boolean isRotate,
						boolean isRight) {

		final int _size = getCards().getSize();
		final int _sizeTricks = getTricks().getSize();

		final float _centerY = (PlayCards.SCREEN_HEIGHT - PlayCards.CARD_HEIGHT) / 2f;
		float dealDist1X = PlayCards.MARGINX + PlayCards.CARD_WIDTH + PlayCards.INTERFACE_OFFSET_XHALF;
		final float maxWidth;
		final float dealDist0Y;

		if (positionGamer == 0) {
			maxWidth = PlayCards.SCREEN_WIDTH - PlayCards.MARGINX * 4f - PlayCards.CARD_WIDTH;
			dealDist0Y = (_centerY - PlayCards.CARD_HEIGHT) / 2f;
		} else {
			// Computer gamers share the upper half of the screen
			maxWidth = (PlayCards.SCREEN_WIDTH - PlayCards.MARGINX * 6f - PlayCards.CARD_WIDTH) / 2f;
			final float _index = positionGamer - 1;
			// Position 1 starts at the base x, and position 2 is shifted right by one column width
			// plus two side margins.
			dealDist1X = dealDist1X + _index * maxWidth + _index * 2f * PlayCards.MARGINX;
			dealDist0Y = PlayCards.CARD_HEIGHT + _centerY
					+ (PlayCards.SCREEN_HEIGHT - (_centerY + PlayCards.CARD_HEIGHT) - PlayCards.CARD_HEIGHT) / 2f;
		}

		float betDist = PlayCards.CARD_WIDTH * 0.005f;
		final float betBigDist = PlayCards.CARD_WIDTH * 0.1f;
		float bigDistWidth = 0;
		int suitChanges = 0;
		float timeDelay = 0;
		float trickX;
		float trickY;

		if (isPlayer()) {
			// Only the player's hand gets wider gaps at suit boundaries, and the count assumes the
			// hand is grouped by suit. suitChanges is the number of boundaries, and those gaps keep
			// their width when the row is squeezed.
			for (int i = 1; i < _size; i++) {
				if (this.getCard(i).getSuitIndex()
						!= this.getCard(i - 1).getSuitIndex()) {
					bigDistWidth += betBigDist;
					suitChanges++;
				}
			}
		}

		// For example, three cards of two suits take 3 card widths, 2 small gaps and 1 suit gap.
		final float dealWidth = PlayCards.CARD_WIDTH * _size + (_size - 1) * betDist + bigDistWidth;
		final float _offsetX;

		if (dealWidth > maxWidth) {
			// Cards don't fit: shrink the gaps between cards of the same suit
			betDist = (maxWidth - PlayCards.CARD_WIDTH * _size - PlayCards.MARGINX - bigDistWidth) / (_size - 1 - suitChanges);
			_offsetX = 0;
		} else {
			_offsetX = (maxWidth - dealWidth) / 2f;
		}

		float dealDist0X = _offsetX + dealDist1X;

		// Without rotation, card i arrives after (i + 1) * duration / size, so with duration 1 and
		// 4 cards the times are 0.25, 0.5, 0.75 and 1. With rotation, every card takes the full
		// duration.
		final float _delay = duration / _size;

		for (int i = 0; i < _size; i++) {
			if (isRotate) {
				timeDelay = duration;
			} else {
				timeDelay += _delay;
			}

			if (isSelected) {
				// Bringing the group to front keeps a selected gamer's cards above the other
				// gamers' cards.
				getGroup().toFront();
				this.getCard(i).addAction(Actions.color(COLOR_SELECTED, GameLogic.MOVE_SHOW_PICTURE, Interpolation.pow3));
			} else {
				if ((this.isPlayer() ? game.stg.isUnavailCards : game.stg.isUnavailCardsComputer)) {
					this.getCard(i).addAction(Actions.color(COLOR_UNSELECTED, GameLogic.MOVE_SHOW_PICTURE, Interpolation.pow3));
				} else {
					this.getCard(i).addAction(Actions.color(COLOR_SELECTED, GameLogic.MOVE_SHOW_PICTURE, Interpolation.pow3));
				}
			}

			// Z order follows hand order, so later cards are drawn over earlier ones when gaps are
			// negative.
			this.getCard(i).setZIndex(i);

			if (!this.getCard(i).isVisible()) {
				this.getCard(i).setVisible(true);
			}

			if (this.getCard(i).getRotation() != 0) {
				this.getCard(i).addAction(Actions.rotateTo(0, GameLogic.MOVE_SHOW_PICTURE, Interpolation.pow3));
			}

			if (!visiblePicture
					&& this.getCard(i).isVisiblePicture()) {
				this.getCard(i).hidePicture(GameLogic.MOVE_SHOW_PICTURE);
			}

			if (visiblePicture
					&& !this.getCard(i).isVisiblePicture()) {
				this.getCard(i).showPicture(GameLogic.MOVE_SHOW_PICTURE);
			}

			this.getCard(i).addAction(Actions.moveTo(
					dealDist0X, dealDist0Y, timeDelay, Interpolation.pow3));

			// The step after each card matches the width sum above: a suit gap where the next card
			// changes suit, else the normal or squeezed gap.
			if (isPlayer()
					&& i < _size - 1
					&& this.getCard(i).getSuitIndex()
						!= this.getCard(i + 1).getSuitIndex()) {
				dealDist0X += PlayCards.CARD_WIDTH + betBigDist;
			} else {
				dealDist0X += PlayCards.CARD_WIDTH + betDist;
			}
		}

		// Every trick goes to the same point, horizontally centred in the gamer's column, so
		// tricks form one pile.
		trickX = dealDist1X + maxWidth * 0.5f - PlayCards.CARD_WIDTH * 0.5f;

		// When isRight is true the pile stays on screen near the gamer's edge; otherwise it is
		// moved past the bottom edge (position 0) or the top edge (the others).
		if (isRight) {
			if (positionGamer == 0) {
				trickY = PlayCards.CARD_HEIGHT * 0.5f;
			} else {
				trickY = PlayCards.SCREEN_HEIGHT - PlayCards.CARD_HEIGHT * 1.5f;
			}
		} else {
			if (positionGamer == 0) {
				trickY = -1.1f * PlayCards.CARD_HEIGHT;
			} else {
				trickY = PlayCards.SCREEN_HEIGHT + PlayCards.CARD_HEIGHT * 1.1f;
			}

		}

		final float _delayTricks = duration / _sizeTricks;

		for (int i = 0; i < _sizeTricks; i++) {
			if (isRight) {
				// The staggered delay continues from the last card's time, so tricks move after
				// the hand. When isRight is false, all tricks take the full duration.
				timeDelay += _delayTricks;
			} else {
				timeDelay = duration;
			}

			this.getTrick(i).setZIndex(i);

			if (!this.getTrick(i).isVisible()) {
				this.getTrick(i).setVisible(true);
			}

			if (this.getTrick(i).isVisiblePicture()) {
				this.getTrick(i).hidePicture(GameLogic.MOVE_SHOW_PICTURE);
			}

			this.getTrick(i).addAction(Actions.parallel(Actions.moveTo(
							trickX, trickY, timeDelay, Interpolation.pow3),
					Actions.rotateTo(-90, timeDelay, Interpolation.pow3)));
		}

		this.lbGamerMessage.toFront();

		// These defaults match the isInterfaceButtonsLeft branch and stay in use when no
		// button-placement setting is on.
		float _marginLabel = PlayCards.MARGINX * 4;
		float _marginLabelPlayer = PlayCards.MARGINX * 2;

		if (game.stg.isInterfaceButtonsLeft) {
			_marginLabel = PlayCards.MARGINX * 4;
			_marginLabelPlayer = PlayCards.MARGINX * 2;
		} else if (game.stg.isInterfaceButtonsLeftMargin) {
			_marginLabel = PlayCards.MARGINX * 1;
			_marginLabelPlayer = PlayCards.MARGINX * 2;
		} else if (game.stg.isInterfaceButtonsRight) {
			_marginLabel = PlayCards.MARGINX * 2;
			_marginLabelPlayer = PlayCards.MARGINX * 1;
		}

		switch (positionGamer) {
			case 0: // YOU gamer
				if (isPlayer()) {
					if (game.stg.isInterfaceButtonsRight) {
						// With buttons on the right, the player's label sits at the right end of
						// the hand; otherwise it fills the space left of the hand.
						this.lbGamerMessage.setBounds(dealDist1X + maxWidth - PlayCards.MARGINX * 1.5f,
								dealDist0Y,
								PlayCards.CARD_WIDTH,
								PlayCards.CARD_HEIGHT + dealDist0Y - PlayCards.MARGINY * 2);
					} else {
						this.lbGamerMessage.setBounds(_marginLabelPlayer,
								dealDist0Y,
								dealDist1X - PlayCards.MARGINX * 2,
								PlayCards.CARD_HEIGHT + dealDist0Y - PlayCards.MARGINY * 2);
					}
				} else {
					this.lbGamerMessage.setBounds(dealDist1X - _marginLabel,
							dealDist0Y + PlayCards.CARD_HEIGHT * 0.2f,
							maxWidth / 2,
							PlayCards.CARD_HEIGHT * 1);
				}
				break;

			case 1: // LEFT gamer
				this.lbGamerMessage.setBounds(dealDist1X - _marginLabel,
					dealDist0Y + PlayCards.CARD_HEIGHT * 0.2f,
					maxWidth / 2,
					PlayCards.CARD_HEIGHT * 1);
				break;

			case 2: // RIGHT gamer
				final float _halfWidth = maxWidth / 2;

				this.lbGamerMessage.setBounds(dealDist1X + _halfWidth + _marginLabel - PlayCards.MARGINX * 1.7f,
					dealDist0Y + PlayCards.CARD_HEIGHT * 0.2f,
					_halfWidth,
					PlayCards.CARD_HEIGHT * 1);
				break;
		}
	}

	/**
	 * Only a player-type gamer moves its tricks; for others nothing changes. Cards start at (0,
	 * 0), each turns upright and face up, and arrives a further duration / size later than the one
	 * before.
	 */
	void startAnimationMyTricks(final float duration,
								final boolean isSelected) {

		float timeDelay = 0;
		float dealDist0Y = 0;
		float dealDist0X = 0;

		if (this.isPlayer()) {
			final ArrayList<Card> sorted_cards;

			if (isSelected) {
				// The copy is what gets sorted, not the tricks list, so the trick order is kept
				// for the unselected layout.
				sorted_cards = new ArrayList<>(getTricks().cards);
				BaseCardsSet.sort(sorted_cards);
			} else {
				sorted_cards = getTricks().cards;
			}

			final int size = sorted_cards.size();
			final float betDist = PlayCards.CARD_WIDTH * 0.1f;
			final float sml_delay = duration / size;

			for (int i = 0; i < size; i++) {
				timeDelay += sml_delay;

				sorted_cards.get(i).setZIndex(i);

				if (!sorted_cards.get(i).isVisible()) {
					sorted_cards.get(i).setVisible(true);
				}

				if (!sorted_cards.get(i).isVisiblePicture()) {
					sorted_cards.get(i).showPicture(GameLogic.MOVE_SHOW_PICTURE);
				}

				sorted_cards.get(i).addAction(Actions.parallel(
						Actions.moveTo(dealDist0X, dealDist0Y, timeDelay, Interpolation.pow3),
						Actions.rotateTo(0, timeDelay, Interpolation.pow3)));

				// Tricks are laid out in groups of three cards
				if (isSelected
						|| ((i + 1) % Gamers.COUNT != 0)) {
					dealDist0X += PlayCards.CARD_WIDTH * 0.5f;
				} else {
					dealDist0X += PlayCards.CARD_WIDTH + betDist;
				}
			}
		}
	}

	/**
	 * Dropping the pending actions leaves each card wherever its running move had got to.
	 */
	void stopAnimation() {
		for (int i = 0; i < this.getCards().getSize(); i++) {
			this.getCard(i).getActions().clear();
		}

		for (int i = 0; i < this.getTricks().getSize(); i++) {
			this.getTrick(i).getActions().clear();
		}
	}

	/**
	 * Leaving the cask also resets the try counter to zero.
	 */
	void throwFromCask() {
		this.setCask(false);
		this.setNumTryCask(0);
	}
}
