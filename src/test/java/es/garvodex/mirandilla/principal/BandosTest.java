/*
 * Checks the paged notices list bandos against the notices ServicioWeb serves: paging, empty
 * sections, the side menu, search, opening a row, leaving, the bottom menu, and the way back
 * without section flags. Each control that changes page, section or search starts a new bandos by
 * intent, which pulsar opens; tests store the newest screen in lista so later taps go to it.
 */
package es.garvodex.mirandilla.principal;

import static es.garvodex.mirandilla.Prueba.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import es.garvodex.mirandilla.informa.MainActivity;
import es.garvodex.mirandilla.informa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BandosTest {

    /**
     * The screen under test, replaced whenever a test moves on to another page or section.
     */
    private bandos lista;

    /** The list as the app opens it: principal loads the flags, then opens the first page. */
    @Before
    public void setUp() throws Exception {
        // preparar comes first so the web service answers and AsyncTasks run inline, letting
        // principal's loading finish within setup.
        preparar();
        Robolectric.buildActivity(principal.class).setup();
        lista = abrirSiguiente(bandos.class);
    }

    /** Taps a view of the screen and opens the list that it starts. */
    private bandos pulsar(int id) {
        // The result is the newly started list, not the tapped one; to keep paging, callers assign
        // it to lista.
        lista.findViewById(id).performClick();
        return abrirSiguiente(bandos.class);
    }

    @Test
    public void showsTheFirstPageOfAllBandos() {
        assertEquals("Todos los bandos", texto(lista, R.id.cate));
        ListView filas = lista.getListView();
        assertEquals(10, filas.getAdapter().getCount());
        // fila joins the row's shown texts: title, text, section and date.
        assertEquals("Torneo de frontón | Torneo de frontón por parejas durante las fiestas patronales. | Deporte | 2026-07-04",
                fila(filas, 0));
        // Ten rows per page: with the third page holding 4 rows, 24 notices make 3 pages.
        assertEquals("Página 1 de 3", texto(lista, R.id.paginade));
        assertEquals(View.VISIBLE, lista.findViewById(R.id.bottom_layover).getVisibility());
    }

    @Test
    public void anEmptySectionShowsTheEmptyTextAndNoPagingBar() {
        bandos vacia = pulsar(R.id.nacimientos);
        assertEquals(0, vacia.getListView().getCount());
        // With no rows the empty view shows and names the section, and the paging bar is gone.
        assertTrue(vacia.findViewById(R.id.emptyListView).isShown());
        assertEquals("No existen bandos en la sección de Nacimientos", texto(vacia, R.id.emptyListView));
        assertEquals(View.GONE, vacia.findViewById(R.id.bottom_layover).getVisibility());
    }

    @Test
    public void pagesForwardAndBack() {
        bandos segunda = pulsar(R.id.pag_siguiente);
        assertEquals("Página 2 de 3", texto(segunda, R.id.paginade));
        assertTrue(fila(segunda.getListView(), 0).startsWith("Taller de cerámica |"));
        lista = segunda;
        bandos tercera = pulsar(R.id.pag_siguiente);
        assertEquals("Página 3 de 3", texto(tercera, R.id.paginade));
        // The last page holds only the remaining 4 rows.
        assertEquals(4, tercera.getListView().getCount());
        lista = tercera;
        assertEquals("Página 2 de 3", texto(pulsar(R.id.pag_anterior), R.id.paginade));
    }

    @Test
    public void aFullLastPageIsTheLastAndNextSaysSo() {
        // Cultura has exactly 10 bandos: one page, not two.
        lista = pulsar(R.id.cultura);
        // Ten notices fill page 1 exactly, so the count stays at 1.
        assertEquals("Página 1 de 1", texto(lista, R.id.paginade));
        lista.findViewById(R.id.pag_siguiente).performClick();
        assertEquals("No existen más páginas", ShadowToast.getTextOfLatestToast());
        // Next on the last page only shows a toast and starts no list.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void sideMenuShowsTheSwitchedOnSectionsAndOpensOne() {
        // The menu starts closed; the menu button opens it and, tapped again later, closes it.
        assertFalse(lista.getSlidingMenu().isMenuShowing());
        lista.findViewById(R.id.menu).performClick();
        assertTrue(lista.getSlidingMenu().isMenuShowing());
        assertTrue(lista.findViewById(R.id.general).isShown());
        assertTrue(lista.findViewById(R.id.educacion).isShown());
        // economia and padron are GONE, not just hidden, while general and educacion show, as the
        // section flags decide.
        assertEquals(View.GONE, lista.findViewById(R.id.economia).getVisibility());
        assertEquals(View.GONE, lista.findViewById(R.id.padron).getVisibility());
        // The current section shows its plain icon, the others their _sinseleccionar variant.
        assertEquals(R.drawable.todos, shadowOf(((ImageView) lista.findViewById(R.id.todos_img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.cultura_sinseleccionar, shadowOf(((ImageView) lista.findViewById(R.id.cultura_img)).getDrawable()).getCreatedFromResId());

        bandos cultura = pulsar(R.id.cultura);
        assertEquals("Cultura", texto(cultura, R.id.cate));
        assertEquals(R.drawable.cultura, shadowOf(((ImageView) cultura.findViewById(R.id.cultura_img)).getDrawable()).getCreatedFromResId());
        for (int i = 0; i < cultura.getListView().getCount(); i++) {
            // The Cultura section appears as the third field of every row.
            assertTrue(fila(cultura.getListView(), i).contains("| Cultura |"));
        }
        // Taps the menu of the first list, still open, to close it.
        lista.findViewById(R.id.menu).performClick();
        assertFalse(lista.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void searchingAWordListsItsBandos() {
        EditText busqueda = (EditText) lista.findViewById(R.id.search);
        // The tap on the field arms the search; IME_ACTION_SEARCH then starts a list titled
        // Busqueda: and the word.
        busqueda.performClick();
        busqueda.setText("fiesta");
        busqueda.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        bandos resultado = abrirSiguiente(bandos.class);
        assertEquals("Busqueda: fiesta", texto(resultado, R.id.cate));
        assertEquals(3, resultado.getListView().getCount());
        // Three matches fit on one page.
        assertEquals("Página 1 de 1", texto(resultado, R.id.paginade));
    }

    @Test
    public void searchNeedsATapAndAWordAndSaysWhenNothingMatches() {
        EditText busqueda = (EditText) lista.findViewById(R.id.search);
        busqueda.setText("fiesta");
        busqueda.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Without a tap first the search action does nothing.
        assertNull("no search without a tap on the field", shadowOf(app()).getNextStartedActivity());

        busqueda.setText("");
        busqueda.performClick();
        busqueda.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty field only shows a toast.
        assertEquals("Para realizar una búsqueda, introduzca un contenido.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        busqueda.setText("piscina cubierta");
        busqueda.performClick();
        busqueda.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        bandos nada = abrirSiguiente(bandos.class);
        assertEquals(0, nada.getListView().getCount());
        // A search with no matches still opens a list, which names the search in its empty text.
        assertEquals("No se han encontrado bandos con la Busqueda: piscina cubierta", texto(nada, R.id.emptyListView));
    }

    @Test
    public void aRowOpensItsBando() {
        ListView filas = lista.getListView();
        // Position 1 is the second notice of the first page.
        filas.performItemClick(filas.getAdapter().getView(1, null, filas), 1, 1);
        Intent detalle = siguiente(bando.class);
        assertEquals("Escuela de fútbol", detalle.getStringExtra("param_titulo"));
        assertEquals("Deporte", detalle.getStringExtra("param_seccion"));
        assertEquals("2026-07-03", detalle.getStringExtra("param_fecha"));
        // Title, section, date and text of that notice travel as extras to the detail screen.
        assertTrue(detalle.getStringExtra("param_bando").startsWith("La escuela de fútbol"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        lista.onBackPressed();
        AlertDialog salir = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Salir", shadowOf(salir).getTitle().toString());
        assertFalse(lista.isFinishing());
        salir.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the OK click queued before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lista.isFinishing());
    }

    @Test
    public void bottomMenuOpensItsScreensWithABriefVibration() {
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        lista.findViewById(R.id.imagen_preferencias).performClick();
        siguiente(preferencias.class);
        // Each tap vibrates; the first lasted 30 ms.
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
        lista.findViewById(R.id.imagen_telefonos).performClick();
        siguiente(telefonos.class);
        lista.findViewById(R.id.imagen_informacion).performClick();
        siguiente(informacion.class);
        lista.findViewById(R.id.imagen_compartir).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share button opens a chooser whose text ends with the town's web address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("www.municipal-notices.example/mirandilla"));
    }

    @Test
    public void withoutTheSectionFlagsTheListSendsBackToTheStart() {
        // With the general flag empty, as if principal had not loaded the flags, bandos opened
        // directly must restart the app at MainActivity.
        principal.general = "";
        Robolectric.buildActivity(bandos.class, new Intent(app(), bandos.class)
                .putExtra("pag", 1).putExtra("seccion", "").putExtra("busqueda", "")).setup();
        siguiente(MainActivity.class);
    }
}
