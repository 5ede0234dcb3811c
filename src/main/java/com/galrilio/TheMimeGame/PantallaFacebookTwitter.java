/*
 * Shows a share screen with Facebook and Twitter images side by side and a close button at the
 * lower right, all placed as fractions of principal's size. inicializar creates the objects and
 * must run before pintar and eventoUp. A tap on the close button sets jugar to 1 for the caller to
 * read through getJugar. A tap on the Twitter image opens an informational dialog through the
 * activity, and a tap on the Facebook image asks the activity to open Facebook.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class PantallaFacebookTwitter extends Pantalla {

	/**
	 * Paint que será utilizado para escribir los diferentes letreros de la
	 * pantalla principal
	 */
	private Paint paint;

	/**
	 * Boton para cerrar la opción.
	 */
	private ObjetoTexto boton;

	/**
	 * Indica la opcion elegida. 0: No jugar ,1: Jugar
	 */
	private int jugar = 0;

	private ObjetoNoAnimado twitter;
	
	private ObjetoNoAnimado facebook;

	@Override
	public void inicializar() {

		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);

		Typeface fuente = Typeface.createFromAsset(principal.getAsset(),
				"Roboto-Bold.ttf");

		paint.setTypeface(fuente);
		
		int tam = calcularTamFuente(paint, "¡Increíble!",
				principal.getWidth() * 0.3f);

		paint.setTextSize(tam);

		// Muestro el boton

		Paint paint_boton = new Paint();
		paint_boton.setTypeface(fuente);
		
		calcularTamFuente(paint_boton, "Continuar",
				principal.getWidth() * 0.3f * 0.9f);

		RectF ubicacion = new RectF(principal.getWidth() * 0.65f,
				principal.getHeight() * 0.75f,
				principal.getWidth() * 0.95f,
				principal.getHeight() * 0.95f);

		String label = GameView.activity.getResources().getString(
				R.string.cerrar_label);

		boton = new ObjetoTexto(label, ubicacion,
				Color.argb(255, 0x00, 0x99, 0xCC), paint_boton);
		boton.añadirEstado(Color.argb(255, 0x00, 0x99, 0xCC));
		boton.centrarY();
		boton.centrarX();
		
		/**
		 * Botones de twitter y facebook para compartir el juego
		 */
		Rect destine = new Rect((int) (principal.getWidth() * 0.25d),
				(int) (principal.getHeight() * 0.3d),
				(int) (principal.getWidth() * 0.5d),
				(int) (principal.getHeight() * 0.7d));
		// Both images share the band from 30% to 70% of the height; Facebook takes 25–50% of the
		// width and Twitter 55–80%, so the gap lets one tap hit at most one of them.
		facebook = new ObjetoNoAnimado(principal.getResources(),
				R.drawable.btn_facebook, destine);
		
		Rect destine2 = new Rect((int) (principal.getWidth() * 0.55d),
				(int) (principal.getHeight() * 0.3d),
				(int) (principal.getWidth() * 0.8d),
				(int) (principal.getHeight() * 0.7d));
		twitter = new ObjetoNoAnimado(principal.getResources(),
				R.drawable.btn_twitter, destine2);

	}

	@Override
	public void pintar(Canvas canvas) {
		
		// No background is painted here, so whatever the canvas already holds stays visible behind
		// the images.
		facebook.pintar(canvas);
		twitter.pintar(canvas);
		
		boton.pintar(canvas);

	}

	@Override
	public void eventoUp(MotionEvent event) {

		Rect punto = new Rect((int) event.getX(), (int) event.getY(),
				(int) event.getX() + 1, (int) event.getY() + 1);

		// The three checks are independent ifs. Rect.intersect replaces punto with the overlap,
		// which for a 1×1 box inside a target is the same box, so later checks still test the
		// original point.
		if (punto.intersect(boton.getUbicacion())) {
			jugar = 1;
		}
		
		if(punto.intersect(twitter.getDestine())) {
			// The cast requires GameView.activity to be a MenuActivity, otherwise it throws
			// ClassCastException.
			MenuActivity activity = ((MenuActivity) (GameView.activity));
			
			String titulo = GameView.activity.getResources().getString(
					R.string.informacion_label);

			String informacion = GameView.activity.getResources().getString(
					R.string.opcion_en_desarrollo_label);

			String mensaje_boton = GameView.activity.getResources().getString(
					R.string.ok_label);

			activity.MensajeSinOpcion(principal, titulo,
					informacion, mensaje_boton);
		}
		
		
		
		
		if(punto.intersect(facebook.getDestine())) {
			((MenuActivity) (GameView.activity)).openfacebook();
		}

	}

	public int getJugar() {
		return jugar;
	}

	public void setJugar(int jugar) {
		this.jugar = jugar;
	}

}
