/*
 * Robolectric tests that build the list screens, read their rows through each ListView's adapter,
 * tap rows and check the intents the app starts. Started intents wait in the shadow application's
 * queue, and getNextStartedActivity takes them oldest first, so the checks must follow the order
 * of the taps.
 */
package es.garvodex.mirandilla.principal;

import static es.garvodex.mirandilla.Prueba.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import es.garvodex.mirandilla.informa.R;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servicioweb.ServicioWeb;

@RunWith(RobolectricTestRunner.class)
public class ListasTest {

    @Before
    public void setUp() throws Exception {
        preparar();
    }

    /**
     * Builds a fresh row view with getView and reports it as clicked, passing the position as the
     * row id too, so a listener that reads the id sees 1 for the second row.
     */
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
        // The dial intent must be taken before the image tap below queues the preferences screen's
        // intent behind it.
        Intent marcar = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, marcar.getAction());
        assertEquals("tel:924000002", marcar.getData().toString());
        telefonos.findViewById(R.id.imagen_preferencias).performClick();
        siguiente(preferencias.class);
        // A section entry opens that section's bandos.
        telefonos.cultura(null);
        assertEquals("Cultura", siguiente(bandos.class).getStringExtra("seccion"));
    }

    @Test
    public void informationShowsVersionTownTextAndAddress() {
        informacion informacion = Robolectric.buildActivity(informacion.class).setup().get();
        assertEquals("Versión: 1.0", texto(informacion, R.id.version));
        assertTrue(texto(informacion, R.id.informacion).startsWith("Mirandilla es un municipio"));
        assertEquals("www.avisos-municipales.example/mirandilla", texto(informacion, R.id.url_garvodex));
    }

    @Test
    public void noticesFeedListsAndATapSharesThatTitle() throws Exception {
        // Opened as the push notification opens it.
        portada portada = abrir(portada.class, new Intent(app(), portada.class).putExtra("pag", 1));
        ListView lista = portada.getListView();
        assertEquals(3, lista.getCount());
        assertTrue(fila(lista, 1).startsWith("Corte de la calle Mayor | Obras de pavimentación"));
        // A reload still under way in the background, here with the network gone, leaves the
        // rows on screen as they are.
        try (ServerSocket cerrado = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", Integer.toString(cerrado.getLocalPort()));
        }
        portada.updateJSONdata();
        ServicioWeb.start();
        pulsarFila(lista, 1);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT, and its text is the row's title,
        // the part before " | ".
        Intent compartir = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Corte de la calle Mayor", compartir.getStringExtra(Intent.EXTRA_TEXT));

        // The feed's three notices fill page 1; page 2 has none.
        portada.paginasiguiente(null);
        assertEquals(0, abrirSiguiente(portada.class).getListView().getCount());
    }

    @Test
    public void screensOutsideTheFlowOpen() {
        Robolectric.buildActivity(menu_lateral_principal.class).setup();
        Robolectric.buildActivity(loadcomments.class).setup();
        informacion_backup copia = Robolectric.buildActivity(informacion_backup.class).setup().get();
        assertEquals("www.avisos-municipales.example/mirandilla", texto(copia, R.id.url_garvodex));
    }
}
