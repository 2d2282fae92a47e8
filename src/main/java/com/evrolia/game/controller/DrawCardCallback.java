package com.evrolia.game.controller;

import com.evrolia.hezjouj.c.model.LabeledItem;
import com.evrolia.hezjouj.c.model.ScoredItem;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.ui.view.PagerListener;

class DrawCardCallback implements PagerListener {
    final DrawCardClickListener parent;

    DrawCardCallback(DrawCardClickListener pParent) {
        parent = pParent;
    }

    @Override
    public void onTextSelected(LabeledItem item) {
        parent.controller.soundManager.play(parent.controller.getActivity(), SoundManager.buttonSoundId);
        parent.controller.infoView.show(item.getSubtitle());
        parent.controller.infoView.clear();
        parent.controller.onItemSelected(item.getTitle());
    }

    @Override
    public void onEmojiSelected(ScoredItem item) {
        parent.controller.soundManager.play(parent.controller.getActivity(), SoundManager.buttonSoundId);
        parent.controller.infoView.show(item.getScore());
        parent.controller.infoView.clear();
        parent.controller.onItemSelected(item.getCaption());
    }
}
