/*
 * Shows the settings screen from R.layout.prefer and mirrors the three checkboxes
 * "notificaciones", "sonido" and "vibracion" into static fields of MainActivity as they change.
 * The sound and vibration boxes are enabled only while notifications are on. deshabilitar sets
 * this from the stored state when the screen opens, and the notificaciones listener repeats it on
 * each change. Static helpers read and write string and boolean values in the default shared
 * preferences, the store a PreferenceActivity uses unless told otherwise.
 */
package es.garvodex.mirandilla.principal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Window;

import es.garvodex.mirandilla.informa.MainActivity;
import es.garvodex.mirandilla.informa.R;

public class preferencias extends PreferenceActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.prefer);
		// Must follow addPreferencesFromResource, because the checkboxes have to exist before they
		// can be found.
		deshabilitar();

		CheckBoxPreference checkboxPref_notificaciones =
		    (CheckBoxPreference) getPreferenceManager().findPreference("notificaciones");
		checkboxPref_notificaciones.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
 
				// For a CheckBoxPreference, newValue is the new checked state as a Boolean. The
				// static field is updated here, before the preference stores the value.
				MainActivity.notificaciones=(Boolean)newValue;
				CheckBoxPreference misonido = (CheckBoxPreference) getPreferenceManager().findPreference("sonido");
		    	CheckBoxPreference mivibracion = (CheckBoxPreference) getPreferenceManager().findPreference("vibracion");
				// For example, unticking notifications greys out sound and vibration, but their
				// own checked values stay as they were.
				if((Boolean)newValue == true){ 
				   misonido.setEnabled(true); 
				   mivibracion.setEnabled(true);
				}else {
					misonido.setEnabled(false);
					mivibracion.setEnabled(false);
				}
				
				// Returning true accepts the change, so the checkbox updates and its value is
				// saved.
				return true;
			}
		});
		
		CheckBoxPreference checkboxPref_sonido =
			    (CheckBoxPreference) getPreferenceManager().findPreference("sonido");

			checkboxPref_sonido.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {

					// Mirrors the new sound setting into MainActivity.sonido; returning true lets
					// it be saved.
					MainActivity.sonido=(Boolean)newValue;
					return true;
				}
			});
	
		
		CheckBoxPreference checkboxPref_vibracion =
			    (CheckBoxPreference) getPreferenceManager().findPreference("vibracion");

			checkboxPref_vibracion.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {

					// Mirrors the new vibration setting into MainActivity.vibracion; returning
					// true lets it be saved.
					MainActivity.vibracion=(Boolean)newValue;
					return true;
				}
			});
		

    	
	}
	
	/**
	 * Reads the saved checked state of notificaciones and enables or disables the sound and
	 * vibration boxes to match, so the screen opens consistent with the stored choice.
	 */
	public void deshabilitar(){
	    CheckBoxPreference misnotificaciones = (CheckBoxPreference) getPreferenceManager().findPreference("notificaciones");
	    CheckBoxPreference misonido = (CheckBoxPreference) getPreferenceManager().findPreference("sonido");
    	CheckBoxPreference mivibracion = (CheckBoxPreference) getPreferenceManager().findPreference("vibracion");
		



		if(misnotificaciones.isChecked()){ 
		   misonido.setEnabled(true); 
		   mivibracion.setEnabled(true);
		}else {
			misonido.setEnabled(false);
			mivibracion.setEnabled(false);
		}
		
	}

	/**
	 * Returns the string stored under key, or an empty string when the key is absent. A non-string
	 * value under that key makes getString throw ClassCastException.
	 */
	public static String Read(Context context, String key) {
		SharedPreferences settings = PreferenceManager
		.getDefaultSharedPreferences(context);
		String value = settings.getString(key, "");
		return value;
	}

		/**
		 * commit() writes synchronously and blocks until the value is saved.
		 */
		public static void Write(Context context, String key, String value) {
		SharedPreferences settings = PreferenceManager
		.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit(); // Guardar
	}

	/**
	 * Returns the boolean under key, or defaultValue when the key is absent.
	 */
	public static boolean ReadBoolean(Context context, String key,boolean defaultValue) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getBoolean(key, defaultValue);
	}

	/**
	 * Stores the boolean through the same default preferences that the checkboxes use, so a key
	 * such as "sonido" here changes that checkbox's saved state.
	 */
	public static void WriteBoolean(Context context, String key, boolean value) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit(); // Guardar
	}
}
