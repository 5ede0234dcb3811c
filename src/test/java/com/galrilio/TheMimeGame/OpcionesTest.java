/*
 * Opens the options of a running game with the button at (0.91, 0.91) and checks each choice.
 * Those choices are going back to the game, the legal text in a scrolling dialog, the credits,
 * ending the game for the menu, and closing the app. Both tests start a game through PartidaTest's
 * helpers, with two teams and a 10-second, 2-round setup.
 */
package com.galrilio.TheMimeGame;

import static com.galrilio.TheMimeGame.Arranque.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The options of a paused game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-w640dp-h360dp-land")
public class OpcionesTest {

    static void opciones() {
        tocar(0.91f, 0.91f);
    }

    @Test
    public void lasOpcionesVuelvenAlJuegoMuestranAvisoYCreditosYAnulanLaPartida() throws Exception {
        PartidaTest.preparar(10, 2);
        PantallaJuego juego = PartidaTest.jugar();
        opciones();
        PantallaMenu menu = campo(juego, "menu");
        // bmenu is set while the options are open and cleared by the back-to-game button at (0.50,
        // 0.91).
        assertTrue(campo(juego, "bmenu"));
        tocar(0.50f, 0.91f);
        assertFalse(campo(juego, "bmenu"));

        opciones();
        menu = campo(juego, "menu");
        tocar(0.23f, 0.91f);
        AlertDialog legal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(texto(R.string.legal_label), shadowOf(legal).getTitle().toString());
        assertTrue(shadowOf(legal).getView() instanceof ScrollView);
        legal.dismiss();
        tocar(0.78f, 0.91f);
        assertTrue(campo(menu, "band_credito"));
        PartidaTest.continuar();
        // Continuing from the credits clears their flag.
        assertFalse(campo(menu, "band_credito"));

        tocar(0.91f, 0.91f);
        // One more frame lets the switch to PantallaMenu take place after the game is ended.
        dibujar(1);
        assertTrue(actual() instanceof PantallaMenu);
        tocar(0.43f, 0.70f);
        assertTrue(actual() instanceof PantallaInicio);
        // A new game can start after the ended one: the splash is shown again.
        assertEquals(Color.WHITE, pixel(0.6f, 0.3f));
    }

    @Test
    public void cerrarLaAplicacionDesdeLasOpciones() throws Exception {
        PartidaTest.preparar(10, 2);
        PartidaTest.jugar();
        opciones();
        tocar(0.10f, 0.91f);
        // The close button finishes the activity.
        assertTrue(actividad.isFinishing());
    }
}
