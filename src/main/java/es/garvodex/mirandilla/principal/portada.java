/*
 * Lists one page of notices fetched as JSON and lets the user share a notice's title by tapping
 * its row. onCreate works out the page number from the "pag2" extra and builds the request address
 * from it. Each onResume starts LoadComments: its background step fills mCommentList through
 * updateJSONdata, and its UI step binds that list through updateList. paginasiguiente and
 * paginaanterior relaunch the activity with a new page number and close the current one, so each
 * page is a fresh instance.
 */
package es.garvodex.mirandilla.principal;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import es.garvodex.mirandilla.informa.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class portada extends ListActivity implements AdapterView.OnItemClickListener
{
	protected TextView titulo;
	protected TextView relato;
	protected TextView cont;
	protected TextView cate;
	protected ImageView miimagen;
	
	public Bitmap bitmap;
	private Context context;
	public int pagina;

	
	private ArrayList datos;
	private ArrayList<HashMap<String, String>> mCommentList;
	private JSONArray mComments = null;

	/**
	 * Static and shared, so the most recent onCreate decides the address; onResume then starts the
	 * task that reads it.
	 */
	private static String READ_COMMENTS_URL="";
	private ProgressDialog pDialog;
	private static final String imageUrl="http://www.entrevistas.example/images/entrevistados/";
	private static final String TAG_POSTS = "posts";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_TITULO = "titulo";
	private static final String TAG_SINOPSIS = "sinopsis";

	
	public String pagina_actual;
	public String usuario_pasado;
	public String leidos;
	public String idioma_activity,busqueda_aux,orderby_aux,categoria_aux,categoria,general,numero_relatos;
	
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portada);
		ListView lv = getListView();
		lv.setEmptyView(findViewById(R.id.emptyListView));
		// The page comes in "pag2" from paginasiguiente and paginaanterior; below 1 it is page 1.
		pagina = Math.max(1, getIntent().getIntExtra("pag2", 1));
		// For example, "pag2" = 3 gives a request ending in pag=3, and an intent with no "pag2"
		// extra gives pag=1.
		READ_COMMENTS_URL = "http://www.eventos-locales.example/webservice/bandos/notificaciones.php?pag="+pagina; 

	}
	
	protected void onResume() {
		super.onResume();
		// Starts a new load on every resume, so returning to the screen fetches the page again.
		new LoadComments().execute();
	}
	
	/**
	 * Restarts this activity with the same intent plus "pag2" set to pagina + 1, then closes the
	 * current instance. The intent needs its extras: the notification gives "pag".
	 */
	public void paginasiguiente(View v) {
	    getIntent().getExtras().getInt("pag");
	    startActivity(getIntent().putExtra("pag2",pagina+1));
	    finish();
	}

	/**
	 * Works like paginasiguiente with pagina - 1. On page 1 this asks for page 0, which onCreate
	 * raises back to 1.
	 */
	public void paginaanterior(View v) {
	    getIntent().getExtras().getInt("pag");
	    startActivity(getIntent().putExtra("pag2",pagina-1));
	    finish();
	}

	/**
	 * Runs on the background thread. It replaces mCommentList with a new list and, for each
	 * element of "posts", adds a map holding its "titulo" and "sinopsis". A JSONException ends the
	 * loop: rows already added stay and later rows are dropped.
	 */
	public void updateJSONdata() {
		mCommentList = new ArrayList<HashMap<String, String>>();

		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(READ_COMMENTS_URL);

		
		try {
			mComments =json.getJSONArray(TAG_POSTS);
			
			for (int i = 0; i < mComments.length(); i++) {
				JSONObject c = mComments.getJSONObject(i);
				String titulo = c.getString(TAG_TITULO);
				String content = c.getString(TAG_SINOPSIS);
				
				HashMap<String, String> map = new HashMap<String, String>();

				map.put(TAG_TITULO, titulo);
				map.put(TAG_SINOPSIS, content);
				
				mCommentList.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds each map to one single_post_bandos row, with "titulo" going to R.id.title and
	 * "sinopsis" to R.id.descripcion. Each call replaces the previous adapter, and it must run on
	 * the UI thread, which is why it is called from onPostExecute.
	 */
	private void updateList() {
		ListAdapter adapter = new SimpleAdapter(this, mCommentList,
				R.layout.single_post_bandos, new String[] { TAG_TITULO, TAG_SINOPSIS}, new int[] {
						R.id.title, R.id.descripcion});
		
		setListAdapter(adapter);
		ListView lv = getListView();
		// This listener takes the list's clicks, so the activity's own empty onItemClick is not
		// what handles a tap.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				titulo = (TextView) findViewById(R.id.title);
				// The row's own map, from the list the adapter shows: a reload fills a new
				// mCommentList in the background.
				HashMap<String, String> fila = (HashMap<String, String>) parent.getItemAtPosition(position);
				

				// Shares the tapped row's title as plain text with an empty subject, and uses the
				// same title as the chooser caption.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				
				intent.putExtra(Intent.EXTRA_TEXT, fila.get(TAG_TITULO));
				intent.putExtra(Intent.EXTRA_SUBJECT, "");
				startActivity(Intent.createChooser(intent, fila.get(TAG_TITULO)));
			}
		});
		
	}

	public class LoadComments extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(portada.this);
			pDialog.setMessage("Cargando noticias");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			updateJSONdata();
	
			// The null result goes to onPostExecute, which ignores it.
			return null;
		} 

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The dialog closes first, then the list is rebound on the UI thread with the freshly
			// filled mCommentList.
			pDialog.dismiss();
			updateList();
		}

	}
	

	/**
	 * Opens the connection and decodes the response body into a Bitmap. Any exception is printed
	 * and returns null, and the finally block disconnects on both paths. It does network I/O, so
	 * it belongs off the UI thread.
	 */
	public Bitmap getBitmapFromURL(String src) {
		Bitmap bitmap;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(src);
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) connection.disconnect();
		}
	}
	
	/**
	 * Left empty; taps are handled by the listener set in updateList.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}	
	
	public void atras(View view) {
		finish();
	}
}
