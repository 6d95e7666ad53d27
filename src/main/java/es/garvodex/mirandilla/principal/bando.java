/*
 * Shows one notice received as intent extras and lets the user open the options screen or go back.
 * onCreate copies the extras "param_bando", "param_titulo", "param_seccion" and "param_fecha" into
 * the public fields and onto four text views. opciones then forwards three of those fields, so it
 * relies on onCreate having filled them.
 */
package es.garvodex.mirandilla.principal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import es.garvodex.mirandilla.informa.R;

public class bando extends Activity {
	
    public String bando,titulo,seccion,fecha;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bando);
		
	    TextView t_bando = (TextView) findViewById(R.id.bando); 
	    TextView t_titulo = (TextView) findViewById(R.id.title);     
	    TextView t_seccion = (TextView) findViewById(R.id.seccion); 
	    TextView t_fecha = (TextView) findViewById(R.id.fecha); 
	    
	    
	    // The launching intent must carry extras, since the Bundle is used below without a check.
	    Bundle extras = getIntent().getExtras();	

	    bando  =  extras.getString("param_bando");
	    titulo =  extras.getString("param_titulo");
	    seccion = extras.getString("param_seccion");
	    fecha = extras.getString("param_fecha");
	    
	    
		t_bando.setText(bando);  
		t_titulo.setText(titulo); 
		t_seccion.setText(seccion); 
		t_fecha.setText(fecha); 
	} 

	/**
	 * Passes the notice text, title and section to the options screen, but not the date.
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an opciones instance already in the task and closes the
	 * activities above it.
	 */
	public void opciones(View view) {
		Intent i = new Intent(this, opciones.class);
    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	i.putExtra("param_bando",bando);
    	i.putExtra("param_titulo",titulo);
    	i.putExtra("param_seccion",seccion);
    	startActivity(i);
	}
	
	public void atras(View view) {
		finish();
	}

}
