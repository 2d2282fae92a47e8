/*
 * Builds one shared 40-card list on the first getInstance and draws from it at random. Drawn cards
 * are tracked by their index into that list rather than by Card object. Each card's images come
 * from drawable names built from size, suit and rank, and its effect comes from configured rank
 * numbers. drawCard, markDrawn and restoreCards add and remove indices, while hasCards and
 * remainingCount compare the drawn count with 40.
 */
package com.evrolia.hezjouj.card;

import android.content.Context;
import android.util.Log;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.util.Prefs;

import java.util.ArrayList;
import java.util.List;

public class Deck {

    private static final String TAG = Deck.class.getSimpleName();
    private static Deck instance;
    /**
     * Static and filled once by loadCards; every index in drawnIndices points into it, so
     * positions must stay stable.
     */
    private static List<Card> cards = new ArrayList<>();
    private List<Integer> drawnIndices = new ArrayList<>();
    private List<Integer> discardedIndices = new ArrayList<>();

    private Deck() {
    }

    private static int getCardImageId(final Context context, int number, String size, Suit suit) {
        // For example, size "m", Oros and rank 12 give "m_oros_12".
        String name = size + "_" + suit.name().toLowerCase() + "_" + number;

        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());

        // getIdentifier returns 0 when no drawable has that name, so the card back image is used
        // instead.
        if (resId == 0) {
            resId = R.drawable.s_back;
        }

        return resId;
    }

    private static Effect getEffect(Context context, int number) {
        Effect effect = Effect.NONE;

        int effect_rest_card_number = Prefs.getInt2(context, "EFFECT_REST", (context.getResources().getInteger(R.integer.effect_rest_card_number)));
        int effect_take2_card_number = Prefs.getInt2(context, "EFFECT_TAKE2", (context.getResources().getInteger(R.integer.effect_take2_card_number)));
        int effect_judge_card_number = Prefs.getInt2(context, "EFFECT_JUDGE", (context.getResources().getInteger(R.integer.effect_judge_card_number)));


        // Checks run in the order REST, TAKE2, JUDGE, so if two settings name the same rank the
        // earlier effect wins; any other rank gets NONE.
        if (number == effect_rest_card_number)
            effect = Effect.REST;
        else if (number == effect_take2_card_number)
            effect = Effect.TAKE2;
        else if (number == effect_judge_card_number)
            effect = Effect.JUDGE;


        return effect;
    }

    public static Deck getInstance(Context context) {
        if (instance == null) {
            // Cards load before the instance exists, so the list is complete the first time any
            // caller gets the deck.
            loadCards(context);
            instance = new Deck();
        }
        return instance;
    }

    private static void loadCards(Context context) {
        for (Suit suit : Suit.values()) {

            // Jumping from rank 7 to 9 makes the increment resume at 10, so each suit yields ten
            // cards and the four suits 40, the count hasCards checks.
            for (int rank = 1; rank <= 12; rank++) {

                Card card = new Card();
                card.rank = rank;
                card.suit = suit;
                card.smallImageRes = getCardImageId(context, rank, "s", suit);
                card.mediumImageRes = getCardImageId(context, rank, "m", suit);
                card.effect = getEffect(context, rank);
                cards.add(card);

                // ranks 8 and 9 are skipped
                if (rank == 7)
                    rank = 9;
            }
        }
    }

    public Card getCard(int rank, Suit suit) {

        // When no card matches, this blank Card is returned with rank 0 and a null suit instead of
        // null.
        Card card = new Card();

        for (Card tmp_card : cards) {
            if (tmp_card.rank == rank && tmp_card.suit == suit) {
                card = tmp_card;
                break;
            }
        }
        Log.v(TAG, "Deck get card " + card.rank + "-" + card.suit);
        return card;
    }

    public Card drawCard(Context context, Effect... effectGroup) {
        Card card = null;


        if (hasCards()) {
            card = new Card();
            boolean card_selected = false;

            do {
                // Picks an index from 0 to 39; an index already drawn, or a card whose effect is
                // in effectGroup, is rejected and the loop tries again, so rejected effect cards
                // stay available for later draws.
                int index = (int) (Math.random() * (cards.size()));

                if (!drawnIndices.contains(new Integer(index))) {

                    card = cards.get(index);
                    boolean card_effect_ok = true;

                    for (Effect effect : effectGroup) {
                        if (card.effect == effect) {
                            card_effect_ok = false;
                            break;
                        }
                    }

                    if (card_effect_ok) {
                        drawnIndices.add(index);
                        card_selected = true;
                    }
                }
            } while (!card_selected);
        }

        return card;
    }

    public void reset() {
        drawnIndices = new ArrayList<Integer>();
        discardedIndices = new ArrayList<Integer>();
    }

    public void markDrawn(Card card) {
        // Matching uses Card.equals on rank and suit, so a separate copy with the same values
        // marks the shared card.
        if (cards.contains(card) && !drawnIndices.contains(cards.indexOf(card))) {

            drawnIndices.add(cards.indexOf(card));
        }
    }

    public void restoreCards(List<Card> cards) {
        List<Integer> idfs = null;
        if (cards != null) {
            idfs = new ArrayList<Integer>();
            for (Card card : cards) {
                // indexOf gives -1 for a card not in the deck, which removes nothing; every listed
                // deck card becomes drawable again.
                idfs.add(Deck.cards.indexOf(card));
            }
            drawnIndices.removeAll(idfs);
        }
    }


    public boolean hasCards() {
        return drawnIndices.size() < 40;
    }

    public int remainingCount() {
        return 40 - drawnIndices.size();
    }

}
