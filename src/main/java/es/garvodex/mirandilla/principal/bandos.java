/*
 * Shows one page of municipal notices ("bandos") fetched as JSON from a web service, filtered by a
 * section or a search text, in a list activity with a sliding side menu. onCreate reads the
 * section, search text and page from the launching Intent, sets the header and empty-list texts,
 * hides the section entries whose flags in principal are not "si", highlights the current section
 * and builds the request URL. Each onResume starts LoadComments: updateJSONdata fills mCommentList
 * and contador on a background thread, then updateList binds the adapter and the page label.
 * Paging, section buttons and search never reload in place; each starts a new bandos with fresh
 * extras and finishes this one.
 */
package es.garvodex.mirandilla.principal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingListActivity;

import es.garvodex.mirandilla.informa.MainActivity;
import es.garvodex.mirandilla.informa.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "ResourceAsColor" })
public class bandos  extends SlidingListActivity implements AdapterView.OnItemClickListener {

	private ArrayList datos;
	// Current page, 1-based, derived in onCreate from the "pag2" extra and used in the request URL
	// and the paging buttons.
	public int pagina;
	// String form of pagina, compared with numero_paginas in paginasiguiente and shown in the page
	// label.
	public String pagina_actual;
	public String general;
	public String numero_relatos;
	private Context context;
	public String seccion;
	public String seccion_titulo;
	// Page count computed in updateList from contador; it stays 0 until a load with posts
	// finishes.
	public int numero_paginas;
	private static final int CONFIGURACION = Menu.FIRST;
	public String leidos;
	// Search gate holding "abierto" or "cerrado": editor actions on the search field only launch a
	// search while it is "abierto", which a tap on the field or sliding() sets.
	public String semaforo;
	public EditText edit_busqueda;
	public String categoria;
	public String idioma_activity;
	public String mibusqueda_aux;
	public String orderby_aux;
	public int pag;
	public int pag2;
	public String categoria_aux;
	public String busqueda;
	public String busqueda_aux;
	public String miseccion;
    public String miguel;
	// Rows shown by the list, one map per post keyed by the TAG_ constants, rebuilt by each
	// updateJSONdata call.
	private ArrayList<HashMap<String, String>> mCommentList;
	private ArrayList<HashMap<String, String>> mCommentList2;
	// Static, so every bandos instance shares it and each onCreate overwrites it with its own
	// page, section and search before onResume loads it.
	private static String READ_COMMENTS_URL = "";
	private static String READ_COMMENTS_URL2 = "";
	private ProgressDialog pDialog;
	// Total number of notices as sent by the service, taken from the last parsed post; null means
	// no posts were parsed.
	public String contador;
	// JSON keys of the service reply; the same strings are the map keys that SimpleAdapter reads
	// in updateList.
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_POSTS = "posts";
	private static final String TAG_POSTS2 = "posts2";
	private static final String TAG_TITULO = "titulo";
	private static final String TAG_SECCION = "seccion";
	private static final String TAG_FECHA = "fecha";
	private static final String TAG_ID = "id";
	private static final String TAG_BANDO = "bando";
	private static final String TAG_CONTADOR = "contador";
	private static final String TAG_PAGINAS = "paginas";
	public String seccion_titulo_dialog;
	public Bitmap bitmap;
	private static final String TAG_POST_ID = "post_id";
	private static final String TAG_SECCIONES = "secciones";
	public String usuario_pasado;

	public TextView pagina_t;
	protected ImageView miimagen;
	
	
	private static final int ABOUT = Menu.FIRST + 1;
	protected TextView titulo;
	protected TextView bando;
	protected TextView cont;
	protected TextView cate;
	public SlidingMenu menu;

	private JSONArray mComments = null;
	private JSONArray mComments2 = null;

