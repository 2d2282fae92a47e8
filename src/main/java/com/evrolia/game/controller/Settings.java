/*
 * Preference screen built from R.xml.settings and shown fullscreen. It attaches click handlers to
 * the fb, ps and Version entries, sets the SON sound entry's icon from its checked state and hands
 * changes to a listener, and shows the current theme's name and icon on the THEME entry. Tapping
 * THEME goes through ThemeClickListener, with a dialog listing ThemeManager.themes through
 * ThemeListAdapter. Back starts Main with the activities above it cleared.
 */
package com.evrolia.game.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.SwitchPreference;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.evrolia.hezjouj.R;
import com.evrolia.hezjouj.manager.Theme;
import com.evrolia.hezjouj.manager.ThemeManager;
import com.evrolia.hezjouj.ui.dialog.NewMatchDialog;

@SuppressWarnings("deprecation")
public class Settings extends PreferenceActivity {
	
	private ThemeManager themeManager ;
	Preference themePreference ;
	
	NewMatchDialog themeDialog ;

	
	/**
	 * Called before super.onCreate, since window features must be requested before any content
	 * exists.
	 */
	public static void makeFullscreen(Activity context) {
		
		context.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Returns this activity, used wherever a Context is needed.
	 */
	public Context getActivityContext()
	{
		return this ;
	}

	public void setPreferenceIcon(Preference preference , int iconID)
	{
		// Preference.setIcon needs API 11, so on older devices the entry is left without an icon.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			preference.setIcon(iconID);
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getActivityContext(), Main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Settings.makeFullscreen(this);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settings);
		
		findPreference("fb").setOnPreferenceClickListener(new FbPreferenceClickListener(this));
	    findPreference("ps").setOnPreferenceClickListener(new PsPreferenceClickListener(this));
	    
	    //Sound
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			SwitchPreference preference = (SwitchPreference) findPreference("SON");
			preference.setIcon(preference.isChecked()?R.drawable.ic_action_volume_on:R.drawable.ic_action_volume_muted);
	    	preference.setOnPreferenceChangeListener(new SoundSwitchChangeListener(this,preference));
		}else
		{
			CheckBoxPreference preference = (CheckBoxPreference) findPreference("SON");
			// This branch can run below API 11, so the icon goes through setPreferenceIcon instead
			// of setIcon.
			setPreferenceIcon(preference,preference.isChecked()?R.drawable.ic_action_volume_on:R.drawable.ic_action_volume_muted);
			preference.setOnPreferenceChangeListener(new VolumeCheckChangeListener(this,preference));
		}
	    
	    findPreference("Version").setOnPreferenceClickListener(new GuidedTourClickListener(this));
	    
	    
    	//Theme
    	themePreference = findPreference("THEME") ;
    	
    	themeManager=ThemeManager.getInstance(getActivityContext());
    	Theme theme = themeManager.getTheme(getActivityContext());
    	
    	// nameRes and iconRes are resource ids for the theme currently selected.
    	themePreference.setSummary(theme.nameRes);
		setPreferenceIcon(themePreference,theme.iconRes);
		
    	// The theme dialog is built once here, with its list and cancel listener, and then reused.
    	themeDialog = new NewMatchDialog(getActivityContext()) ;
    	themeDialog.setContentView(R.layout.dialog_simple_list_theme);
    	
    	themeDialog.setOnCancelListener(new SettingsCancelListener(this));
    	
    	ListView listview = (ListView) themeDialog.findViewById(R.id.listView1) ;
    	listview.setAdapter(new ThemeListAdapter(this, getActivityContext(), ThemeManager.themes));

		themePreference.setOnPreferenceClickListener(new ThemeClickListener(this));
	    
	}

}
