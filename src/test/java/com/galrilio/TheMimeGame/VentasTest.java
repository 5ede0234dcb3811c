/*
 * Robolectric tests that play the game by touching points given as fractions of the screen, in a
 * Spanish 640x360 dp landscape configuration. They check the purchase offer, the saved
 * full-version flag, the updates tab and the social box. Arranque and PartidaTest set up and play
 * a match. Each test then reads pixels, the last message and fields named by string through campo.
 * Purchases go through actividad.facturacion, so putting in TiendaQuePaga turns the default unpaid
 * answer into a paid one.
 */
package com.galrilio.TheMimeGame;

import static com.galrilio.TheMimeGame.Arranque.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tienda.Facturacion;

/**
 * The updates tab, the sales strip with the purchase offer, and the social box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-w640dp-h360dp-land")
public class VentasTest {

    /** A store that answers "paid", which only a test may ask for. */
    static class TiendaQuePaga extends Facturacion {
        /**
         * Answers true at once on the calling thread, so the purchase ends inside the touch that
         * began it.
         */
        @Override
        public void comprar(Activity actividad, String producto, RespuestaCompra respuesta) {
            respuesta.compraTerminada(true);
        }
    }

    /**
     * Touches the full-version button; the tests expect it to open the offer unless the full
     * version is already owned.
     */
    static void juegoCompleto() {
        tocar(0.545f, 0.125f);
    }

    /**
     * Touches the offer's continue button, which starts the purchase through
     * actividad.facturacion.
     */
    static void continuarOferta() {
        tocar(0.835f, 0.85f);
    }

    static String versionGuardada() {
        // The tests expect NO here before a purchase and SI after a paid one.
        return new BaseDeDatos(actividad).RetornarDato("VERSION_COMPLETA");
    }

    @Test
    public void enLaPartidaLaOfertaSeCierraSinPagoYHayVersionInfantilYCalificar() throws Exception {
        PartidaTest.preparar(10, 1);
        PantallaJuego juego = PartidaTest.jugar();
        juegoCompleto();
        assertTrue(PantallaCompra.activa);
        // Dark blue at this point shows the offer is drawn, not only flagged active.
        assertEquals(Color.rgb(0, 51, 102), pixel(0.3f, 0.5f));
        continuarOferta();
        assertEquals(texto(R.string.compra_no_realizada_label), mensaje());
        assertFalse(PantallaCompra.activa);
        assertFalse(campo(campo(juego, "ventas"), "bandPantallaCompra"));
        // The default store never pays, so the flag stays NO.
        assertEquals("NO", versionGuardada());

        tocar(0.745f, 0.125f);
        assertEquals(texto(R.string.opcion_en_desarrollo_label), mensaje());
        tocar(0.91f, 0.125f);
        assertEquals("market://details?id=com.galrilio.TheMimeGame",
                shadowOf(actividad).getNextStartedActivity().getDataString());
    }

    @Test
    public void pagadaLaVersionCompletaSeGuardaYLuegoSeAvisaDeQueYaSeTiene() throws Exception {
        iniciar();
        actividad.facturacion = new TiendaQuePaga();
        juegoCompleto();
        continuarOferta();
        // A frame is drawn before the checks that follow rely on the paid result.
        dibujar(1);
        assertTrue(Constantes.version_completa);
        assertEquals("SI", versionGuardada());
        assertFalse(campo(campo(actual(), "ventas"), "bandPantallaCompra"));

        // With the full version owned, a second touch opens no offer and shows a message instead.
        juegoCompleto();
        assertFalse(PantallaCompra.activa);
        assertEquals(texto(R.string.ventas_version_ya_posees_version_completa_label), mensaje());
    }

    @Test
    public void laPestañaDeActualizacionesCambiaSiNoYOfreceLasVersiones() throws Exception {
        iniciar();
        tocar(0.745f, 0.37f);
        PantallaConfActualizaciones actualizaciones = campo(actual(), "pantalla");
        // Each touch flips label and colour, first to no in red, then back to yes in green.
        tocar(0.25f, 0.75f);
        assertEquals(texto(R.string.no_label), ((ObjetoTexto) campo(actualizaciones, "texto")).getTexto()[0]);
        assertEquals(Color.rgb(243, 0, 25), pixel(0.25f, 0.75f));
        tocar(0.25f, 0.75f);
        assertEquals(texto(R.string.si_label), ((ObjetoTexto) campo(actualizaciones, "texto")).getTexto()[0]);
        assertEquals(Color.rgb(0, 153, 0), pixel(0.25f, 0.75f));

        // This buy option goes through the same store, so without payment the flag stays NO.
        tocar(0.635f, 0.875f);
        assertEquals(texto(R.string.compra_no_realizada_label), mensaje());
        assertEquals("NO", versionGuardada());
        tocar(0.835f, 0.875f);
        assertEquals(texto(R.string.opcion_en_desarrollo_label), mensaje());
    }

    @Test
    public void lasRedesAbrenFacebookAvisanDeTwitterYSeCierran() throws Exception {
        PartidaTest.preparar(10, 1);
        tocar(0.91f, 0.30f);
        PantallaMenu menu = (PantallaMenu) actual();
        assertTrue(campo(menu, "band_redes"));
        tocar(0.375f, 0.5f);
        Intent facebook = shadowOf(actividad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("www.facebook.com", facebook.getData().getHost());
        tocar(0.675f, 0.5f);
        assertEquals(texto(R.string.opcion_en_desarrollo_label), mensaje());
        // The close button is at the same point for the menu's box and the match's box.
        tocar(0.80f, 0.85f);
        assertFalse(campo(menu, "band_redes"));

        PantallaJuego juego = PartidaTest.jugar();
        tocar(0.91f, 0.745f);
        assertTrue(campo(juego, "band_facebook_twitter"));
        tocar(0.80f, 0.85f);
        assertFalse(campo(juego, "band_facebook_twitter"));
    }
}
