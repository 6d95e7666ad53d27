/*
 * Shows the municipality information text and the app version. onCreate fills the version label
 * from the package manager. Each onResume builds the request address from the string resource
 * cod_municipio and starts LoadComments, which fetches the JSON on a background thread through
 * updateJSONdata and then fills the layout on the UI thread. The two steps share lainformacion, so
 * onPostExecute shows whatever the background step left there.
 */
package es.garvodex.mirandilla.principal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

public class informacion extends Activity {
	private ProgressDialog pDialog;

	/**
	 * Static, so every instance shares it; onResume rewrites it before each task starts.
	 */
	private static String READ_COMMENTS_URL="";
	
	private static final String TAG_POSTS = "posts";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_INFORMACION= "informacion";
	
 	private ArrayList< HashMap<String,String> > mCommentList;
	private JSONArray mComments = null;
    public String bando,titulo,seccion,fecha,lainformacion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.informacion);
	    // If the package lookup fails, this stays empty and the label shows only the "Versión: "
	    // prefix.
	    String versionName="";
		try {
			 versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		TextView version = (TextView) findViewById(R.id.version);
		version.setText("Versión: "+ versionName); 

	}
	
	protected void onResume() {
		// Set before execute() because updateJSONdata reads it on the background thread.
		READ_COMMENTS_URL = "http://www.avisos-municipales.example/webservice/informacion.php?municipio="+getString(R.string.cod_municipio); 
		super.onResume();
		new LoadComments().execute();
	}

	
	/**
	 * Runs on the background thread. It fetches the JSON object, takes its "posts" array and reads
	 * "informacion" from element 0 into lainformacion and a one-entry mCommentList. An empty array
	 * or a missing key throws JSONException, which is only printed, so lainformacion keeps its
	 * earlier value.
	 */
	public void updateJSONdata() {
		mCommentList = new ArrayList<HashMap<String, String>>();

		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(READ_COMMENTS_URL);

		
		try {
			mComments =json.getJSONArray(TAG_POSTS);
			// Only the first entry is read
			for (int i = 0; i < 1; i++) {
				JSONObject c = mComments.getJSONObject(i);
				String informacion = c.getString(TAG_INFORMACION);
				
				HashMap<String, String> map = new HashMap<String, String>();

				map.put(TAG_INFORMACION, informacion);
				lainformacion=informacion;
				
				mCommentList.add(map);
			}
			

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * AsyncTask runs onPreExecute and onPostExecute on the UI thread around doInBackground, so the
	 * progress dialog is shown before the fetch and dismissed after it.
	 */
	public class LoadComments extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(informacion.this);
			pDialog.setMessage("Cargando Información");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			updateJSONdata();
	
			// The null result is handed to onPostExecute, which does not use it.
			return null;
		} 

		@Override
		protected void onPostExecute (Boolean result){
			TextView i = (TextView) findViewById(R.id.informacion);
			i.setText(lainformacion);
			
			TextView l = (TextView) findViewById(R.id.url_garvodex);
			// Builds the site label from the same cod_municipio resource that the request address
			// uses.
			l.setText("www.avisos-municipales.example/"+getText(R.string.cod_municipio)); 
			
			super.onPostExecute(result);
			pDialog.dismiss();
		} 
		

	}
	
	/**
	 * Opens the connection, decodes the response body into a Bitmap and returns it. Any exception
	 * is printed and gives null, and the finally block disconnects on both paths. It does network
	 * I/O, so it belongs on a background thread.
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
	
	public void atras(View view) {
		finish();
	}

}
