package com.galrilio.TheMimeGame;

import static com.galrilio.TheMimeGame.Arranque.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 1, the start, and job 13, leaving the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-w640dp-h360dp-land")
public class ArranqueTest {

    @Test
    public void arrancaCargandoTodoYMuestraElMenu() throws Exception {
        equipos("Rojos");
        new BaseDeDatos(RuntimeEnvironment.getApplication()).cambiarDato("VERSION_COMPLETA", "SI");

        iniciar();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Rojos", Constantes.equipos.get(0).getNombre());
        assertTrue(Constantes.equipos.get(0).isJugando());
        assertTrue(Constantes.version_completa);
        assertTrue(actividad.getDatabasePath("interpretaciones.db").exists());
        assertEquals(15, Constantes.interpretaciones.size());
        // The first tab is drawn, and with a team playing, the "play a game" button below.
        assertEquals(Color.argb(255, 0, 153, 153), pixel(0.10f, 0.45f));
        assertEquals(Color.argb(255, 0, 153, 204), pixel(0.22f, 0.78f));
        assertEquals(R.raw.ambiente_juego_pantalla_inicio_casetofoane, shadowOf(fondo()).getSourceResId());
        assertTrue(fondo().isPlaying());
    }

    @Test
    public void salirDeLaAplicacionPausaLaMusica() throws Exception {
        equipos("Rojos");
        iniciar();
        control.pause();
        assertFalse(fondo().isPlaying());

        control.resume();
        tocar(0.43f, 0.70f);
        tocar(0.5f, 0.5f);
        assertTrue(fondo().isPlaying());
        control.pause();
        assertFalse(fondo().isPlaying());
    }
}
