/*
 * Shows the municipality's phone directory as a list. Each row shows a number and its concept, and
 * tapping a row opens the dialer with that number filled in. Every resume reloads the directory on
 * a background thread behind a progress dialog: updateJSONdata fills mCommentList off the main
 * thread, then updateList binds it in onPostExecute. The remaining public methods are click
 * handlers. Most of them open the bandos list for one section and finish this screen.
 */
package es.garvodex.mirandilla.principal;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import es.garvodex.mirandilla.informa.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class telefonos extends ListActivity implements AdapterView.OnItemClickListener {

	private ProgressDialog pDialog;
	private Context context;
	private ArrayList datos;

	private ArrayList<HashMap<String, String>> mCommentList;
	private ArrayList<HashMap<String, String>> mCommentList2;

	// This is given a value in onCreate, before the first onResume starts a load.
	private static String READ_COMMENTS_URL = "";

	private static final String TAG_POSTS = "posts";

	private static final String TAG_TELEFONO = "telefono";
	private static final String TAG_CONCEPTO = "concepto";
	
	


	private JSONArray mComments = null;

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	protected TextView titulo;
	protected TextView bando;
	public SlidingMenu menu;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telefonos);

		

		// Only the municipality code changes this URL, so every load fetches the same directory.
		READ_COMMENTS_URL = "http://www.avisos-municipales.example/webservice/telefonos.php?cod_municipio="
				+ this.getString(R.string.cod_municipio);

	}

	// onCreate end

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means the list is rebuilt each time the user returns to this
		// screen.
		new LoadComments().execute();
	}

	// This replaces mCommentList with a new list of maps keyed "telefono" and "concepto", one map
	// per object in the reply's "posts" array.
	public void updateJSONdata() {

		mCommentList = new ArrayList<HashMap<String, String>>();

		JSONParser jParser = new JSONParser();

		JSONObject json = jParser.getJSONFromUrl(READ_COMMENTS_URL);

	
		try {

			

			mComments = json.getJSONArray(TAG_POSTS);
			for (int i = 0; i < mComments.length(); i++) {
				JSONObject c = mComments.getJSONObject(i);
				String telefono = c.getString(TAG_TELEFONO);
				String concepto = c.getString(TAG_CONCEPTO);
				

				HashMap<String, String> map = new HashMap<String, String>();

				
				
				map.put(TAG_TELEFONO, telefono);
				map.put(TAG_CONCEPTO, concepto);
				

						
				
				mCommentList.add(map);

			}

		} catch (JSONException e) {
			// If a JSONException occurs, the rows parsed before it stay in the list, so a partial
			// directory is shown instead of an empty one.
			e.printStackTrace();
		}

		

	}

	// Must run on the main thread after updateJSONdata, which is why it is called from
	// onPostExecute. A click reads its row from the adapter, since a reload fills a new
	// mCommentList in the background.
	private void updateList() {

	// The maps' "telefono" values fill R.id.title and the "concepto" values fill R.id.descripcion
	// in each single_post_telefonos row.
	final ListAdapter adapter = new SimpleAdapter(this, mCommentList,
				R.layout.single_post_telefonos, new String[] { TAG_TELEFONO,
						TAG_CONCEPTO }, new int[] { R.id.title,
						R.id.descripcion });
	
	
	 setListAdapter(adapter);

	 ListView lv = getListView(); 
	 
	 
	 
	 // Each call to updateList installs a new listener, replacing the previous one.
	 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


		    @Override
			public void onItemClick(AdapterView<?> parent, final View view,
		        int position, long id) {
		
		            titulo = (TextView) findViewById(R.id.title);
		          

					HashMap<String, String> fila = (HashMap<String, String>) parent.getItemAtPosition(position);
		            
		           
					// open the dialer with the number of the tapped entry
					Intent intent = new Intent(Intent.ACTION_DIAL);

					// Uri.fromParts keeps the raw number as the scheme-specific part. ACTION_DIAL
					// only opens the dialer with the number filled in; it does not place the call.
					intent.setData(Uri.fromParts("tel", fila.get("telefono"), null));
					startActivity(intent);
		            
		  
		            }

		       });

	}

	// This returns the decoded image, or null on any exception or undecodable data. The connection
	// is closed in every case.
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
			if (connection != null) connection.disconnect();
		}
	}

	public class LoadComments extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Because the dialog is cancelable, back dismisses only the dialog; the task keeps
			// running and still calls updateList.
			pDialog = new ProgressDialog(telefonos.this);
			pDialog.setMessage("Cargando teléfonos");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// getting JSON string from URL

			updateJSONdata();
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The list is bound before the dialog is dismissed, and both steps run on the main
			// thread.
			updateList();
			pDialog.dismiss();

		}
	}

	// The list uses the anonymous listener set in updateList, so this interface method is not the
	// one attached to the list; its body is empty.
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	
	// This only finishes this screen, which returns to whatever activity is below it on the back
	// stack.
	public void atras(View view) {
		finish();
	}

	
	// Each section handler opens the bandos list with page 1, a section name and an empty
	// search, then finishes the current instance. Several names use underscore forms such as
	// "Medio_Ambiente", unlike the names in the visibility feed.
	public void todos(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		// This section value differs from the empty section that principal passes for its first
		// bandos page.
		ven.putExtra("seccion", "Todos los bandos");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();
		
	}

	public void cultura(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		ven.putExtra("seccion", "Cultura");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();

	}

	public void deporte(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		ven.putExtra("seccion", "Deporte");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();

	}

	public void urbanismo(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		ven.putExtra("seccion", "Urbanismo");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();

	}

	public void sanidad(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		ven.putExtra("seccion", "Sanidad");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();

	}

	public void medioambiente(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		ven.putExtra("seccion", "Medio_Ambiente");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();

	}

	public void serviciossociales(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		ven.putExtra("seccion", "Servicios_Sociales");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();

	}

	public void educacion(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		// The section names here have no accents ("Educacion", "Información_General" with an
		// underscore), unlike the names matched in the visibility feed.
		ven.putExtra("seccion", "Educacion");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();

	}

	public void defunciones(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		ven.putExtra("seccion", "Defunciones");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();

	}

	public void nacimientos(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		ven.putExtra("seccion", "Nacimientos");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();

	}

	public void general(View view) {
		Intent ven = new Intent(this, bandos.class);
		ven.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ven.putExtra("pag", 1);
		ven.putExtra("seccion", "Información_General");
		ven.putExtra("busqueda", "");

		startActivity(ven);
		finish();
	}

	// Unlike the section handlers, this one adds no flags and does not finish, so the phone list
	// stays on the back stack below preferences.
	public void preferencias(View view) {
		Intent ven = new Intent(this, preferencias.class);
		startActivity(ven);
	}

}
