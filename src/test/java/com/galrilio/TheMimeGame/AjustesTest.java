/*
 * Drives the settings and sound tabs through Arranque's touch helpers and checks the static values
 * in Constantes that they change. Buttons are held for a number of frames, and the assertions show
 * the values repeat while a button is held and stop once the finger lifts away from it. Each test
 * also checks where the values are used afterwards (the game's clock and round label, the music
 * player's volume, the effect volume), and that time, rounds and volumes stay inside their limits.
 */
package com.galrilio.TheMimeGame;

import static com.galrilio.TheMimeGame.Arranque.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.SoundPool;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

/**
 * The round settings and the sound tabs, and the bounds of their values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-w640dp-h360dp-land")
public class AjustesTest {

    /**
     * X positions, as fractions of the screen width, of the add and remove buttons; BOTONES is
     * their shared height. On the settings tab, the left pair changes the round time and the right
     * pair the number of rounds; on the sound tab, the left pair changes effects and the right
     * pair the music.
     */
    static final float AÑADIR_IZQUIERDA = 0.35f, QUITAR_IZQUIERDA = 0.437f;
    static final float AÑADIR_DERECHA = 0.83f, QUITAR_DERECHA = 0.917f, BOTONES = 0.88f;

    @Test
    public void elTiempoYLasRondasQueSeMantienenPulsadosLosUsaLaPartida() throws Exception {
        equipos("Rojos");
        iniciar();
        // Opens the settings tab from the menu.
        tocar(0.34f, 0.37f);
        mantener(AÑADIR_IZQUIERDA, BOTONES, 10);
        mantener(QUITAR_IZQUIERDA, BOTONES, 5);
        mantener(AÑADIR_DERECHA, BOTONES, 5);
        // From 60 seconds and 5 rounds set by iniciar, the net result of the three holds is one
        // second more and one round more.
        assertEquals(61, Constantes.tiempo_seg);
        assertEquals(6, Constantes.numero_rondas);
        // Saves and leaves the tab before a game is started with the new values.
        tocar(0.91f, 0.40f);

        PantallaJuego juego = PartidaTest.jugar();
        assertEquals("61", ((ObjetoTextoPersonalizado) campo(juego, "tiempo")).getTextos(0).getTexto()[0]);
        assertEquals("Ronda \n01 de 6", PartidaTest.letrero(juego, "label_ronda"));
    }

    @Test
    public void losVolumenesCambianLosIconosYSeUsanEnLaSiguientePista() throws Exception {
        iniciar();
        tocar(0.54f, 0.37f);
        mantener(QUITAR_DERECHA, BOTONES, 50);
        mantener(AÑADIR_IZQUIERDA, BOTONES, 25);
        // 50 frames held take the music from 70 to 60, and 25 frames take effects from 70 to 75,
        // so a value moves by about one step every five frames held.
        assertEquals(60, Constantes.sonido_ambiente);
        assertEquals(75, Constantes.sonido_fx);
        // The effects icon toggles between mute (0, red icon) and full volume (100, green icon);
        // it does not bring back the 75 set before.
        tocar(0.415f, 0.62f);
        assertEquals(0, Constantes.sonido_fx);
        assertEquals(Color.rgb(220, 0, 0), pixel(0.415f, 0.62f));
        tocar(0.415f, 0.62f);
        assertEquals(100, Constantes.sonido_fx);
        assertEquals(Color.rgb(0, 200, 0), pixel(0.415f, 0.62f));

        tocar(0.91f, 0.40f);
        // The music player gets the music value divided by 100: 60 gives 0.6.
        assertEquals(0.6f, shadowOf(fondo()).getLeftVolume(), 0.001f);
        tocar(0.14f, 0.37f);
        ShadowSoundPool efectos = shadowOf((SoundPool) campo(PantallaEjecucion.sonido, "efectos_sonido"));
        List<ShadowSoundPool.Playback> tecleos = efectos.getResourcePlaybacks(R.raw.fx_todos_los_demas_tecleos);
        // A later tap on another tab plays a keystroke effect at the new effects volume, 100
        // giving 1.0.
        assertEquals(1.0f, tecleos.get(tecleos.size() - 1).leftVolume, 0.001f);
    }

    /** Presses a button, slides off it and lifts the finger elsewhere, then lets frames pass. */
    static void soltarFuera(float x) {
        tocar(MotionEvent.ACTION_DOWN, x, BOTONES);
        dibujar(1);
        tocar(MotionEvent.ACTION_UP, 0.51f, 0.62f);
        dibujar(20);
    }

    @Test
    public void unBotonSueltoFueraDejaDeRepetirYLaPistaSigueTrasDetenerla() throws Exception {
        iniciar();
        tocar(0.34f, 0.37f);
        soltarFuera(AÑADIR_IZQUIERDA);
        soltarFuera(QUITAR_DERECHA);
        // With the finger lifted off the button, the 20 frames that follow change nothing, so each
        // value moved by one step only.
        assertEquals(61, Constantes.tiempo_seg);
        assertEquals(4, Constantes.numero_rondas);
        tocar(0.91f, 0.40f);
        tocar(0.54f, 0.37f);
        soltarFuera(AÑADIR_IZQUIERDA);
        soltarFuera(QUITAR_DERECHA);
        assertEquals(71, Constantes.sonido_fx);
        assertEquals(69, Constantes.sonido_ambiente);

        // ASSERT makes the player throw on any call made in a state that does not allow it, so
        // playing, stopping and then playing another track must keep the player in allowed states.
        shadowOf(fondo()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        PantallaEjecucion.sonido.reproducirSonidoFondo(0);
        PantallaEjecucion.sonido.PararSonidoFondo();
        PantallaEjecucion.sonido.reproducirSonidoFondo(1);
        assertTrue(fondo().isPlaying());
    }

    @Test
    public void ningunValorSaleDeSusLimites() throws Exception {
        iniciar();
        tocar(0.34f, 0.37f);
        // Values are set next to their limits, so that holding for ten frames would go past them
        // without clamping.
        Constantes.tiempo_seg = 998;
        Constantes.numero_rondas = 2;
        mantener(AÑADIR_IZQUIERDA, BOTONES, 10);
        mantener(QUITAR_DERECHA, BOTONES, 10);
        assertEquals(999, Constantes.tiempo_seg);
        // Time stops at 999 and rounds at 1; below, time stops at 1 and rounds at 99.
        assertEquals(1, Constantes.numero_rondas);
        Constantes.tiempo_seg = 2;
        Constantes.numero_rondas = 98;
        mantener(QUITAR_IZQUIERDA, BOTONES, 10);
        mantener(AÑADIR_DERECHA, BOTONES, 10);
        assertEquals(1, Constantes.tiempo_seg);
        assertEquals(99, Constantes.numero_rondas);
        tocar(0.91f, 0.40f);

        tocar(0.54f, 0.37f);
        Constantes.sonido_fx = 99;
        Constantes.sonido_ambiente = 1;
        mantener(AÑADIR_IZQUIERDA, BOTONES, 10);
        mantener(QUITAR_DERECHA, BOTONES, 10);
        assertEquals(100, Constantes.sonido_fx);
        assertEquals(0, Constantes.sonido_ambiente);
        // The volumes stop at 100 and 0, and music at 0 turns its icon at the right red.
        assertEquals(Color.rgb(220, 0, 0), pixel(0.895f, 0.62f));
    }
}
