package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the GameView 30 times a second while running; the screens count 30 frames as one second.
 */
public class GameLoopThread extends Thread {

    private static final long FPS = 30;

    private GameView view;
    private boolean running = false;

    public GameLoopThread(GameView view){
        this.view = view;
    }

    public void setRunning(boolean run){
        running = run;
    }

    @Override
    public void run(){
        long ticksPS = 1000 / FPS;
        SurfaceHolder holder = view.getHolder();
        while(running){
            long inicio = System.currentTimeMillis();
            // With no surface ready there is no canvas, and nothing is drawn this frame.
            Canvas canvas = holder.lockCanvas();
            if(canvas != null){
                try{
                    synchronized(holder){
                        view.onDraw(canvas);
                    }
                }finally{
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            long espera = ticksPS - (System.currentTimeMillis() - inicio);
            try{
                sleep(espera > 0 ? espera : 10);
            }catch(InterruptedException e){
            }
        }
    }
}
