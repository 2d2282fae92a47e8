/*
 * Shows each player as a row with its name and a device icon, and reports any error raised while
 * filling a row to the controller.
 */
package com.evrolia.game.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.domain.model.DeviceType;
import com.evrolia.hezjouj.domain.model.Player;

import java.util.List;

/**
 * Model between list of players and visual list.
 */
class PlayerListAdapter extends ArrayAdapter<Player> {

	final GameBluetoothController controller;

	/**
	 * Constructor.
	 * @param controller GameBluetoothController.
	 * @param context Context.
	 * @param list Player list.
	 */
	public PlayerListAdapter(GameBluetoothController controller, Context context,
							 List list){
		// The built-in layout goes to ArrayAdapter, but getView inflates its own row layout, so
		// that built-in layout is not used for the rows shown here.
		super(context, android.R.layout.activity_list_item, list);
		this.controller = controller;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call; convertView is not used.
		View item = LayoutInflater.from(getContext()).inflate(R.layout.list_item_player, parent, false);
		TextView name = (TextView) item.findViewById(R.id.name);
		ImageView icon = (ImageView) item.findViewById(R.id.icon);
		Player player = getItem(position);

		try {
			name.setText(player.getName());
			// Only Phone and Tablet set an icon; any other device type keeps the layout's default
			// image.
			if (player.getDeviceType() == DeviceType.Phone)
				icon.setImageResource(R.drawable.phone);
			else if (player.getDeviceType() == DeviceType.Tablet)
				icon.setImageResource(R.drawable.ic_tablet);
		} catch (Exception e){
			// A failure, such as a null player, goes to the controller, and the row is still
			// returned with whatever had been set.
			controller.handleError(e);
		}

		return item;
	}
}
