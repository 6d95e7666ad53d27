/*
 * Checks the notice detail screen bando and its options screen opciones: the detail shows the
 * extras a list row passes and hands title and text on; opciones saves the text to external
 * storage, copies it or shares it. External storage and the clipboard are Robolectric's, so
 * results are read back from them directly.
 */
package es.garvodex.mirandilla.principal;

import static es.garvodex.mirandilla.Prueba.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import es.garvodex.mirandilla.informa.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BandoTest {

    /**
     * A double quote and a slash cannot stay as they are in a file name; the save test expects
     * each quote as - and the slash as _.
     */
    private static final String TITULO = "Corte \"calle\" Mayor/Norte";
    private static final String TEXTO = "Por obras la calle estará cortada.";

    /** The detail of a notice, as a row of the list opens it. */
    private bando detalle() {
        return abrir(bando.class, new Intent(app(), bando.class)
                .putExtra("param_bando", TEXTO).putExtra("param_titulo", TITULO)
                .putExtra("param_seccion", "Medio Ambiente").putExtra("param_fecha", "2026-02-01"));
    }

    /** Its options screen, as the options button opens it. */
    private opciones opciones() {
        // opciones is reached by a real click, so the intent it gets is the one bando builds.
        detalle().findViewById(R.id.opciones).performClick();
        return abrirSiguiente(opciones.class);
    }

    @Test
    public void showsTheNoticeAndItsOptionsButtonOpensOpciones() {
        bando bando = detalle();
        assertEquals(TITULO, texto(bando, R.id.title));
        assertEquals(TEXTO, texto(bando, R.id.bando));
        assertEquals("Medio Ambiente", texto(bando, R.id.seccion));
        assertEquals("2026-02-01", texto(bando, R.id.fecha));
        bando.findViewById(R.id.opciones).performClick();
        Intent opciones = siguiente(opciones.class);
        assertEquals(TITULO, opciones.getStringExtra("param_titulo"));
        assertEquals(TEXTO, opciones.getStringExtra("param_bando"));
    }

    @Test
    public void saveWritesTheTextUnderItsSectionAndTitle() throws Exception {
        // Only a mounted state lets the save go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        opciones opciones = opciones();
        opciones.findViewById(R.id.descargar_relato).performClick();
        // The path is the folder avisos-municipales, then the section, then the cleaned title, so
        // the title stays one file name.
        File fichero = new File(Environment.getExternalStorageDirectory(), "avisos-municipales/Medio Ambiente/Corte -calle- Mayor_Norte");
        assertEquals(TEXTO, new String(Files.readAllBytes(fichero.toPath()), StandardCharsets.UTF_8));
        assertEquals("Información guardada en: " + fichero.getParent(), ShadowToast.getTextOfLatestToast());
        // A successful save closes the options screen.
        assertTrue(opciones.isFinishing());
    }

    @Test
    public void saveWithoutStorageSaysSoAndWritesNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        opciones().findViewById(R.id.descargar_relato).performClick();
        assertEquals("No se encuentra la tarjeta de memoria", ShadowToast.getTextOfLatestToast());
        // With no card not even the top folder is created.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "avisos-municipales").exists());
    }

    @Test
    public void copyFillsTheClipboard() {
        opciones().findViewById(R.id.portapapeles).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy wraps the title in --** and **--, then adds two spaces and the text.
        assertEquals("--**" + TITULO + "**--  " + TEXTO, clipboard.getText().toString());
    }

    @Test
    public void shareStartsAChooser() {
        opciones opciones = opciones();
        opciones.findViewById(R.id.compartir_relato).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing sends the copied text plus four spaces and the town's web address, then closes
        // the options.
        assertEquals("--**" + TITULO + "**--  " + TEXTO + "    www.avisos-municipales.example/mirandilla",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(opciones.isFinishing());
    }
}
