/*
 * Builds the chat panel's pages on demand: a message list, a sticker grid and an emoji grid. Each
 * page is filled from the shared data store and wired to a click listener that holds this adapter.
 * Those listeners read the listener and panel fields directly, so a tap dismisses the panel and is
 * passed on only after setListener has supplied a callback. The page count still comes from the
 * icon array, so every index from two up yields another emoji page.
 */
package com.evrolia.hezjouj.ui.view.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.manager.DataStore;
import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.ScoredItem;
import com.evrolia.hezjouj.ui.view.ChatPagerView;

import java.util.List;

@SuppressLint("InflateParams")
public class ChatPagerAdapter extends BaseChatPagerAdapter {
	/**
	 * This field is static, so all instances share it, and each new adapter replaces it with the
	 * store it opens.
	 */
	private static DataStore dataStore;

	private ListView messageList;
    private GridView emojiGrid;
    
	OnChatItemSelectedListener listener;
    
    ChatPagerView panel;

	public ChatPagerAdapter(ChatPagerView parent, Context context, int[] icons) {
		super(context, icons);

        // The store is opened here, before any page is built, because every page builder reads its
        // items from it.
        dataStore = DataStore.getInstance(context).open(context);
		
		panel = parent;
	}

    private View createEmojiPage(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(
	        	R.layout.anchore_pager_chat_emoji, container, false);
        emojiGrid = (GridView) view.findViewById(R.id.gridView1);
        List<ScoredItem> emojis = dataStore.getEmojis();
        emojiGrid.setAdapter(new EmojiAdapter(getContext(), emojis));
        emojiGrid.setOnItemClickListener(new EmojiClickListener(this));
        view.setBackgroundResource(R.color.background_window);
        container.addView(view, 0);
        return view;
    }
	
	// Page 0 shows messages, page 1 stickers, any other page emojis
	private View createPage(ViewGroup container, int position) {
        return position == 0? createMessagePage(container):
        	position == 1? createStickerPage(container):
        		createEmojiPage(container);
	}
	
    private View createMessagePage(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(
        	R.layout.anchore_pager_chat_msg, container, false);
        messageList = (ListView) view.findViewById(R.id.listView1);
        List<LabeledItem> mails = dataStore.getMessages();
        messageList.setAdapter(new MessageAdapter(getContext(), mails));
        messageList.setOnItemClickListener(new MessageClickListener(this));
        view.setBackgroundResource(R.color.background_window);
        // The view is inserted at index 0 of the container and also returned, so the pager can key
        // the page by it.
        container.addView(view, 0);
        return view;
    }

    private View createStickerPage(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(
        	R.layout.anchore_pager_chat_emoji, container, false);
        // Sticker and emoji pages share this layout and this grid field, so the field points at
        // whichever of the two was built last.
        emojiGrid = (GridView) view.findViewById(R.id.gridView1);
        List<ScoredItem> stickers = dataStore.getStickers();
        emojiGrid.setAdapter(new EmojiAdapter(getContext(), stickers));
        emojiGrid.setOnItemClickListener(new StickerClickListener(this));
        view.setBackgroundResource(R.color.background_window);
        container.addView(view, 0);
        return view;
    }

	public void setListener(OnChatItemSelectedListener listener) {
		this.listener = listener;
	}

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }
}
