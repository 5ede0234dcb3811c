/*
 * Runs the start screen in two phases switched by the shared flag Constantes.pant_inicio: first a
 * full-screen splash image that ends after a frame countdown or on any tap, then a menu of three
 * category toggles and a play button. The toggles read and write static category flags in
 * Constantes, so choices outlive this screen, and jugar follows them: 0 when none is on, 1 when
 * any is, 2 once play is pressed. A single looping MediaPlayer holds the menu music. It is
 * replaced when the splash ends and paused when play is pressed or pausar is called.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.MotionEvent;

public class PantallaInicio extends Pantalla {

	/**
	 * Paint que será utilizado para escribir los diferentes letreros de la
	 * pantalla principal
	 */
	private Paint paint;

	/**
	 * Array que contiene las opciones del menu
	 */
	private OpcionMenu[] texto;

	/**
	 * Indica la opcion elegida. 0: No jugar 1: Jugar 2: Nueva partida elegida
	 */
	private int jugar = 0;

	/**
	 * Nueva partida
	 */
	private ObjetoTexto nueva_partida;

	/**
	 * Logo del juego.
	 */
	private ObjetoNoAnimado logo;

	/**
	 * Grafico de inicio del juego
	 */
	private ObjetoNoAnimado inicio;
	
	/**
	 * Numero de fotogramas que tarda en desaparecer la pantalla logo.
	 */
	private int tiempo = 4*60;
	/**
	 * Audio del juego cuando estamos en el menu.
	 */
	private MediaPlayer sonido_inicio;

	@Override
	public void inicializar() {

		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);

		Typeface fuente = Typeface.createFromAsset(principal.getAsset(),
				"Roboto-Bold.ttf");

		paint.setTypeface(fuente);
		int tam = calcularTamFuente(paint, "celebridades,...",
				principal.getWidth() * 0.2f * 0.85f);

		paint.setTextSize(tam);

		texto = new OpcionMenu[3];

		// Opcion de menu categoria peliculas

		String label = principal.getResources().getString(
				R.string.inicio_opcion_1_label);

		RectF ubicacion = new RectF(principal.getWidth() * 0.05f,
				principal.getHeight() * 0.05f,
				principal.getWidth() * 0.25f,
				principal.getHeight() * 0.32f);

		texto[0] = new OpcionMenu(principal.getResources(), label, ubicacion,
				Color.argb(255, 0xff, 0x99, 0x00), paint);
		texto[0].añadirEstado(Color.argb(255, 0x00, 0x99, 0xCC));

		// Each option starts checked when its Constantes flag is already true, so returning to
		// this screen shows the earlier choice.
		if (Constantes.categoria_peliculas == true) {
			texto[0].cambiarEstado_check();
		}

		// Opcion de menu categoria acciones

		label = principal.getResources().getString(
				R.string.inicio_opcion_2_label);

		RectF ubicacion2 = new RectF(principal.getWidth() * 0.05f,
				principal.getHeight() * 0.35f,
				principal.getWidth() * 0.25f,
				principal.getHeight() * 0.62f);

		texto[1] = new OpcionMenu(principal.getResources(), label, ubicacion2,
				Color.argb(255, 0xff, 0x99, 0x00), paint);
		texto[1].añadirEstado(Color.argb(255, 0x00, 0x99, 0xCC));

		if (Constantes.categoria_acciones == true) {
			texto[1].cambiarEstado_check();
		}

		// Opcion de menu categoria personajes

		label = principal.getResources().getString(
				R.string.inicio_opcion_3_label);

		RectF ubicacion3 = new RectF(principal.getWidth() * 0.05f,
				principal.getHeight() * 0.65f,
				principal.getWidth() * 0.25f,
				principal.getHeight() * 0.92f);

		texto[2] = new OpcionMenu(principal.getResources(), label, ubicacion3,
				Color.argb(255, 0xff, 0x99, 0x00), paint);
		texto[2].añadirEstado(Color.argb(255, 0x00, 0x99, 0xCC));

		if (Constantes.categoria_personajes == true) {
			texto[2].cambiarEstado_check();
		}

		// pongo el boton de nueva partida.

		Paint paint_boton = new Paint();
		paint_boton.setTypeface(fuente);
		
		// t is the size fitted for a fixed phrase; the condition also fits the label from
		// resources, and when that gives a larger result the phrase is fitted again. The last call
		// on paint_boton is therefore the one with the smaller result: with t = 30, a label result
		// of 34 refits the phrase, while 26 leaves the label's fit last.
		int t = calcularTamFuente(paint_boton, "¡Jugar una partida!",
				principal.getWidth() * 0.3f * 0.85f);

		label = GameView.activity.getResources().getString(
				R.string.jugar_partida_label);

		if (t < calcularTamFuente(paint_boton, label,
				principal.getWidth() * 0.3f * 0.85f))

		{
			calcularTamFuente(paint_boton, "¡Jugar una partida!",
					principal.getWidth() * 0.3f * 0.85f);
		}

		RectF ubicacion4 = new RectF(principal.getWidth() * 0.65f,
				principal.getHeight() * 0.75f,
				principal.getWidth() * 0.95f,
				principal.getHeight() * 0.87f);

		label = GameView.activity.getResources().getString(
				R.string.jugar_partida_label);

		nueva_partida = new ObjetoTexto(label, ubicacion4, Color.argb(255,
				0x00, 0x99, 0xCC), paint_boton);
		nueva_partida.añadirEstado(Color.argb(255,
				0x00, 0x99, 0xCC));
		nueva_partida.centrarY();

		// Muestro el logo

		Rect destine = new Rect((int) (principal.getWidth() * 0.74d),
				(int) (principal.getHeight() * 0.45d),
				(int) (principal.getWidth() * .95d),
				(int) (principal.getHeight() * 0.7d));
		logo = new ObjetoNoAnimado(principal.getResources(), R.drawable.logo,
				destine);

		// Inicializo la imagen del inicio

		Rect destine2 = new Rect(0, 0,
				principal.getWidth(), principal.getHeight());

		inicio = new ObjetoNoAnimado(principal.getResources(),
				R.drawable.inicio, destine2);
		
		// The play button becomes available only when at least one category is on.
		if (Constantes.categoria_acciones || Constantes.categoria_peliculas
				|| Constantes.categoria_personajes) {
			jugar = 1;
		} else {
			jugar = 0;
		}
		
		// Outside the splash the music starts at once. During it the player is only created, and
		// the end of the splash replaces it with a started one.
		if(Constantes.pant_inicio == false){
			// Audio
			sonido_inicio = MediaPlayer
					.create(principal.getContext(), R.raw.ambiente_inicio_ian_alex_mac_battle_for_the_end_zone);
			sonido_inicio.setLooping(true);
			sonido_inicio.start();
			
		}else{
			sonido_inicio = MediaPlayer
					.create(principal.getContext(), R.raw.ambiente_inicio_ian_alex_mac_battle_for_the_end_zone);
			
		}

	}

	@Override
	public void pintar(Canvas canvas) {
 
		if(Constantes.pant_inicio){
			inicio.pintar(canvas);
			// One tick per painted frame, so starting from 4*60 the splash lasts 240 pintar calls
			// unless a tap ends it first.
			tiempo--;
			if(tiempo<=0){
				// hago el cambio a la siguiente pantalla.
				Constantes.pant_inicio = false;
				
				if (sonido_inicio.isPlaying()) {
					sonido_inicio.pause();
				}
				
				// The old player is released before a new one is created, so only one MediaPlayer
				// is held at a time.
				sonido_inicio.release();
				sonido_inicio = MediaPlayer
						.create(principal.getContext(), R.raw.ambiente_inicio_ian_alex_mac_battle_for_the_end_zone);
				
				sonido_inicio.start();
				sonido_inicio.setLooping(true);
			}
		}else{
			canvas.drawColor(Color.WHITE);

			for (int i = 0; i < texto.length; i++) {
				texto[i].pintar(canvas);
			}

			// The play button is drawn only while jugar is nonzero.
			if (jugar != 0) {
				nueva_partida.pintar(canvas);
			}
			
			logo.pintar(canvas);
			
		}
	}

	public OpcionMenu[] getTexto() {
		return texto;
	}

	@Override
	public void eventoUp(MotionEvent event) {

		if(Constantes.pant_inicio == false){
			Rect punto = new Rect((int) event.getX(), (int) event.getY(),
					(int) event.getX() + 1, (int) event.getY() + 1);
			for (int i = 0; i < texto.length; i++) {
				// A tap on either of the option's two areas toggles it; getEstado() == 1 is read
				// as checked and copied into the Constantes flag matching the index.
				if (punto.intersect(texto[i].getDestine()) || punto.intersect(texto[i].getUbicacion())) {
					texto[i].cambiarEstado_check();
	
					boolean cambio = false;
	
					if (texto[i].getEstado() == 1) {
						cambio = true;
					}
	
					switch (i) {
					case 0:
						Constantes.categoria_peliculas = cambio;
						break;
					case 1:
						Constantes.categoria_acciones = cambio;
						break;
					case 2:
						Constantes.categoria_personajes = cambio;
						break;
					}
	
					// Recomputing from all three flags means unchecking the last category drops
					// jugar to 0 and hides the play button, even after it reached 2.
					if (Constantes.categoria_acciones
							|| Constantes.categoria_peliculas
							|| Constantes.categoria_personajes) {
						jugar = 1;
					} else {
						jugar = 0;
					}
	
				}
			}
	
			if (punto.intersect(nueva_partida.getUbicacion())) {
				// Play is accepted only at jugar 1. At 0 the button is hidden, and at 2 a second
				// tap does nothing.
				if (jugar == 1) {
					
					if (sonido_inicio.isPlaying()) {
						sonido_inicio.pause();
						
					}

					nueva_partida.cambiarEstado();
					jugar = 2;
				}
			}
		}else{
			// cambio a la pantalla de menu
			Constantes.pant_inicio = false;
			
			// Any tap during the splash skips the countdown and performs the same music swap as
			// when it runs out.
			if (sonido_inicio.isPlaying()) {
				sonido_inicio.pause();
			}
			
			sonido_inicio.release();
			sonido_inicio = MediaPlayer
				.create(principal.getContext(), R.raw.ambiente_inicio_ian_alex_mac_battle_for_the_end_zone);
			
			sonido_inicio.start();
			sonido_inicio.setLooping(true);
		}
	}

	public int getJugar() {
		return jugar;
	}
	
	@Override
	public void pausar(){
		// Acts on whichever player is current at the time; continuar below restarts that same
		// player.
		sonido_inicio.pause();
	}
	
	@Override
	public void continuar(){
		sonido_inicio.start();
	}

}
