/*
 * Displays the menu_lateral_principal layout and keeps the default window title, since it requests
 * no window feature.
 */
package es.garvodex.mirandilla.principal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import es.garvodex.mirandilla.informa.R;

public class menu_lateral_principal extends Activity{

	ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_lateral_principal);
	
	}

}
