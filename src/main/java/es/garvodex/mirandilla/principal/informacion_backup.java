/*
 * Shows the information layout with only the site label filled in, built from the cod_municipio
 * string resource. Nothing is downloaded, and atras closes the screen.
 */
package es.garvodex.mirandilla.principal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import es.garvodex.mirandilla.informa.R;

public class informacion_backup extends Activity {
    public String bando,titulo,seccion,fecha;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.informacion);
	
		TextView l = (TextView) findViewById(R.id.url_garvodex);
		l.setText("www.avisos-municipales.example/"+getText(R.string.cod_municipio));

		
		
	} 
	
	public void atras(View view) {
		finish();
	}

}
