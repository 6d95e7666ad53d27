package es.garvodex.mirandilla.principal;

import static es.garvodex.mirandilla.Prueba.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servicioweb.ServicioWeb;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

    @Before
    public void setUp() throws Exception {
        preparar();
        // The recorded devices live in a static map in ServicioWeb, so clearing it lets each test
        // see only its own report.
        ServicioWeb.usuarios("mirandilla").clear();
    }

    @Test
    public void setsTheSectionFlagsReportsTheDeviceAndOpensTheFirstPage() {
        principal activity = Robolectric.buildActivity(principal.class).setup().get();
        assertEquals("si", principal.general);
        assertEquals("si", principal.educacion);
        assertEquals("si", principal.medio_ambiente);
        assertEquals("no", principal.economia);
        assertEquals("no", principal.padron);
        assertEquals("1.0", ServicioWeb.usuarios("mirandilla").get(ANDROID_ID));
        Intent bandos = siguiente(bandos.class);
        assertEquals(1, bandos.getIntExtra("pag", 0));
        assertEquals("", bandos.getStringExtra("seccion"));
        assertEquals("", bandos.getStringExtra("busqueda"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedUsageReportStillOpensTheList() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        Robolectric.buildActivity(principal.class).setup();
        assertTrue(ServicioWeb.usuarios("mirandilla").isEmpty());
        siguiente(bandos.class);
    }
}
