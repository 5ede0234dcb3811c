/*
 * Wraps the game's audio in two parts: one looping MediaPlayer for background music and a
 * SoundPool for short effects, each chosen by a small integer code. The constructor loads every
 * effect into the pool up front and keeps the returned sound ids. reproducirSonidoFx plays those
 * ids and records the stream ids that detenerSonidoFx later stops. reproducirSonidoFondo releases
 * any current track before it creates the next one, while PararSonidoFondo only pauses it. Both
 * volumes come from Constantes as percentages divided by 100.
 */
package com.galrilio.TheMimeGame;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class Sonidos {
    private Context contexto;
    private MediaPlayer fondo=null;
    private SoundPool efectos_sonido;
    private int tiempo_agotado;
    private int aplausos;
    /**
     * Stream ids are overwritten on every play, so a stop only reaches the most recent instance of
     * each effect.
     */
    private int stream_aplausos;
    private int cristales_rotos;
    private int demas_sonidos;
    private int guardar_volver;
    private int stream_cristales_rotos, stream_demas_sonidos, stream_guardar_volver;
    /**
     * These flags are set when the applause or the last-five-seconds cue plays and cleared when it
     * is stopped, so each play of those two is stopped at most once.
     */
    private boolean band_aplausos=false;
    private boolean band_ultimos_5_seg=false;
    private int ultimos_5_seg;
    private int stream_ultimos_5_seg;

   public Sonidos(Context context){
         this.contexto=context;
         
         // Up to 8 effects can sound at once on the music stream; the third argument is the pool's
         // source quality.
         efectos_sonido=new SoundPool(8, AudioManager.STREAM_MUSIC, 1);
         tiempo_agotado=efectos_sonido.load(contexto, R.raw.fx_tiempo_agotado, 1);
         aplausos=efectos_sonido.load(contexto, R.raw.fx_aplauso_victoria, 1);
         cristales_rotos=efectos_sonido.load(contexto, R.raw.fx_error_cristales_rotos, 1);
         demas_sonidos=efectos_sonido.load(contexto, R.raw.fx_todos_los_demas_tecleos, 1);
         guardar_volver=efectos_sonido.load(contexto, R.raw.fx_guardar_y_volver, 1);
         ultimos_5_seg=efectos_sonido.load(contexto, R.raw.fx_ultimos_5_segundos, 1);
    }
    
   public void reproducirSonidoFondo(int pista){
         
         //Si ya se está reproduciendo un sonido, detenerlo
         if(fondo!=null){
               if(fondo.isPlaying())
                     fondo.pause();
               // The old player is released before it is replaced, so its native resources are
               // freed. fondo stays null when no new track starts.
               fondo.release();
               fondo=null;
         }
         
         // Codes 1, 4 and 5 share the same start-screen track; any other code leaves fondo null,
         // and no music plays.
         if(pista==1)
               fondo=MediaPlayer.create(contexto,R.raw.ambiente_juego_pantalla_inicio_casetofoane);
         if(pista==2)
            fondo=MediaPlayer.create(contexto,R.raw.ambiente_juego_pantalla_juego_interpretando_chris_zabriskie_air_hockey_saloon);            	   
         if(pista==3)
               fondo=MediaPlayer.create(contexto,R.raw.ambiente_juego_pantallas_acierto_kevin_macleod_winner_winner);            	   
         if(pista==4)
               fondo=MediaPlayer.create(contexto,R.raw.ambiente_juego_pantalla_inicio_casetofoane);            	   
         if(pista==5)
               fondo=MediaPlayer.create(contexto,R.raw.ambiente_juego_pantalla_inicio_casetofoane);            	   
         if(pista==6)
               fondo=MediaPlayer.create(contexto,R.raw.ambiente_juego_pantallas_error_cousin_silas_black_hill_black_hill_shepherd);            	   
         if(pista==7)
               fondo=MediaPlayer.create(contexto,R.raw.ambiente_juego_interpretando_muerte_subita_kevin_macleod_impact_intermezzo);            	   
         if(pista==8)
               fondo=MediaPlayer.create(contexto,R.raw.ambiente_juego_pantalla_equipo_eliminado_dana_boul_gone);            	   
         
         // The range check matches the eight codes above, so start is only reached with a freshly
         // created player; for example, sonido_ambiente 50 gives a volume of 0.5 on both channels.
         if(pista>0&&pista<9){
             fondo.setVolume(Constantes.sonido_ambiente/100.0f,Constantes.sonido_ambiente/100.0f);
               fondo.start();
               fondo.setLooping(true);
         }
   }

   /**
    * Codes: 0 timeout, 1 applause, 2 broken glass, 3 keystrokes, 4 save/return, 5 last five
    * seconds. Each plays once at priority 1 and normal rate. 1 to 5 keep a stream id for stopping.
    */
   public void reproducirSonidoFx(int efecto){
       // Effect 0 keeps no stream id, so detenerSonidoFx cannot stop it; with sonido_fx at 80,
       // every effect plays at 0.8 per channel.
       if(efecto==0)
           efectos_sonido.play(tiempo_agotado, Constantes.sonido_fx/100.0f,Constantes.sonido_fx/100.0f, 1, 0, 1);
       if(efecto==1){
           stream_aplausos=efectos_sonido.play(aplausos, Constantes.sonido_fx/100.0f,Constantes.sonido_fx/100.0f, 1, 0, 1);
           band_aplausos=true;
       }
       if(efecto==2)
           stream_cristales_rotos=efectos_sonido.play(cristales_rotos, Constantes.sonido_fx/100.0f,Constantes.sonido_fx/100.0f, 1, 0, 1);
       if(efecto==3)
           stream_demas_sonidos=efectos_sonido.play(demas_sonidos, Constantes.sonido_fx/100.0f,Constantes.sonido_fx/100.0f, 1, 0, 1);
       if(efecto==4)
           stream_guardar_volver=efectos_sonido.play(guardar_volver, Constantes.sonido_fx/100.0f,Constantes.sonido_fx/100.0f, 1, 0, 1);
       if(efecto==5){
    	   stream_ultimos_5_seg=efectos_sonido.play(ultimos_5_seg, Constantes.sonido_fx/100.0f,Constantes.sonido_fx/100.0f, 1, 0, 1);
           band_ultimos_5_seg=true;
       }
       
   }
   
   public void detenerSonidoFx(int efecto){
	   // The applause and the last-five-seconds cue stop only while their flag is set, meaning
	   // after a play that has not yet been stopped; codes 2 to 4 stop their last stream id
	   // unconditionally.
	   if(efecto==1 && band_aplausos ){
		 efectos_sonido.stop(stream_aplausos);
		 band_aplausos=false;
	   }
	   if(efecto==2)
		   efectos_sonido.stop(stream_cristales_rotos);
	   if(efecto==3)
		   efectos_sonido.stop(stream_demas_sonidos);
	   if(efecto==4)
		   efectos_sonido.stop(stream_guardar_volver);
	   if(efecto==5 && band_ultimos_5_seg){
	   	   efectos_sonido.stop(stream_ultimos_5_seg);
	   	   band_ultimos_5_seg=false;
	   }
   }
   
   /**
    * Pauses the track without releasing it. With no track (none started yet, or the last call
    * started none) there is nothing to pause.
    */
   public void PararSonidoFondo(){
		  // To resume, call reproducirSonidoFondo again; it releases this paused player and starts
		  // the track on a new one.
		  if(fondo!=null)
			  fondo.pause();
   }
}
