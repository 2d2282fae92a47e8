/*
 * Keeps a grid cell's icon view so a recycled cell skips the lookup.
 */
package com.evrolia.hezjouj.ui.view.chat;

import android.widget.ImageView;

class ChatItemViewHolder {
	ImageView icon;
}
