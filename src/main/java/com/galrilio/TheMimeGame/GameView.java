/*
 * Hosts the game on a SurfaceView and passes all work to a Pantalla: onDraw updates and then
 * paints the current screen, and touch, key, back, pause and resume events are forwarded to it. On
 * surface creation it stores the view size in static HEIGHT and WIDTH, initializes the screen and
 * starts a new GameLoopThread. On surface destruction it stops that thread and waits for it to
 * end. The activity is kept in a static field that other classes use to read resources.
 */
package com.galrilio.TheMimeGame;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

@SuppressWarnings("ALL")
public class GameView extends SurfaceView {

    /**
     * Set each time the surface is created, and 0 before the first time.
     */
    public static int HEIGHT;
    public static int WIDTH;

    public static Activity activity;
    private AssetManager asset;

    /**
     * continuarEjecucion replaces this with a fresh thread, because a Java thread can be started
     * only once.
     */
    private GameLoopThread gameLoopThread = new GameLoopThread(this);
    private SurfaceHolder holder;
    private Pantalla pantalla;

    LinearLayout layout = null;

    int prueba = 0;

    public GameView(Context context, Activity act, Pantalla pant) {

        super(context);

        asset = act.getAssets();

        activity = act;

        pantalla = pant;
        // Gives the screen a reference back to this view before any surface callback runs.
        pantalla.setPrincipal(this);
        holder = getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                boolean retry = true;
                gameLoopThread.setRunning(false);
                // join is retried until it completes without interruption, so this callback
                // returns only after the loop thread has ended.
                while (retry) {
                    try {
                        gameLoopThread.join();
                        retry = false;
                    } catch (InterruptedException e) {
                    }

                }

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Sizes are read before pantalla.inicializar so it can use them, and the loop
                // starts only after that, in a new thread each time the surface is created.
                HEIGHT = getHeight();
                WIDTH = getWidth();

                pantalla.inicializar();

                continuarEjecucion();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }
        });
    }

    public void inicializar() {
    }

    @Override
    protected void onDraw(Canvas canvas) {

        pantalla.actualizar();
        pantalla.pintar(canvas);

    }

    public void pausar(boolean estado){
        // Only sets the running flag; it neither starts nor joins the thread.
        gameLoopThread.setRunning(estado);
    }

    public void continuarEjecucion(){
        gameLoopThread = new GameLoopThread(this);
        gameLoopThread.setRunning(true);
        gameLoopThread.start();
    }

    /*
    Eventos del teléfono
     */

    public void eventoUp(MotionEvent event) {
        pantalla.eventoUp(event);
    }

    public void eventoDown(MotionEvent event) {
        pantalla.eventoDown(event);
    }

    public void eventoTecla(int keyCode, KeyEvent event) {
        pantalla.eventoTecla(keyCode, event);
    }

    public void BackPressed(){
        pantalla.BackPressed();
    }

    public Pantalla getPantalla() {
        return pantalla;
    }

    public AssetManager getAsset() {
        return asset;
    }

    public void pausar() {
        pantalla.pausar();
    }

    public void continuar() {
        pantalla.continuar();
    }
}
