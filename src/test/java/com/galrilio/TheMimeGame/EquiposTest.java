/*
 * Drives the teams tab with taps and typed names, then launches again to check what was saved in
 * the database. A second test fills the tables directly to reach the limits that show each of the
 * four information messages, and a third calls the name checks of PantallaMenuConfEquipos
 * directly, with no screen. Team and player rows are reached through fila.
 */
package com.galrilio.TheMimeGame;

import static com.galrilio.TheMimeGame.Arranque.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The teams tab, and the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-w640dp-h360dp-land")
public class EquiposTest {

    /** The height of the j-th row of a list, as a fraction of the screen. */
    static float fila(int j) {
        // Row 0 is at 0.665 of the height and each row is 0.034 lower: row 2 is at 0.733.
        return 0.665f + 0.034f * j;
    }

    static void guardarYVolver() {
        tocar(0.91f, 0.40f);
    }

    @Test
    public void equiposYJugadoresSeGuardanYSiguenTrasReiniciar() throws Exception {
        iniciar();
        tocar(0.43f, 0.70f);
        // At (0.90, 0.57) is the add button: the first name typed makes a team, the next ones
        // players of it.
        tocar(0.90f, 0.57f);
        escribir("Rojos");
        tocar(0.90f, 0.57f);
        escribir("Ana");
        tocar(0.90f, 0.57f);
        escribir("Luis");
        tocar(0.84f, fila(0));
        escribir("Eva");
        tocar(0.92f, fila(1));
        tocar(0.20f, fila(0));
        escribir("Rojos");
        guardarYVolver();
        tocar(0.90f, 0.57f);
        escribir("rojos");
        // A new name that matches an existing one, ignoring case, is saved with a 1 added, here
        // "rojos1".
        assertEquals("rojos1", Constantes.equipos.get(1).getNombre());
        guardarYVolver();
        tocar(0.77f, fila(0));
        tocar(0.92f, fila(1));
        guardarYVolver();

        // Launching again reloads from the database: only Rojos remains, playing, with Eva as its
        // one player, so the edit and the deletions were saved.
        iniciar();
        assertEquals(1, Constantes.equipos.size());
        Equipo rojos = Constantes.equipos.get(0);
        assertEquals("Rojos", rojos.getNombre());
        assertTrue(rojos.isJugando());
        assertEquals(1, rojos.getJugadores().size());
        assertEquals("Eva", rojos.getJugadores().get(0).getNombre());
    }

    @Test
    public void cadaLimiteMuestraSuMensajeYQuitarDejaBorrar() throws Exception {
        BaseDeDatos base = new BaseDeDatos(RuntimeEnvironment.getApplication());
        // Six teams, E1 to E4 playing, and each pass also gives team id 5 one player, so that team
        // ends with six.
        for (int i = 1; i <= 6; i++) {
            base.getWritableDatabase().execSQL("INSERT INTO Equipo (NOMBRE, JUGANDO) VALUES(?, ?)",
                    new Object[]{"E" + i, i <= 4 ? 1 : 0});
            base.getWritableDatabase().execSQL("INSERT INTO Jugador (NOMBRE, IDEQUIPO) VALUES(?, 5)",
                    new Object[]{"J" + i});
        }
        iniciar();
        tocar(0.14f, 0.37f);
        tocar(0.90f, 0.57f);
        assertEquals(texto(R.string.menu_conf_equipos_informacion_1_label), mensaje());
        tocar(0.77f, fila(4));
        assertEquals(texto(R.string.menu_conf_equipos_informacion_2_label), mensaje());
        tocar(0.92f, fila(0));
        // Deleting the playing E1 is refused with the third message; once (0.20, row) takes it out
        // of play, the same delete removes it and E2 comes first.
        assertEquals(texto(R.string.menu_conf_equipos_informacion_3_label), mensaje());

        tocar(0.20f, fila(0));
        assertFalse(Constantes.equipos.get(0).isJugando());
        tocar(0.92f, fila(0));
        assertEquals("E2", Constantes.equipos.get(0).getNombre());

        tocar(0.84f, fila(3));
        tocar(0.90f, 0.57f);
        assertEquals(texto(R.string.menu_conf_equipos_informacion_4_label), mensaje());

        base.cargarEquipos();
        assertEquals(5, Constantes.equipos.size());
        // Reloading from the database shows the deletion and the change of play were saved: five
        // teams, three of them playing.
        assertEquals(3, Constantes.cantidadEquiposJugando());
    }

    @Test
    public void unNombreChocaSinMirarMayusculasSalvoConElPropio() {
        Constantes.equipos = new ArrayList<>(Arrays.asList(new Equipo("Rojos"), new Equipo("Azules")));
        Constantes.equipos.get(1).añadirJugador(new Jugador("Ana"));
        PantallaMenuConfEquipos pantalla = new PantallaMenuConfEquipos(null);
        // The index names the row being edited, whose own name does not count as a clash; -1
        // checks against every team.
        assertTrue(pantalla.nombreExiste("rojos", -1));
        assertFalse(pantalla.nombreExiste("rojos", 0));
        assertFalse(pantalla.nombreExiste("Verdes", -1));
        // Player names are checked inside the team at the last argument, here Azules, ignoring
        // case and skipping the player at the middle index.
        assertTrue(pantalla.nombreJExiste("ANA", -1, 1));
        assertFalse(pantalla.nombreJExiste("ANA", 0, 1));
    }
}
