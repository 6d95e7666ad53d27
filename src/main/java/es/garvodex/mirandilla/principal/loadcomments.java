/*
 * Requests a window without a title in onCreate and sets no content view. The inner LoadComments
 * task shows the pDialog field before an empty background step and dismisses it afterwards.
 * onPreExecute uses pDialog as it stands, so it has to be assigned before the task is executed.
 */
package es.garvodex.mirandilla.principal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class loadcomments extends Activity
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

	private static String READ_COMMENTS_URL="";
	private ProgressDialog pDialog;
	private static final String imageUrl="http://www.entrevistas.example/images/entrevistados/";
	private static final String TAG_POSTS = "posts";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_CATEGORIA = "categoria";
	private static final String TAG_CONTADOR = "contador";
	
	public String pagina_actual;
	public String usuario_pasado;
	public String leidos;
	public String idioma_activity;
	
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

	}

  	/**
  	 * AsyncTask calls onPreExecute, doInBackground and onPostExecute in that order, the first and
  	 * last on the UI thread, so the dialog stays up only for the background step.
  	 */
  	public class LoadComments extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog.setMessage("ale");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			// Does no work and returns null, which onPostExecute passes to the superclass unused.
			return null;
		} 

		@Override
		protected void onPostExecute(Boolean result) { 
			super.onPostExecute(result);
			pDialog.dismiss();
		}

	}

}
