package com.galrilio.TheMimeGame;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as the launcher would, with Robolectric as the device: `mvn -q test
 * -Dtest=Arranque` draws the first frames and saves the screen in target/pantalla.png. The tests
 * drive the game through the same helpers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es-w640dp-h360dp-land")
public class Arranque {

    static ActivityController<MenuActivity> control;
    static MenuActivity actividad;
    static GameView vista;
    static Bitmap imagen;
    static List<MediaPlayer> reproductores;

    /** Saves teams that play, as the teams tab does, before the game starts. */
    static void equipos(String... nombres) {
        SQLiteDatabase base = new BaseDeDatos(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String nombre : nombres) {
            base.execSQL("INSERT INTO Equipo (NOMBRE, JUGANDO) VALUES(?, 1)", new Object[]{nombre});
        }
    }

    /** Launches MenuActivity, creates its surface and waits until the interpretations are loaded. */
    static MenuActivity iniciar() throws Exception {
        Constantes.pant_inicio = true;
        Constantes.categoria_peliculas = Constantes.categoria_personajes = Constantes.categoria_acciones = true;
        Constantes.numero_rondas = 5;
        Constantes.tiempo_seg = 60;
        Constantes.sonido_fx = Constantes.sonido_ambiente = 70;
        Constantes.version_completa = false;
        reproductores = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((reproductor, sombra) -> reproductores.add(reproductor));

        control = Robolectric.buildActivity(MenuActivity.class).setup();
        actividad = control.get();
        vista = (GameView) ((ViewGroup) actividad.findViewById(android.R.id.content)).getChildAt(0);
        imagen = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        superficie(true);
        dibujar(1);
        Dialog espera = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 3000 && espera.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return actividad;
    }

    /** Creates or destroys the view's surface, as a device does on showing or leaving the app. */
    static void superficie(boolean creada) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(vista).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (creada) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    /** The player made last: the music playing now. */
    static MediaPlayer fondo() {
        return reproductores.get(reproductores.size() - 1);
    }

    /** Draws n frames, as the game loop does 30 times a second. */
    static void dibujar(int n) {
        for (int i = 0; i < n; i++) {
            vista.draw(new Canvas(imagen));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tocar(int accion, float x, float y) {
        long ahora = SystemClock.uptimeMillis();
        MotionEvent evento = MotionEvent.obtain(ahora, ahora, accion, x * vista.getWidth(), y * vista.getHeight(), 0);
        actividad.dispatchTouchEvent(evento);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap at a point given as fractions of the screen's width and height, then a frame. */
    static void tocar(float x, float y) {
        tocar(MotionEvent.ACTION_DOWN, x, y);
        tocar(MotionEvent.ACTION_UP, x, y);
        dibujar(1);
    }

    /** Holds a finger down at a point for n frames, then lifts it. */
    static void mantener(float x, float y, int n) {
        tocar(MotionEvent.ACTION_DOWN, x, y);
        dibujar(n);
        tocar(MotionEvent.ACTION_UP, x, y);
    }

    /** Types a name into the open name dialog and accepts it. */
    static void escribir(String nombre) {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialogo).getView()).setText(nombre);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dibujar(1);
    }

    /** The text of the open message dialog, which is then closed with its button. */
    static String mensaje() {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        String texto = shadowOf(dialogo).getMessage().toString();
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dibujar(1);
        return texto;
    }

    static String texto(int id) {
        return actividad.getString(id);
    }

    /** A private field of one of the game's objects. */
    static <T> T campo(Object objeto, String nombre) {
        return ReflectionHelpers.getField(objeto, nombre);
    }

    /** The screen PantallaEjecucion is showing. */
    static Pantalla actual() {
        return campo(vista.getPantalla(), "pantalla");
    }

    static int pixel(float x, float y) {
        return imagen.getPixel((int) (x * imagen.getWidth()), (int) (y * imagen.getHeight()));
    }

    static void guardar(String nombre) throws Exception {
        try (FileOutputStream salida = new FileOutputStream(new File("target", nombre))) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
    }

    @Test
    public void arrancar() throws Exception {
        iniciar();
        // 36 frames: the blinking prompt is back at full colour.
        dibujar(36);
        guardar("pantalla.png");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
