/*
 * Plays games from end to end through Arranque's helpers and checks turns, scoring, rounds, the
 * winner, sudden death and when ads are shown; a few rules of PantallaJuego and PantallaAcierto
 * are called directly. preparar seeds two teams, jugar walks from the menu into a PantallaJuego,
 * and empezar, continuar and the tap at (0.70, 0.91) start the clock, move past a screen and score
 * a guess. At 30 frames a second, frame counts stand for seconds of play.
 */
package com.galrilio.TheMimeGame;

import static com.galrilio.TheMimeGame.Arranque.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import anuncios.VideoAnuncio;

/**
 * The categories, a game, its end and a tie, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-w640dp-h360dp-land")
public class PartidaTest {

    /**
     * Takes the place of the activity's ad, counting the times an ad would be shown instead of
     * showing it.
     */
    static class Anuncios extends VideoAnuncio {
        int vistos;

        @Override
        public void mostrar(android.app.Activity actividad) {
            vistos++;
        }
    }

    /** Two teams that play, the app started, and the round length and count of the game. */
    static void preparar(int segundos, int rondas) throws Exception {
        equipos("Rojos", "Azules");
        iniciar();
        // Set after iniciar, which puts them back to 60 seconds and 5 rounds.
        Constantes.tiempo_seg = segundos;
        Constantes.numero_rondas = rondas;
    }

    /** From the menu: "play a game", a tap on the splash, then the categories' play button. */
    static PantallaJuego jugar() {
        tocar(0.43f, 0.70f);
        tocar(0.5f, 0.5f);
        tocar(0.80f, 0.81f);
        return (PantallaJuego) actual();
    }

    static void empezar() {
        tocar(0.44f, 0.91f);
    }

    static void continuar() {
        tocar(0.80f, 0.85f);
    }

    /** Starts the clock and lets a one-second turn run out. */
    static void agotarTiempo() {
        empezar();
        // 40 frames is more than the 30 in one second, so a one-second turn has surely run out.
        dibujar(40);
    }

    static String letrero(Pantalla pantalla, String campo) {
        ObjetoTexto letrero = campo(pantalla, campo);
        return String.join("\n", letrero.getTexto());
    }

    @Test
    public void lasCategoriasEligenLasInterpretacionesDeLaPartida() throws Exception {
        equipos("Rojos");
        iniciar();
        tocar(0.43f, 0.70f);
        assertTrue(actual() instanceof PantallaInicio);
        assertFalse(reproductores.get(0).isPlaying());
        assertEquals(Color.rgb(102, 51, 153), pixel(0.5f, 0.5f));
        tocar(0.5f, 0.5f);
        assertFalse(Constantes.pant_inicio);
        assertTrue(fondo().isPlaying());

        tocar(0.15f, 0.18f);
        tocar(0.15f, 0.48f);
        tocar(0.15f, 0.78f);
        assertEquals(Color.WHITE, pixel(0.80f, 0.81f));
        tocar(0.80f, 0.81f);
        assertTrue(actual() instanceof PantallaInicio);

        tocar(0.15f, 0.48f);
        tocar(0.80f, 0.81f);
        assertTrue(actual() instanceof PantallaJuego);
        assertEquals(5, Constantes.interpretaciones.size());
        for (Interpretacion interpretacion : Constantes.interpretaciones) {
            assertEquals(3, interpretacion.getidtematica());
        }
    }

    @Test
    public void unaRondaConVerCuentaAtrasAciertoYTiempoAgotado() throws Exception {
        preparar(10, 2);
        Anuncios anuncios = new Anuncios();
        actividad.anuncio = anuncios;
        PantallaJuego juego = jugar();
        ObjetoTexto etiqueta = campo(juego, "label_interpretacion");
        String real = campo(juego, "palabra_real");
        // Before it is seen, the word is hidden: each character other than a space becomes an
        // asterisk, and a space is added at the end.
        assertEquals(real.replaceAll("\\S", "*") + " ", etiqueta.getTexto()[0]);
        assertEquals("Turno de Rojos  > interpreta Jugador", letrero(juego, "label_turno"));
        assertEquals("Ronda \n01 de 2", letrero(juego, "label_ronda"));

        // The word shows only while the button at (0.18, 0.91) is held, and is hidden again on
        // release.
        tocar(MotionEvent.ACTION_DOWN, 0.18f, 0.91f);
        assertEquals(real, etiqueta.getTexto()[0]);
        tocar(MotionEvent.ACTION_UP, 0.18f, 0.91f);
        assertNotEquals(real, etiqueta.getTexto()[0]);

        empezar();
        // 90 frames are 3 seconds, leaving 7 of the 10.
        dibujar(90);
        ObjetoTextoPersonalizado tiempo = campo(juego, "tiempo");
        assertEquals("7", tiempo.getTextos(0).getTexto()[0]);
        tocar(0.70f, 0.91f);
        // 7 of 10 seconds left is 70 percent, which falls in the 89 to 70 message.
        assertEquals(texto(R.string.acierto_89_70_label), letrero(campo(juego, "pantalla"), "letrero"));
        List<Equipo> equipos = campo(juego, "equipos");
        assertEquals(1, equipos.get(0).getPuntos());
        continuar();

        assertEquals("Turno de Azules  >  interpreta Jugador", letrero(juego, "label_turno"));
        empezar();
        // 310 frames run past the 300 of a 10-second turn, so Azules's time is out.
        dibujar(310);
        assertEquals(Color.rgb(51, 51, 51), pixel(0.02f, 0.5f));
        assertEquals(0, anuncios.vistos);
        continuar();
        assertEquals("Ronda \n02 de 2", letrero(juego, "label_ronda"));
        // In the free version, no ad is shown during the first round; one is shown as the second
        // round starts.
        assertEquals(1, anuncios.vistos);
    }

    @Test
    @Config(qualifiers = "en-w640dp-h360dp-land")
    public void enInglesUnaPeliculaMuestraSuTituloYSuInformacion() throws Exception {
        equipos("Reds");
        iniciar();
        // Only films are left on, so the interpretation comes with an information text.
        Constantes.categoria_acciones = Constantes.categoria_personajes = false;
        PantallaJuego juego = jugar();
        List<Interpretacion> interpretaciones = campo(juego, "interpretaciones");
        String informacion = interpretaciones.get(0).getInformacion();
        assertEquals("Reds's turn  > mime: Player", letrero(juego, "label_turno"));

        tocar(MotionEvent.ACTION_DOWN, 0.18f, 0.91f);
        // While the button is held, the label shows the second line of the information; the tap at
        // (0.10, 0.745) shows all of it in a message.
        assertEquals(informacion.split("\n")[1], letrero(juego, "label_interpretacion"));
        tocar(MotionEvent.ACTION_UP, 0.18f, 0.91f);
        tocar(0.10f, 0.745f);
        assertEquals(informacion, mensaje());
    }

    @Test
    public void alFinalGanaQuienMasAciertaYSePideCalificar() throws Exception {
        // One second and one round, in the full version: Rojos guesses and Azules runs out of
        // time, so Rojos wins and no ad is shown.
        preparar(1, 1);
        Constantes.version_completa = true;
        Anuncios anuncios = new Anuncios();
        actividad.anuncio = anuncios;
        PantallaJuego juego = jugar();
        empezar();
        tocar(0.70f, 0.91f);
        continuar();
        agotarTiempo();
        continuar();

        assertEquals(0, anuncios.vistos);
        assertEquals("Rojos" + texto(R.string.victoria_se_hace_con_la_victoria_label),
                letrero(campo(juego, "pantalla_victoria"), "letrero1"));
        continuar();
        AlertDialog calificar = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(texto(R.string.calificar_pregunta_label), shadowOf(calificar).getMessage().toString());
        // Accepting the rating dialog opens the store page, and the game goes back to the menu.
        calificar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dibujar(2);
        assertEquals("market://details?id=com.galrilio.TheMimeGame",
                shadowOf(actividad).getNextStartedActivity().getDataString());
        assertTrue(actual() instanceof PantallaMenu);
    }

    @Test
    public void unEmpateLlevaAMuerteSubitaDondeAgotarElTiempoElimina() throws Exception {
        preparar(1, 1);
        PantallaJuego juego = jugar();
        // The options are opened and closed before the first turn starts.
        OpcionesTest.opciones();
        tocar(0.50f, 0.91f);
        agotarTiempo();
        continuar();
        agotarTiempo();
        continuar();
        assertEquals(texto(R.string.muerte_subita_hemos_empatado_label),
                letrero(campo(juego, "pantalla_muerte_subita"), "letrero"));
        // Both teams run out of time, 0 to 0, so sudden death starts, with one round.
        assertEquals(1, Constantes.numero_rondas);

        continuar();
        agotarTiempo();
        // In sudden death, running out of time eliminates the team; when the other team then runs
        // out of time as well, the message is the tie-again one.
        assertEquals("Rojos" + texto(R.string.muerte_subita_estan_eliminados_label),
                letrero(campo(juego, "pantalla_muerte_subita"), "letrero"));
        continuar();
        agotarTiempo();
        continuar();
        assertEquals(texto(R.string.muerte_subita_hemos_vuelto_a_empatar_label),
                letrero(campo(juego, "pantalla_muerte_subita"), "letrero"));
    }

    @Test
    public void elMensajeDeAciertoDependeDeLaParteDelTiempoQueQueda() throws Exception {
        iniciar();
        Constantes.tiempo_seg = 100;
        // With 100 seconds, the seconds left equal the percentage left; each value sits on the
        // upper edge of one message's band, and 9 falls in the last one.
        int[] tiempos = {90, 70, 50, 39, 20, 10, 9};
        int[] mensajes = {R.string.acierto_90_label, R.string.acierto_89_70_label, R.string.acierto_69_50_label,
                R.string.acierto_49_39_label, R.string.acierto_38_20_label, R.string.acierto_19_10_label,
                R.string.acierto_9_label};
        for (int i = 0; i < tiempos.length; i++) {
            PantallaAcierto acierto = new PantallaAcierto(tiempos[i], "Rojos", "Tiburón");
            acierto.setPrincipal(vista);
            acierto.inicializar();
            // Only the message for 50 has the team name added after it.
            String esperado = texto(mensajes[i]) + (tiempos[i] == 50 ? "Rojos" : "");
            assertEquals(esperado, letrero(acierto, "letrero"));
        }
    }

    @Test
    public void hayEmpateSiVariosCompartenLaPuntuacionMasAltaYSoloEllosSiguen() throws Exception {
        equipos("A", "B", "C");
        iniciar();
        PantallaJuego juego = new PantallaJuego();
        juego.setPrincipal(vista);
        juego.inicializar();
        List<Equipo> equipos = campo(juego, "equipos");
        // Three teams at 0 points share the highest score, which is a tie.
        assertTrue(juego.isMuerteSubita());

        equipos.get(0).setPuntos(3);
        equipos.get(1).setPuntos(2);
        equipos.get(2).setPuntos(2);
        // A single highest score, 3 against 2 and 2, is no tie, even though lower scores are
        // shared.
        assertFalse(juego.isMuerteSubita());

        equipos.get(0).setPuntos(1);
        assertTrue(juego.isMuerteSubita());
        // At 1, 2 and 2, B and C share the top score; preparing sudden death leaves only them in
        // the list, in their order.
        juego.prepararMuerteSubita();
        List<String> quedan = new ArrayList<>();
        for (Equipo equipo : equipos) {
            quedan.add(equipo.getNombre());
        }
        assertEquals(List.of("B", "C"), quedan);
    }
}
