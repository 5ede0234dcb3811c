/*
 * Covers launching and leaving the app through Arranque's helpers: what loading leaves in
 * Constantes and on screen, the music stopping and starting again as the activity is paused,
 * stopped and restarted, and a game surviving a stop and a new surface. The database is seeded
 * before iniciar in each test that needs teams or the purchase, because loading reads it at
 * launch.
 */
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

import java.util.List;

/**
 * The start, leaving the app and coming back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-w640dp-h360dp-land")
public class ArranqueTest {

    @Test
    public void arrancaCargandoTodoYMuestraElMenu() throws Exception {
        equipos("Rojos");
        // Stored before launching, so loading should set the full-version flag from the database.
        new BaseDeDatos(RuntimeEnvironment.getApplication()).cambiarDato("VERSION_COMPLETA", "SI");

        iniciar();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Rojos", Constantes.equipos.get(0).getNombre());
        assertTrue(Constantes.equipos.get(0).isJugando());
        assertTrue(Constantes.version_completa);
        // iniciar turns on all three categories, and with all of them on, 15 interpretations are
        // loaded from the interpretations database created on the device.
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
        // Pausing the activity stops the music.
        control.pause();
        assertFalse(fondo().isPlaying());

        control.resume();
        // After resume, the music is checked only once the splash has been tapped; a stop and
        // restart then brings it back without any tap, through onRestart.
        tocar(0.43f, 0.70f);
        tocar(0.5f, 0.5f);
        assertTrue(fondo().isPlaying());
        control.pause().stop();
        assertFalse(fondo().isPlaying());
        control.restart().start().resume();
        assertTrue(fondo().isPlaying());
    }

    @Test
    public void volverALaAplicacionSigueLaMismaPartida() throws Exception {
        PartidaTest.preparar(60, 5);
        PantallaJuego juego = PartidaTest.jugar();
        PartidaTest.empezar();
        tocar(0.70f, 0.91f);
        PartidaTest.continuar();

        // Stop, surface destroyed, restart, surface created, in the order a device goes through
        // them when the app is left and shown again.
        control.pause().stop();
        superficie(false);
        control.restart().start().resume();
        superficie(true);
        dibujar(1);

        // The same PantallaJuego goes on: it is Azules's turn and Rojos keeps its point; a guess
        // by Azules then scores and shows PantallaAcierto.
        assertSame(juego, actual());
        assertEquals("Turno de Azules  >  interpreta Jugador", PartidaTest.letrero(juego, "label_turno"));
        List<Equipo> equipos = campo(juego, "equipos");
        assertEquals(1, equipos.get(0).getPuntos());
        PartidaTest.empezar();
        tocar(0.70f, 0.91f);
        assertEquals(1, equipos.get(1).getPuntos());
        assertTrue(campo(juego, "pantalla") instanceof PantallaAcierto);
    }
}
