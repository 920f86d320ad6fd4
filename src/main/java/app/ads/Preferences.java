package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over SharedPreferences named after the package. Only the application context of the
 * context passed first is kept, so no activity is held.
 */
public final class Preferences {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private static Preferences instance;
	private Context context;
	private Preferences(Context context){
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences(this.context.getApplicationContext()
				.getPackageName(), Context.MODE_PRIVATE);
	}

	public static Preferences getInstance(Context context){
		if(instance == null)
			instance = new Preferences(context);

		return instance;
	}

	public void putInt(String key, int value){
		// commit writes synchronously, blocking the calling thread until the value is stored.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void putString(String key, String value){
		try{
			// The editor field is never assigned, so this throws NullPointerException and the
			// write happens in the catch block.
			editor.putString(key, value);
		}catch(Exception e){
			// Falls back to a fresh editor when no shared editor is set.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public void putLong(String key, long value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public int getInt(String key, int defValue){
		return prefs.getInt(key, defValue);
	}

	public long getLong(String key, long defValue){
		return prefs.getLong(key, defValue);
	}

	public void putBoolean(String key, boolean value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defValue){
		return prefs.getBoolean(key, defValue);
	}

}
