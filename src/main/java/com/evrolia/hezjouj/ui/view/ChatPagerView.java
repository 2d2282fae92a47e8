/*
 * Anchored popup holding a tabbed pager of chat messages and emojis. Picks made in the adapter go
 * through PagerForwarder to whatever PagerListener is set.
 */
package com.evrolia.hezjouj.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.ui.view.chat.ChatPagerAdapter;

public class ChatPagerView extends AnchoredPopup {
    PagerListener listener;
    private ViewPager pager;
    private ChatPagerAdapter adapter;
    private final int[] icons = new int[]{R.drawable.ic_chat_msg, R.drawable.ic_emoji};
    private PagerSlidingTabStrip tabs;

    public ChatPagerView(Context context) {
        this(context, R.layout.anchore_pager);
    }

    public ChatPagerView(Context context, int layout) {
        super(context, layout);
        // Set directly so the tabs and pages can take touches.
        touchable = true;
        // Turns off the float animation in favour of the window animation. above is still false
        // here, so the bottom-to-top fade is chosen.
        animated = false;
        setAnimationEnabled(true);

        pager = (ViewPager) contentView.findViewById(R.id.pager);
        adapter = new ChatPagerAdapter(this, context, icons);

        pager.setAdapter(adapter);
        // Keeps both pages, one per icon, alive off screen.
        pager.setOffscreenPageLimit(icons.length);

        tabs = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);

        tabs.setViewPager(pager);

        adapter.setListener(new PagerForwarder(this));
    }

    public void setListener(PagerListener listener) {
        this.listener = listener;
    }
}
