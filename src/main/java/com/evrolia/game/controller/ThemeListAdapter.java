/*
 * Lists the available themes in the theme dialog, each row with its name, icon and a radio button.
 * Tapping a row or changing its radio button goes through the same handler. That handler closes
 * the dialog, updates the theme preference's summary and icon, stores the theme id and restarts
 * the theme manager.
 */
package com.evrolia.game.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.manager.SoundManager;
import com.evrolia.hezjouj.manager.Theme;
import com.evrolia.hezjouj.manager.ThemeManager;
import com.evrolia.hezjouj.util.AppDialogs;
import com.evrolia.hezjouj.util.Prefs;

import java.util.List;

/**
 * Darle en la nca al boton detona el evento OnCheckedChange que hace los 
 * cambios a los themes y al shared preference y levanta el cuadro.
 * Darle en cualquier parte detona on touch para cerrar el cuadro.
 * 
 */
// ListView Adapter
class ThemeListAdapter extends ArrayAdapter<Theme>
  implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	final Settings settings;
	
	public ThemeListAdapter(Settings settings, Context context, List<Theme> objects) {
		super(context, android.R.layout.activity_list_item, objects);
		this.settings = settings;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
	    LayoutInflater inflater = LayoutInflater.from(getContext());
	    View rowView = inflater.inflate(R.layout.list_item_theme, parent, false);
	    TextView name = (TextView) rowView.findViewById(R.id.name);
	    ImageView icon = (ImageView) rowView.findViewById(R.id.icon);
	    RadioButton radioButton = (RadioButton) rowView.findViewById(R.id.radioButton1);
		Theme theme = getItem(position);
		name.setText(theme.nameRes);
		icon.setImageResource(theme.iconRes);
	    // Both the radio button and the row carry the Theme as a tag, which is how the shared
	    // handler finds it.
	    radioButton 	.setTag(theme);
	    rowView.setTag(theme);
	    int currentTheme = Prefs.getIntOrZero(getContext(), "THEME");
	    if (currentTheme == theme.id){
	    	radioButton.setChecked(true);
	    }
	    // The listener is attached after setChecked, so marking the current theme does not itself
	    // trigger a theme change.
	    radioButton.setOnCheckedChangeListener(this);
	    rowView.setOnClickListener(this);
	    return rowView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Theme theme = (Theme) buttonView.getTag();
		// A throwaway view carries the theme tag so the radio path can reuse onClick.
		View v = new View(getContext());
		v.setTag(theme);
		onClick(v);
	}

	@Override
	public void onClick(View v) {
		AppDialogs.playSound(getContext(), SoundManager.buttonSoundId);
		settings.themeDialog.dismiss();
		Theme t = (Theme)v.getTag();
		settings.themePreference.setSummary(t.nameRes);
		settings.setPreferenceIcon(settings.themePreference, t.iconRes);
		
		if (t != null){
			// Sounds are released before the new theme is stored and the theme manager restarted.
			// getInstance is then called again only for its side effect.
			SoundManager.getInstance(getContext()).release();
			
			Prefs.putInt2(getContext(), "THEME", t.id);
			ThemeManager.getInstance(getContext()).restart(getContext());
			
			SoundManager.getInstance(getContext());
		}
		
	}
	
}
