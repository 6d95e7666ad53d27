package es.garvodex.mirandilla.principal;

import static es.garvodex.mirandilla.Prueba.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import es.garvodex.mirandilla.informa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListasTest {

    @Before
    public void setUp() throws Exception {
        preparar();
    }

    private static void pulsarFila(ListView lista, int posicion) {
        lista.performItemClick(lista.getAdapter().getView(posicion, null, lista), posicion, posicion);
    }

    @Test
    public void phonesListAndATapDialsThatNumber() {
        telefonos telefonos = Robolectric.buildActivity(telefonos.class).setup().get();
        ListView lista = telefonos.getListView();
        assertEquals(4, lista.getCount());
        assertEquals("924000002 | Consultorio médico", fila(lista, 1));
        pulsarFila(lista, 1);
        Intent marcar = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, marcar.getAction());
        assertEquals("tel:924000002", marcar.getData().toString());
        telefonos.findViewById(R.id.imagen_preferencias).performClick();
        siguiente(preferencias.class);
    }

    @Test
    public void informationShowsVersionTownTextAndAddress() {
        informacion informacion = Robolectric.buildActivity(informacion.class).setup().get();
        assertEquals("Versión: 1.0", texto(informacion, R.id.version));
        assertTrue(texto(informacion, R.id.informacion).startsWith("Mirandilla es un municipio"));
        assertEquals("www.avisos-municipales.example/mirandilla", texto(informacion, R.id.url_garvodex));
    }

    @Test
    public void noticesFeedListsAndATapSharesThatTitle() {
        portada portada = Robolectric.buildActivity(portada.class).setup().get();
        ListView lista = portada.getListView();
        assertEquals(3, lista.getCount());
        assertTrue(fila(lista, 1).startsWith("Corte de la calle Mayor | Obras de pavimentación"));
        pulsarFila(lista, 1);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent compartir = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Corte de la calle Mayor", compartir.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void screensOutsideTheFlowOpen() {
        Robolectric.buildActivity(menu_lateral_principal.class).setup();
        Robolectric.buildActivity(loadcomments.class).setup();
        informacion_backup copia = Robolectric.buildActivity(informacion_backup.class).setup().get();
        assertEquals("www.avisos-municipales.example/mirandilla", texto(copia, R.id.url_garvodex));
    }
}
