/*
 * Holds one process-wide chat catalogue of six text messages, four emojis and four stickers,
 * filled on the first open call. Callers get the instance, call open, then read the lists.
 * parseItem maps a received key back to its item, searching messages by title first and then
 * emojis and stickers by caption.
 */
package com.evrolia.hezjouj.manager;

import android.content.Context;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.NamedItem;
import com.evrolia.hezjouj.c.model.ScoredItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat catalogue. An item travels on the wire by its key : a message's title, an emoji's or sticker's caption.
 */
public class DataStore {

    private static DataStore instance;

    private List<LabeledItem> messages = new ArrayList<>();
    private List<ScoredItem> emojis = new ArrayList<>();
    private List<ScoredItem> stickers = new ArrayList<>();

    private DataStore() {
    }

    /**
     * The context is not used; the first call creates the instance and every later call returns
     * that same object.
     */
    public static DataStore getInstance(Context context) {
        if (instance == null) {
            instance = new DataStore();
        }
        return instance;
    }

    public DataStore open(Context context) {
        // The empty-messages check makes open repeatable: all three lists are filled together, so
        // a second call adds no duplicates.
        if (messages.isEmpty()) {
            messages.add(new LabeledItem("msg1", "Salam !"));
            messages.add(new LabeledItem("msg2", "Bravo !"));
            messages.add(new LabeledItem("msg3", "Yallah, l3eb !"));
            messages.add(new LabeledItem("msg4", "Hez jouj !"));
            messages.add(new LabeledItem("msg5", "Mabrouk !"));
            messages.add(new LabeledItem("msg6", "Choukran !"));

            emojis.add(new ScoredItem("emoji1", "emoji1", R.drawable.emoji_1));
            emojis.add(new ScoredItem("emoji2", "emoji2", R.drawable.emoji_2));
            emojis.add(new ScoredItem("emoji3", "emoji3", R.drawable.emoji_3));
            emojis.add(new ScoredItem("emoji4", "emoji4", R.drawable.emoji_4));

            stickers.add(new ScoredItem("sticker1", "sticker1", R.drawable.sticker_1));
            stickers.add(new ScoredItem("sticker2", "sticker2", R.drawable.sticker_2));
            stickers.add(new ScoredItem("sticker3", "sticker3", R.drawable.sticker_3));
            stickers.add(new ScoredItem("sticker4", "sticker4", R.drawable.sticker_4));
        }
        return this;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter the catalogue.
     */
    public List<LabeledItem> getMessages() {
        return messages;
    }

    public List<ScoredItem> getEmojis() {
        return emojis;
    }

    public List<ScoredItem> getStickers() {
        return stickers;
    }

    /** The item sent under this key, or null */
    public NamedItem parseItem(String key) {
        // Passing null works because open never reads its context; this fills the lists when
        // nobody has opened the store yet.
        open(null);
        for (LabeledItem item : messages) {
            if (item.getTitle().equals(key)) {
                return item;
            }
        }
        // Emojis come before stickers, so on a caption shared by both the emoji wins; a key
        // matching no title or caption returns null.
        List<ScoredItem> items = new ArrayList<>(emojis);
        items.addAll(stickers);
        for (ScoredItem item : items) {
            if (item.getCaption().equals(key)) {
                return item;
            }
        }
        return null;
    }
}
