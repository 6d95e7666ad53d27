/*
 * Works as a launch screen with no layout of its own. onCreate builds two web-service URLs from
 * the device's ANDROID_ID, the app's version name and the municipality code. Every onResume starts
 * LoadComments on a background thread. That task reads the section-visibility feed into the static
 * flags, then posts the device id and version, then opens the bandos screen and finishes this
 * activity. The static flags are how the visibility results reach the rest of the app, so they are
 * only current after a load has run.
 */
package es.garvodex.mirandilla.principal;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import es.garvodex.mirandilla.informa.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class principal extends ListActivity {

	private ProgressDialog pDialog;

	public String android_id;
	public String seccion;
	public String seccion_titulo;
	public String seccion_titulo_dialog;
	JSONParser jsonParser = new JSONParser();
	private ArrayList<HashMap<String, String>> mCommentList;
	private ArrayList<HashMap<String, String>> mCommentList2;
	// Both URLs are static and are only given values in onCreate, so the background task must not
	// run before onCreate has finished.
	private static String READ_COMMENTS_URL = "";
	private static String POST_COMMENT_URL = "";
	private static final String TAG_POSTS = "posts";

	private static final String TAG_SECCIONES = "secciones";

	private static final String TAG_ID = "id";
	private static final String TAG_POST_ID = "post_id";
	private static final String TAG_SECCION = "seccion";
	public String usuario_pasado;
	public String semaforo;
	public String contador;

	// These public static flags can be read from any class without an instance. Every flag starts
	// as "no" except general, which starts as an empty string until the feed sets it.
	public static String general = "";
	public static String cultura = "no";
	public static String deporte = "no";
	public static String urbanismo = "no";
	public static String sanidad = "no";
	public static String medio_ambiente = "no";
	public static String servicios_sociales = "no";
	public static String educacion = "no";
	public static String nacimientos = "no";
	public static String defunciones = "no";
	public static String economia = "no";
	public static String empleo = "no";
	public static String padron = "no";

	private JSONArray mComments = null;
	private JSONArray mComments2 = null;
	public int numero_paginas;
	public int pag, pag2;
	public String busqueda;
	public String mibusqueda_aux;
	public String miseccion;
	public EditText edit_busqueda;
	public TextView pagina_t;
	public SlidingMenu menu;
	public Bitmap bitmap;

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";
	private static final String TAG_VISIBLE = "visible";


	@Override
	public void onCreate(Bundle savedInstanceState) {

		// This must come before super.onCreate and before any content is added, because a window
		// feature cannot be requested once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		android_id = Secure.getString(this.getContentResolver(),
				Secure.ANDROID_ID);
		// If the package lookup fails, versionName stays an empty string and the version parameter
		// in the URL below is sent empty.
		String versionName = "";
		try {
			versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {

			e.printStackTrace();
		}

		// The device id and version go into this URL's query string, and the same two values are
		// sent again as POST body fields by updateJSONdata_usabilidad.
		POST_COMMENT_URL = "http://www.avisos-municipales.example/webservice/usuario_existe.php?android_id="
				+ android_id
				+ "&version="
				+ versionName
				+ "&cod_municipio="
				+ this.getText(R.string.cod_municipio);

		
		
		READ_COMMENTS_URL = "http://www.avisos-municipales.example/webservice/secciones.php?cod_municipio="
				+ this.getString(R.string.cod_municipio);

		
	}

	// onCreate end

	@Override
	protected void onResume() {
		super.onResume();
		// A new task starts on every resume, including the first one after onCreate; the task
		// itself finishes this activity.
		new LoadComments().execute();
	}

	// This runs on the background thread. It fetches the sections feed and copies each entry's
	// section name and visible value into a map, and sets the matching static flag for each entry.
	public void updateJSONdata() {

		mCommentList = new ArrayList<HashMap<String, String>>();

		JSONParser jParser = new JSONParser();

		JSONObject json = jParser.getJSONFromUrl(READ_COMMENTS_URL);

		try {

			// The reply must hold a "posts" array whose objects each carry string fields
			// "secciones" and "visible".
			mComments = json.getJSONArray(TAG_POSTS);
			for (int i = 0; i < mComments.length(); i++) {
				JSONObject c = mComments.getJSONObject(i);
				String mi_seccion = c.getString(TAG_SECCIONES);
				String mi_visible = c.getString(TAG_VISIBLE);

				HashMap<String, String> map = new HashMap<String, String>();

				map.put(TAG_SECCIONES, mi_seccion);

				map.put(TAG_VISIBLE, mi_visible);

				// Each section name is paired with "si" or "no". For example, an entry
				// {"secciones":"Cultura","visible":"si"} sets cultura to "si". A name that is not
				// listed, or a visible value other than "si" or "no", leaves every flag unchanged.
				// If one section appears twice, the later entry wins.
				if (mi_seccion.equals("Info General") && mi_visible.equals("si")) {
					general="si";
				}
				if (mi_seccion.equals("Info General") && mi_visible.equals("no")) {
					general="no";
				}
				if (mi_seccion.equals("Cultura") && mi_visible.equals("si")) {
					cultura="si";
				}
				if (mi_seccion.equals("Cultura") && mi_visible.equals("no")) {
					cultura="no";
				}
				if (mi_seccion.equals("Deporte") && mi_visible.equals("si")) {
					deporte="si";
				}
				if (mi_seccion.equals("Deporte") && mi_visible.equals("no")) {
					deporte="no";
				}
				if (mi_seccion.equals("Urbanismo") && mi_visible.equals("si")) {
					urbanismo="si";
				}
				if (mi_seccion.equals("Urbanismo") && mi_visible.equals("no")) {
					urbanismo="no";
				}
				if (mi_seccion.equals("Sanidad") && mi_visible.equals("si")) {
					sanidad="si";
				}
				if (mi_seccion.equals("Sanidad") && mi_visible.equals("no")) {
					sanidad="no";
				}
				if (mi_seccion.equals("Medio Ambiente") && mi_visible.equals("si")) {
					medio_ambiente="si";
				}
				if (mi_seccion.equals("Medio Ambiente") && mi_visible.equals("no")) {
					medio_ambiente="no";
				}
				if (mi_seccion.equals("Servicios Sociales") && mi_visible.equals("si")) {
					servicios_sociales="si";
				}
				if (mi_seccion.equals("Servicios Sociales") && mi_visible.equals("no")) {
					servicios_sociales="no";
				}
				if (mi_seccion.equals("Educación") && mi_visible.equals("si")) {
					educacion="si";
				}
				if (mi_seccion.equals("Educación") && mi_visible.equals("no")) {
					educacion="no";
				}
				if (mi_seccion.equals("Nacimientos") && mi_visible.equals("si")) {
					nacimientos="si";
				}
				if (mi_seccion.equals("Nacimientos") && mi_visible.equals("no")) {
					nacimientos="no";
				}
				if (mi_seccion.equals("Defunciones") && mi_visible.equals("si")) {
					defunciones="si";
				}
				if (mi_seccion.equals("Defunciones") && mi_visible.equals("no")) {
					defunciones="no";
				}
				if (mi_seccion.equals("Economía") && mi_visible.equals("si")) {
					economia="si";
				}
				if (mi_seccion.equals("Economía") && mi_visible.equals("no")) {
					economia="no";
				}
				if (mi_seccion.equals("Empleo") && mi_visible.equals("si")) {
					empleo="si";
				}
				if (mi_seccion.equals("Empleo") && mi_visible.equals("no")) {
					empleo="no";
				}
				if (mi_seccion.equals("Padrón") && mi_visible.equals("si")) {
					padron="si";
				}
				if (mi_seccion.equals("Padrón") && mi_visible.equals("no")) {
					padron="no";
				}
				
				mCommentList.add(map);

			}

		} catch (JSONException e) {
			// A JSONException ends the loop early. Flags and rows already set from earlier entries
			// are kept.
			e.printStackTrace();
		}

	}
	
	// This also runs on the background thread, after updateJSONdata. It posts the device id and
	// version name and only logs the outcome; it changes no fields.
	public void updateJSONdata_usabilidad() throws UnsupportedEncodingException {
	
		try {

			String versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("android_id_nuevo", android_id));
			params.add(new BasicNameValuePair("version_nuevo", versionName));
		
			
			Log.d("request!", "starting");

			JSONObject json = jsonParser.makeHttpRequest(POST_COMMENT_URL,
					"POST", params);

			Log.d("Post Comment attempt", json.toString());

			// A success value of 1 is logged together with the whole reply. Any other value logs
			// the reply's message field instead.
			if (json.getInt(TAG_SUCCESS) == 1) {
				Log.d("Comment Added!", json.toString());
				
			} else {
				Log.d("Comment Failure!", json.getString(TAG_MESSAGE));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NameNotFoundException e) {

			e.printStackTrace();
		}

	}
	
	// This opens an HTTP connection to src and decodes the response body into a Bitmap. It returns
	// null on any exception, and it also returns null when BitmapFactory cannot decode the data.
	public Bitmap getBitmapFromURL(String src) {
	    HttpURLConnection connection = null;
	    try {
	      URL url = new URL(src);
	      connection = (HttpURLConnection) url
	          .openConnection();
	      connection.setDoInput(true);
	      connection.connect();
	     
	      InputStream input = connection.getInputStream();
	      Bitmap myBitmap = BitmapFactory.decodeStream(input);
	      input.close();
	      return myBitmap;
	    } catch (Exception e) {
	      e.printStackTrace();
	      return null;
	    } finally {
	      // Because this is in finally, the connection is closed on both the success path and the
	      // exception path.
	      if (connection != null) connection.disconnect();
	    }
	  }

		
	
	// This task has no dialog and no result. All of its work, including navigation, happens in
	// doInBackground.
	public class LoadComments extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// getting JSON string from URL

			updateJSONdata();
			try {
				updateJSONdata_usabilidad();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			Intent ven = new Intent(  principal.this, bandos.class);
			// NEW_TASK with CLEAR_TOP removes any activities above an existing bandos instance in
			// its task. It opens page 1 with an empty section and an empty search.
			ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ven.putExtra("pag", 1);
			ven.putExtra("seccion", "");
			ven.putExtra("busqueda", "");
			
			startActivity(ven);
			// Finishing here removes the launch screen from the back stack, so pressing back from
			// bandos does not return to it.
			finish();
			
			// Returning null means onPostExecute always receives a null result.
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			

		}
	}





}