	// Builds the screen from the Intent extras and prepares READ_COMMENTS_URL; no data is loaded
	// here, since onResume starts the load.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		   // Must run before setContentView, because the window feature cannot be requested once
		   // content has been added.
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bandos);
		
		/*###########################*/
		/*####  SLIDING MENU  #######*/
		/*###########################*/
		
		//Nos creamos directorio de la aplicación en SD
		String path = Environment.getExternalStorageDirectory().getPath();
		// mkdirs creates any missing parent folders too; its result is not checked, so a failure
		// goes unnoticed here.
		File carpeta = new File(path + "/garvodex/");
		if(!carpeta.exists()){
			carpeta.mkdirs();
		}
		
		// set the Behind View
		setBehindContentView(R.layout.menu_lateral_principal);
		// The open side menu leaves 100 pixels of the main view visible at the edge.
		getSlidingMenu().setBehindOffset(100);

		
		// customize the SlidingMenu
		menu = getSlidingMenu();

		/*###################################*/
		/*#### fin de SET SLIDING MENU  #####*/
		/*###################################*/
		
		
		if((principal.general  == "si" || principal.general  == "no")){}else{
			// When principal.general is neither "si" nor "no", MainActivity is started instead;
			// finish() does not return from this method, so the rest of onCreate still runs.
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			finish();
		}
		
		// The extras must hold "seccion" and "busqueda" strings: with a missing key getString
		// gives null and the replace call below throws.
		Bundle extras = getIntent().getExtras();
		seccion = extras.getString("seccion");
		busqueda_aux = extras.getString("busqueda");
		// Spaces become underscores for the request and for the extras of later pages; the header
		// keeps the typed text in busqueda_aux.
		busqueda = busqueda_aux.replace(' ', '_');
		
		// Missing int extras read as 0. "pag" is overwritten by pag2 just below, so only "pag2"
		// sets the page: pag2 3 gives page 3, while a missing pag2 or -1 gives 0 and then page 1,
		// as does 0 sent from page 1 by paginaanterior.
		pag = extras.getInt("pag");
		pag2 = extras.getInt("pag2");

		if(pag2==-1){
			pag2=0;
		}
		pag=pag2;
		
		if(pag==0){
			pag=1;
		}
		pagina = pag;
		pagina_actual = Integer.toString(pagina);

		/*###############################*/
		/*# se modifica el titulo de la #*/
		/*# cabecera de la pantalla     #*/
		/*###############################*/
		TextView titulo = (TextView) findViewById(R.id.cate);
		// Section names use underscores, so "Medio_Ambiente" is shown as "Medio Ambiente".
		seccion_titulo=seccion.replace('_', ' ');
		if (seccion.isEmpty()) {
			seccion_titulo = "Todos los bandos";
		}
		// A search text overrides the section title, so the header reads "Busqueda: " plus the
		// typed text.
		if (!busqueda.isEmpty()) {
			seccion_titulo = "Busqueda: "+busqueda_aux;
		}
		titulo.setText(seccion_titulo);
		if(seccion_titulo.equals("Todos los bandos")){seccion="";seccion_titulo_dialog="todos los bandos";}else{seccion_titulo_dialog=seccion_titulo;}
		//ponemos en el emptyListView el titulo
		ListView lv = getListView();
		// The empty view is shown while the list has no adapter or an empty one, which is the case
		// before and after a load with no posts.
		lv.setEmptyView(findViewById(R.id.emptyListView));
		TextView vacio = (TextView) findViewById(R.id.emptyListView);
		// The empty text names the section when browsing and the search header when searching.
		if(busqueda.isEmpty()){vacio.setText("No existen bandos en la secci\u00f3n de "+seccion_titulo);}else{vacio.setText("No se han encontrado bandos con la "+seccion_titulo);}

		/*###################################*/
		/*# fin del titulo de la cabecera   #*/
		/*###################################*/

		/*#######################################*/
		/*# activamos o desactivamos categorias #*/
		/*#######################################*/
		FrameLayout frame_cultura 			= (FrameLayout) findViewById(R.id.cultura);
		FrameLayout frame_deporte 			= (FrameLayout) findViewById(R.id.deporte);
		FrameLayout frame_urbanismo 		= (FrameLayout) findViewById(R.id.urbanismo);
		FrameLayout frame_sanidad		 	= (FrameLayout) findViewById(R.id.sanidad);
		FrameLayout frame_medioambiente 	= (FrameLayout) findViewById(R.id.medioambiente);
		FrameLayout frame_serviciossociales = (FrameLayout) findViewById(R.id.serviciossociales);
		FrameLayout frame_educacion 		= (FrameLayout) findViewById(R.id.educacion);
		FrameLayout frame_defunciones 		= (FrameLayout) findViewById(R.id.defunciones);
		FrameLayout frame_nacimientos 		= (FrameLayout) findViewById(R.id.nacimientos);
		FrameLayout frame_empleo 			= (FrameLayout) findViewById(R.id.empleo);
		FrameLayout frame_economia 			= (FrameLayout) findViewById(R.id.economia);
		FrameLayout frame_general 			= (FrameLayout) findViewById(R.id.general);
		FrameLayout frame_padron 			= (FrameLayout) findViewById(R.id.padron);
		
	
	
		// Each side-menu entry is visible only when its flag in principal is exactly "si"; any
		// other value hides it, and a null flag throws at equals.
		if (principal.general.equals("si")) {
			frame_general.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_general.setVisibility(LinearLayout.GONE);
   	    }
		
		if (principal.cultura.equals("si")) {
			frame_cultura.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_cultura.setVisibility(LinearLayout.GONE);
   	    }
		
		if (principal.deporte.equals("si")) {
			frame_deporte.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_deporte.setVisibility(LinearLayout.GONE);
   	    }
		
		if (principal.urbanismo.equals("si")) {
			frame_urbanismo.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_urbanismo.setVisibility(LinearLayout.GONE);
   	    }
		
		if (principal.sanidad.equals("si")) {
			frame_sanidad.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_sanidad.setVisibility(LinearLayout.GONE);
   	    }
	
		if (principal.medio_ambiente.equals("si")) {
			frame_medioambiente.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_medioambiente.setVisibility(LinearLayout.GONE);
   	    }
	
		if (principal.servicios_sociales.equals("si")) {
			frame_serviciossociales.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_serviciossociales.setVisibility(LinearLayout.GONE);
   	    }
	
		if (principal.educacion.equals("si")) {
			frame_educacion.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_educacion.setVisibility(LinearLayout.GONE);
   	    }
	
		if (principal.defunciones.equals("si")) {
			frame_defunciones.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_defunciones.setVisibility(LinearLayout.GONE);
   	    }
	
		if (principal.nacimientos.equals("si")) {
			frame_nacimientos.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_nacimientos.setVisibility(LinearLayout.GONE);
   	    }
	
		if (principal.empleo.equals("si")) {
			frame_empleo.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_empleo.setVisibility(LinearLayout.GONE);
   	    }
	
		if (principal.economia.equals("si")) {
			frame_economia.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_economia.setVisibility(LinearLayout.GONE);
   	    }
	
		if (principal.padron.equals("si")) {
			frame_padron.setVisibility(LinearLayout.VISIBLE);
   	    }else{
   	    	frame_padron.setVisibility(LinearLayout.GONE);
   	    }
	
		/*########################################*/
		/*## fin de activar o desactivar cats.  ###*/
		/*#######################################*/

		
		
		/*#################################*/
		/*# variables y colores seccion   #*/
		/*#################################*/


		semaforo = "cerrado";

		if (seccion.equals("")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.todos);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.todos_img);
			imagen.setImageResource(R.drawable.todos);
			TextView text = (TextView) findViewById(R.id.todos_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Cultura")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.cultura);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.cultura_img);
			imagen.setImageResource(R.drawable.cultura);
			TextView text = (TextView) findViewById(R.id.cultura_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Deporte")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.deporte);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.deporte_img);
			imagen.setImageResource(R.drawable.deporte);
			TextView text = (TextView) findViewById(R.id.deporte_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Urbanismo")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.urbanismo);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.urbanismo_img);
			imagen.setImageResource(R.drawable.urbanismo);
			TextView text = (TextView) findViewById(R.id.urbanismo_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Sanidad")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.sanidad);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.sanidad_img);
			imagen.setImageResource(R.drawable.sanidad);
			TextView text = (TextView) findViewById(R.id.sanidad_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Medio_Ambiente")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.medioambiente);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.medioambiente_img);
			imagen.setImageResource(R.drawable.medioambiente);
			TextView text = (TextView) findViewById(R.id.medioambiente_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Servicios_Sociales")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.serviciossociales);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.serviciossociales_img);
			imagen.setImageResource(R.drawable.serviciossociales);
			TextView text = (TextView) findViewById(R.id.serviciossociales_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Educacion")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.educacion);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.educacion_img);
			imagen.setImageResource(R.drawable.educacion);
			TextView text = (TextView) findViewById(R.id.educacion_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Defunciones")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.defunciones);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.defunciones_img);
			imagen.setImageResource(R.drawable.defunciones);
			TextView text = (TextView) findViewById(R.id.defunciones_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Nacimientos")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.nacimientos);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.nacimientos_img);
			imagen.setImageResource(R.drawable.nacimientos);
			TextView text = (TextView) findViewById(R.id.nacimientos_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Empleo")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.empleo);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.empleo_img);
			imagen.setImageResource(R.drawable.empleo);
			TextView text = (TextView) findViewById(R.id.empleo_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Economia")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.economia);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.economia_img);
			imagen.setImageResource(R.drawable.economia);
			TextView text = (TextView) findViewById(R.id.economia_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Padron")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.padron);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.padron_img);
			imagen.setImageResource(R.drawable.padron);
			TextView text = (TextView) findViewById(R.id.padron_text);
			text.setTextColor(R.color.negro);
		}
		if (seccion.equals("Info_General")){
			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.general);
			fondo_color.setBackgroundColor(R.color.gris_claro);
			ImageView imagen = (ImageView) findViewById(R.id.general_img);
			imagen.setImageResource(R.drawable.general);
			TextView text = (TextView) findViewById(R.id.general_text);
			text.setTextColor(R.color.negro);
		}
		
		/*#################################*/
		/*# fin variables y colores secc. #*/
		/*#################################*/
		
		/*###########################################*/
		/*## modificacion expresion busqueda search  ##*/
		/*###########################################*/

		final EditText mibusqueda=(EditText) findViewById(R.id.search);
		
        // Opening the gate on tap means an editor action only searches after the user has touched
        // the field or opened the menu.
        mibusqueda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                      semaforo="abierto";
                }
        	});
        
        mibusqueda.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction1(TextView v, int actionId, KeyEvent event) {
                    return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                   
                    // Runs for any editor action, not only the search key. With the gate open,
                    // empty text shows a toast and non-empty text relaunches through busqueda();
                    // in every case the gate closes and the keyboard is hidden. Returning false
                    // lets the default action handling continue.
                    mibusqueda_aux = mibusqueda.getText().toString();
                    if (semaforo.equals("abierto")) {

                   

                    if (mibusqueda_aux.isEmpty()) {
                             Toast.makeText(
                                             getBaseContext(),
                                             "Para realizar una búsqueda, introduzca un contenido.",
                                             Toast.LENGTH_LONG).show();
                            
                    } else {
                             busqueda();
                    }
                    }
                    semaforo = "cerrado";
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mibusqueda.getWindowToken(), 0);

                    return false;
            }
    });
		
		/*###########################################*/
		/*## FIN mod. expresion busqueda search. ####*/
		/*###########################################*/
		

		/*###########################################*/
		/*## URLs del servicio web                 ##*/
		/*###########################################*/
		pagina_t = (TextView) findViewById(R.id.paginade);
		// Asks only by municipality code; updateJSONdata2 reads it.
		READ_COMMENTS_URL2 = "http://www.municipal-notices.example/webservice/bandos.php?cod_municipio="+getString(R.string.cod_municipio);
		// Only the search text is URL-encoded; sections contain no spaces because they use
		// underscores. Example: page 2 of Cultura without search gives pag=2, seccion=Cultura and
		// an empty busqueda parameter.
		READ_COMMENTS_URL = "http://www.municipal-notices.example/webservice/bandos.php?pag="+pagina+"&seccion="+seccion+"&busqueda="+Uri.encode(busqueda)+"&cod_municipio="+getString(R.string.cod_municipio);

	}


	/*#########################################*/
  	/*                  OVERRIDES              */
  	/*#########################################*/
	
	
	   @Override
	   public void onBackPressed() {
		   // With the side menu closed, back asks for confirmation before finishing.
		   // super.onBackPressed is never called, so with the menu open back does nothing and the
		   // menu stays open.
		   if (!menu.isMenuShowing()) {
		      new AlertDialog.Builder(this)
		      .setIcon(R.drawable.ic_launcher)
		      .setTitle("Salir")
		      .setMessage("\u00BFEst\u00e1 seguro de que desea salir?")
		      .setNegativeButton(android.R.string.cancel, null)
		      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				finish();
				}
				})
			      .show();
				}
		      return;
		   }
	
	   @Override
	   protected void onResume() {
		   // A fresh load starts on every resume, including the return from a notice's detail
		   // screen, so the list is refetched each time.
		   super.onResume();
		   new LoadComments().execute();
	   }

	    // Runs updateJSONdata off the main thread and updates the views in onPostExecute, which
	    // runs on the main thread.
	    public class LoadComments extends AsyncTask<Void, Void, Boolean> {
	    	@Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // pDialog is a field, so onPostExecute dismisses the dialog made by this task;
	            // cancelling it only hides it and the load carries on.
	            pDialog = new ProgressDialog(bandos.this);
				pDialog.setMessage("Cargando "+ seccion_titulo_dialog);
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();
	        }
	 
	        @Override
	 		protected Boolean doInBackground(Void... arg0) {
	        	// The result is always null; onPostExecute relies on contador instead.
	        	updateJSONdata();
	            return null;
	        }
	        
	        @Override
	        protected void onPostExecute(Boolean result) {
	            super.onPostExecute(result);
	            pDialog.dismiss();
	            // contador is only set by a parsed post. With no posts it is null, the paging bar is
	            // hidden, and no adapter is set, so on the first load the empty view shows.
	            if (contador == null || contador.isEmpty()){
	            	/*############################*/
	        		/*## seccion noticias vacias ##*/
	        		/*############################*/
	        		findViewById(R.id.bottom_layover).setVisibility(View.GONE);
	            } else {
	            	
	            updateList();
	            
	            }
	        }

	    }
	 
	    // The next page exists while the current page differs from numero_paginas. Example: page
	    // "2" of 3 starts a new bandos with pag2 3; page "3" of 3 shows the toast. The search
	    // passed on is the underscored form, so later headers show underscores in place of spaces.
	    public void paginasiguiente(View v){
	        
	        if (Integer.parseInt(pagina_actual) != numero_paginas) {
	        Intent i1 = new Intent(this, bandos.class);
	        i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	         | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        i1.putExtra("pag2",pagina + 1);
	        i1.putExtra("seccion",seccion);
	        i1.putExtra("busqueda",busqueda);
	         startActivity(i1);
	         finish();
	        } else{
	         Toast.makeText(
	                       getBaseContext(),
	                       "No existen más páginas",
	                       100000000).show();
	        }
		}
	    
	    // Reuses the Intent this activity was started with, so section and search extras stay as
	    // first received and only "pag2" changes; from page 1 it sends 0, which onCreate turns
	    // into page 1.
	    public void paginaanterior(View v){
	        startActivity(getIntent().putExtra("pag2", pagina - 1));
	        finish();
		}
	    
	    // A search always starts at page 1 with an empty section, so it covers every section.
	    // "pag" is ignored by onCreate, and the missing "pag2" reads as 0, which also gives page
	    // 1.
	    public void  busqueda(){
	    	

	          Intent i = new Intent(this, bandos.class);
	          i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	           | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	          i.putExtra("pag", 1);
	          i.putExtra("seccion", "");
	          i.putExtra("busqueda", mibusqueda_aux);

	          startActivity(i);
	          semaforo="abierto";
	          finish();

		}

	    // Runs on the background thread. Each call replaces mCommentList with a new list. contador
	    // ends as the value of the last post. With no posts it is null.
	    public void updateJSONdata() {
	    	// Resetting contador first makes a failed or empty reply show the empty state instead
	    	// of a count from an earlier load.
	    	mCommentList = new ArrayList<HashMap<String, String>>();
	    	contador = null;
	 		JSONParser jParser = new JSONParser();
	 		JSONObject json = jParser.getJSONFromUrl(READ_COMMENTS_URL);
	 		try {
	 			// A reply without a "posts" array throws JSONException, caught below, leaving the
	 			// list empty and contador null. An error on a later post stops the loop but keeps
	 			// the rows added before it.
	 			mComments = json.getJSONArray(TAG_POSTS);
	 			for (int i = 0; i < mComments.length(); i++) {
	 				JSONObject c = mComments.getJSONObject(i);
	 				String titulo = c.getString(TAG_TITULO);
	 				// These locals shadow the fields seccion and titulo; the fields are left
	 				// unchanged.
	 				String seccion = c.getString(TAG_SECCION);
	 				String fecha = c.getString(TAG_FECHA);
	 				String bando = c.getString(TAG_BANDO);
	 				String id = c.getString(TAG_ID);
	 				contador = c.getString(TAG_CONTADOR);
	 				// The page count is not taken from this value; updateList computes it from
	 				// contador.
	 				String paginas = c.getString(TAG_PAGINAS);
	 				
	 				HashMap<String, String> map = new HashMap<String, String>();
	 				map.put(TAG_TITULO, titulo);
	 				map.put(TAG_SECCION, seccion);
	 				map.put(TAG_FECHA, fecha);
	 				map.put(TAG_BANDO, bando);
	 				map.put(TAG_ID, id);
	 				map.put(TAG_CONTADOR, contador);
	 				map.put(TAG_PAGINAS, paginas);
	 				
	 				
	 				
	 				mCommentList.add(map);
	 			}
	 			
	 			
	 		} catch (JSONException e) {
	 			e.printStackTrace();
	 		}
	 	}
	    
	    // Fetches READ_COMMENTS_URL2 and reads "secciones" from each entry of its "posts" array;
	    // miseccion ends as the value of the last entry, and each entry's map is appended to
	    // mCommentList.
	    public void updateJSONdata2() {
	    	mCommentList2 = new ArrayList<HashMap<String, String>>();
	 		JSONParser jParser2 = new JSONParser();
	 		JSONObject json2 = jParser2.getJSONFromUrl(READ_COMMENTS_URL2);
	 		try {
	 			mComments2 = json2.getJSONArray(TAG_POSTS);
	 			for (int i = 0; i < mComments2.length(); i++) {
		
	 				JSONObject c2 = mComments2.getJSONObject(i);
	 				miseccion = c2.getString(TAG_SECCIONES);
	 				HashMap<String, String> map2 = new HashMap<String, String>();
	 				map2.put(TAG_SECCIONES, miseccion);
	 				
	 				mCommentList.add(map2);
	 			}
	 			
	 		} catch (JSONException e) {
	 			e.printStackTrace();
	 		}
	 	}
	 			 
	 		// Binds mCommentList to rows of single_post_bandos, mapping title, bando, section and
	 		// date to the four text views, then sets the page label and the row click handler.
	 		private void updateList() {
	 			ListAdapter adapter = new SimpleAdapter(this, mCommentList,
	 					R.layout.single_post_bandos, new String[] { TAG_TITULO,TAG_BANDO, TAG_SECCION,
	 							TAG_FECHA }, new int[] { R.id.title,
	 							R.id.descripcion, R.id.username, R.id.fecha });
	 			/*#### Determinamos el número de páginas  ####*/
	 			numero_relatos = contador;
	 			// Page count assumes 10 bandos per page, rounded up. Example: contador "25" gives
	 			// 3 pages, and "20" gives 2.
	 			numero_paginas = (Integer.parseInt(numero_relatos)+9)/10;
	 			/*#### Fin de determinar número páginas ####*/
	 			/*#### Escribimos página actual de  ####*/
	 			pagina_t.setText("Página "+pagina_actual+" de "+numero_paginas);
	 			/*#### Fin de escribir página actual de ####*/
	 			
	 			setListAdapter(adapter);
	 			// al pulsar un bando se abre su detalle
	 			ListView lv = getListView();
	 			// Tapping a row opens the bando detail screen with that row's text, title, section
	 			// and date as extras.
	 			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	 				@Override
	 				public void onItemClick(AdapterView<?> parent, View view,
	 						int position, long id) {
	 					
	 					titulo = (TextView) findViewById(R.id.title);
	 					
	 					// The row's own map, from the list the adapter shows: a reload fills a new
	 					// mCommentList in the background.
	 					HashMap<String, String> fila = (HashMap<String, String>) parent
	 							.getItemAtPosition(position);
	 					Intent i = new Intent(bandos.this, bando.class);
	 					i.putExtra("param_bando", fila.get("bando"));
	 					i.putExtra("param_titulo", fila.get("titulo"));
	 					i.putExtra("param_seccion", fila.get("seccion"));
	 					i.putExtra("param_fecha", fila.get("fecha"));
	 					startActivity(i);
	 				}
	 			});
	 		}
	 		
	 		// For each entry of mComments2 it hides the culture menu entry and shows a toast; the
	 		// loop reads mCommentList2 by the same index.
	 		private void updateList2() throws JSONException {
	 			
	 			FrameLayout fondo_color = (FrameLayout) findViewById(R.id.cultura);
	 			
	 			for (int i = 0; i < mComments2.length(); i++) {
	 				HashMap<String, String> map = mCommentList2.get(i);
	 				String miid2 = mComments2.getString(i);
	 				String miguel = TAG_SECCIONES;
	 										
	 					fondo_color.setVisibility(LinearLayout.GONE);
	 					Toast.makeText(getBaseContext(), "ANDRES: "+miguel, 100000000).show();

	 			}
	 			
	 		}
	 		
	 		// Restarts this screen from its own Intent with the extra "orderby" set to "id".
	 		private void ultimos() {
		       startActivity(getIntent().putExtra("orderby", "id"));
		       finish();
	 		}
	 		
	 	      // Blocking download of an image; call it off the main thread, since Android rejects
	 	      // network access on the main thread. Returns null when the URL, the connection or
	 	      // the decoding fails, and the connection is always disconnected in finally.
	 	      public Bitmap getBitmapFromURL(String src) {
	 	  	  	Bitmap bitmap = null;
	 	  	  	HttpURLConnection connection = null;
	 	  	  	try {
	 	  	  		URL url = new URL(src);
	 	  	  		connection = (HttpURLConnection) url.openConnection();
	 	  	  		connection.setDoInput(true);
	 	  	  		connection.connect();
	 	  	  		InputStream input = connection.getInputStream();
	 	  	  		bitmap = BitmapFactory.decodeStream(input);
	 	  	  		input.close();

	 	  	  	} catch (Exception e) {
	 	  	  		 e.printStackTrace();
	 	  	  		 
	 	  	  	} finally {
	 	  	  		if (connection != null) connection.disconnect();
	 	  	  	}

                 return bitmap;
	 		       
	 	          }

	 			// Listener required by the implemented interface; it does nothing, since row
	 			// clicks go to the listener set in updateList.
	 			@Override
	 			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
	 					long arg3) {
	 				
	 			}
	 			

	 	        



	 	        // Opening the side menu also opens the search gate, so a search typed right after
	 	        // takes effect.
	 	        public void sliding(View view) {
	 	        	semaforo="abierto";
	 	        	toggle();
	 	        }

	 			public void atras(View view){finish();}

	 			public void todos(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Todos los bandos");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			// This and every section button below start a new bandos at page 1 with no search
	 			// and finish this one. Each section string must match the names tested in onCreate
	 			// for highlighting and is sent as is in the request URL.
	 			public void cultura(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Cultura");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			public void deporte(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Deporte");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			public void urbanismo(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Urbanismo");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			public void sanidad(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Sanidad");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			public void medioambiente(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Medio_Ambiente");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			public void serviciossociales(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Servicios_Sociales");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			public void educacion(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Educacion");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			public void defunciones(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Defunciones");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			public void nacimientos(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Nacimientos");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}
	 			
	 			public void empleo(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Empleo");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}
	 			
	 			public void economia(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Economia");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}
	 			
	 			public void padron(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Padron");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			public void general(View view){
	 				Intent i = new Intent(this, bandos.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	 				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 				i.putExtra("pag", 1);
	 				i.putExtra("seccion", "Info_General");
	 				i.putExtra("busqueda", "");

	 				startActivity(i);
	 				finish();
	 			}

	 			
	 			/*#########################################*/
	 			/*ACABADO LO DE SLIDING SIGUE LO DE VIBRAR_*/
	 			/*#########################################*/

	 			public void vibrar() {
	 			  // Vibrating needs the VIBRATE permission in the manifest; without it the call
	 			  // throws a SecurityException.
	 			  Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

	 			  // Vibrate for 30 milliseconds
	 			  v.vibrate(30);
	 			}

	 			/*#########################################*/
	 			/*      NAVEGACION MENU INFERIOR           */
	 			/*#########################################*/

	 			


	 			public void preferencias(View view) {
	 			// These bottom-bar buttons vibrate, then open their screen without finishing this
	 			// one, so back returns here and onResume reloads the list.
	 			vibrar();
	 			Intent i = new Intent(this, preferencias.class);
	 		    startActivity(i);
	 			}

	 			public void telefonos(View view) {
	 			vibrar();
	 			Intent i = new Intent(this, telefonos.class);
	 		    startActivity(i);
	 			}

	 			public void informacion(View view) {
	 			vibrar();
	 			Intent i = new Intent(this, informacion.class);
	 		    startActivity(i);
	 			}

	 			/*#########################################*/
	 			/*   FIN DE NAVEGACION MENU INFERIOR       */
	 			/*#########################################*/
	 			
	 			/*###############################################*/
	 			/*  COMPARTIR INFO municipio #####################*/
	 			/*###############################################*/
	 			
	 			public void compartir(View view) {
	 				vibrar();
	 				// Opens the system chooser with a plain-text message built from the app name
	 				// and the municipality code.
	 				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	 				sharingIntent.setType("text/plain");
	 				String shareBody = "Descarga gratis desde Google Play la APP: "+getString(R.string.app_name)+". Toda la información municipal en la palma de tu mano. También vía web: www.municipal-notices.example/"+getString(R.string.cod_municipio);
	 				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
	 				startActivity(Intent.createChooser(sharingIntent, "Comparte "+getString(R.string.app_name)));
	 				
	 				// Local dialog shown after the chooser starts; no reference is kept, so it is
	 				// closed only through the user's cancel.
	 				ProgressDialog pDialog = new ProgressDialog(this);
	 	pDialog.setMessage("Preparando para compartir");
	 	pDialog.setIndeterminate(false);
	 	pDialog.setCancelable(true);
	 	pDialog.show();
	 			}
	 			
	 			/*################################################*/
	 			/*   FIN DE COMPARTIR INFO DEL MUNICIPIO       */
	 			/*###############################################*/
}
