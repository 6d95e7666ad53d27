/*
 * Offers three actions on one notice received through the extras param_bando, param_titulo and
 * param_seccion: saving it as a text file on external storage, copying it to the clipboard, or
 * sharing it through a chooser. Each action calls finish(), so the screen closes after one choice.
 * Every action uses the fields that onCreate fills, so onCreate must run first.
 */
package es.garvodex.mirandilla.principal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import es.garvodex.mirandilla.informa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class opciones extends Activity {

    public String bando,titulo,seccion;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opciones);
		
	    Bundle extras = getIntent().getExtras();	
	    titulo =  extras.getString("param_titulo");
	    bando  =  extras.getString("param_bando");
	    seccion = extras.getString("param_seccion");
	}

	/**
	 * Maps the external storage state to two flags. Mounted means available and writable, mounted
	 * read-only means available only, and any other state shows a toast. Only the writable case
	 * saves, to avisos-municipales/<section>/<title> under the external storage root.
	 */
	public void descargar(View view) throws IOException {
		String estadoSD="";
		boolean sdDisponible = false;
		boolean sdAccesoEscritura = false;
		estadoSD = Environment.getExternalStorageState();

		if (estadoSD.equals(Environment.MEDIA_MOUNTED)) {
			sdDisponible = true;
			sdAccesoEscritura = true;
		} else if (estadoSD.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			sdDisponible = true;
			sdAccesoEscritura = false;
		} else {
			sdDisponible = false;
			sdAccesoEscritura = false;
			Toast.makeText(getBaseContext(),
					"No se encuentra la tarjeta de memoria",
					5).show();
		}

		// '/' becomes '_' so the title and section cannot add extra folder levels, and '"' in the
		// title becomes '-'. For example, a title "Obras/Calle" is saved as "Obras_Calle". These
		// lines run before the storage check, so titulo and seccion must be non-null even when no
		// card is found.
		String titulo_guardar=titulo.replace('/','_').replace('"','-');
		String seccion_guardar=seccion.replace('/','_');
 		if (sdDisponible && sdAccesoEscritura) {
			try {
				String sdPath = Environment.getExternalStorageDirectory().getPath();
				File dir = new File(sdPath+ "/avisos-municipales"+ "/" +seccion_guardar);

				// mkdirs also creates any missing parent folders, including avisos-municipales
				// itself.
				if (!dir.exists())
					dir.mkdirs();
				File fichero = new File(dir, titulo_guardar);
				if (!fichero.exists()) {
					try {
						fichero.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			    // FileOutputStream truncates an existing file, so saving the same title again
			    // replaces its text.
			    OutputStreamWriter fout= new OutputStreamWriter(new FileOutputStream(fichero));
				try {
					fout.write(bando);
				} finally {
					fout.close();
				}
				
				Toast.makeText(getBaseContext(),"Información guardada en: "+dir.toString(),5).show();
			} catch (Exception e) {
				Toast.makeText(getBaseContext(),"Ha habido un error al guardar el fichero en la memoria",5).show();
			}
		}
	    
		// Reached on every path, so the options screen closes whether or not the file was saved.
		finish();
	}
	
	/**
	 * finish() only marks the activity to close, and the clipboard and toast lines still run. For
	 * title "Corte" and text "Sin agua", the clipboard gets "--**Corte**--  Sin agua".
	 */
	public void portapapeles(View view) {
		finish();
    	ClipboardManager clipboard = 
		(ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
    	clipboard.setText("--**"+titulo+"**--  "+ bando);
    	Toast.makeText(getBaseContext(),
    	        "Información añadida al portapapeles", 
    	        5).show();
	}

	/**
	 * Sends plain text made of the title, the notice text and a site label built from
	 * cod_municipio. The chooser caption also contains the title and the text.
	 */
	public void compartir(View view) {
		finish();
	    Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "--**"+titulo+"**--  "+ bando+"    www.avisos-municipales.example/"+getString(R.string.cod_municipio));
		startActivity(Intent.createChooser(intent,titulo+". www.avisos-municipales.example  "+bando+"    www.avisos-municipales.example"));
		ProgressDialog pDialog = new ProgressDialog(this);
		pDialog.setMessage("Preparando para compartir");
		pDialog.setIndeterminate(false);
		pDialog.setCancelable(true);
		pDialog.show();
	}
	
	public void cerrar(View view) {
		finish();
	}


}
