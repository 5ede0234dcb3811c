/*
 * Builds and shows the screen that appears after an error: a mime picture with a message chosen
 * partly at random, the interpretation text passed to the constructor, and a button that sets
 * jugar to 1 when tapped. The constructor only stores the error number and text; every drawing
 * object is created in inicializar, which must run before pintar because pintar uses them without
 * null checks. Every position is a fraction of principal's width and height, so the layout keeps
 * its proportions on any screen size. The caller can read the button press through getJugar and
 * reset it with setJugar.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.Random;

public class PantallaError extends Pantalla {
	
	/**
	 * Texto que muestra el error.
	 */
	private ObjetoTexto letrero;
	
	/**
	 * Mimo que aparece segun el error
	 */
	private ObjetoNoAnimado mimo;
	/**
	 * Paint que será utilizado para escribir los diferentes letreros de la
	 * pantalla principal
	 */
	private Paint paint;

	/**
	 * Nº del error
	 */
	private int numero_error;

	/**
	 * Boton para volver a jugar
	 */
	private ObjetoTexto boton;

	/**
	 * Interpretacion del resultado del error
	 */
	private String interpretacion;
	
	/**
	 * Objeto de texto con el resultado de la interpretacion del error
	 */
	private ObjetoTexto interpretacion_label;
	

	/**
	 * Indica la opcion elegida. 0: Nada elegido 1: Jugar
	 */
	private int jugar = 0;
	
	/**
	 * Constructor de la clase que recibe el número de error y el significado.
	 * 
	 * @param numero_error
	 * @param interpretacion
	 */
	public PantallaError(int numero_error, String interpretacion) {

		// Only the value 3 changes behaviour: it forces the second message and mime, while any
		// other value leaves the choice to chance in inicializar.
		this.numero_error = numero_error;
		this.interpretacion = interpretacion;
	}

	@Override
	public void inicializar() {

		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);

		Typeface fuente = Typeface.createFromAsset(principal.getAsset(),
				"Roboto-Bold.ttf");

		paint.setTypeface(fuente);
		// The large message font is fitted so a sample phrase fills 28% of the screen width, and
		// this one Paint is shared by every letrero branch below.
		int tam = calcularTamFuente(paint, "¡Increíble!",
				principal.getWidth() * 0.28f);

		paint.setTextSize(tam);

		// pongo el boton

		Paint paint_boton = new Paint();
		paint_boton.setTypeface(fuente);

		// The return value is discarded, so only what the call leaves on paint_boton reaches the
		// button.
		calcularTamFuente(paint_boton, "Continuar",
				principal.getWidth() * 0.3f * 0.85f);

		// The button box spans 65–95% of the width and 75–95% of the height; on a 1280×720 screen
		// that is (832, 540) to (1216, 684).
		RectF ubicacion = new RectF(principal.getWidth() * 0.65f,
				principal.getHeight() * 0.75f,
				principal.getWidth() * 0.95f,
				principal.getHeight() * 0.95f);

		String label = GameView.activity.getResources().getString(
				R.string.continuar_label);

		boton = new ObjetoTexto(label, ubicacion,
				Color.argb(255, 0x00, 0x99, 0xCC), paint_boton);
		boton.añadirEstado(Color.argb(255, 0x00, 0x99, 0xCC));
		boton.centrarY();
		boton.centrarX();

		// interpretacion
		Paint paint_interpretacion = new Paint();
		paint_interpretacion.setTypeface(fuente);

		calcularTamFuente(paint_interpretacion, "Continuar",
				principal.getWidth() * 0.26f * 0.85f);

		// The interpretation starts at the size fitted to a short word; if it would then be at
		// least 48% of the screen wide it is refitted to 47%, so on a 1000 px screen a 520 px text
		// is refitted against 470 px, while a 400 px text keeps the first size.
		float anchoTexto = paint_interpretacion.measureText(interpretacion);
		if (anchoTexto >= principal.getWidth() * 0.48f) {
			calcularTamFuente(paint_interpretacion, interpretacion,
					principal.getWidth() * 0.47f);
		}

		// Ubicacion del texto de la interpretacion
		RectF rect_texto = new RectF(principal.getWidth() * 0.12f,
				principal.getHeight() * 0.78f,
				principal.getWidth() * 0.65f, principal.getHeight() * 0.95f);

		interpretacion_label = new ObjetoTexto(interpretacion, rect_texto, Color
				.argb(255, 0xff, 0x99, 0x00), paint_interpretacion);
		interpretacion_label.setP_rect(false);
		interpretacion_label.setColor(Color.WHITE);

		// Utilizo el numero aleatorio para escribir el mensaje de error

		Random numero = new Random();
		// Draws 1–5 and rejects 2, so chance picks only 1, 3, 4 or 5, with equal odds; this local
		// shadows the field of the same name.
		int numero_error = 0;
		do {
			numero_error = numero.nextInt(5) + 1;
		} while (numero_error == 2);
		// Message 2 is reachable only here, when the constructor received 3, and this overrides
		// the random draw.
		if (this.numero_error == 3) {
			numero_error = 2;
		}

		// The value is always 1–5 at this point and exactly one of the branches below matches it,
		// so letrero and mimo are always assigned before pintar uses them.
		if (numero_error == 1) {
			RectF ubicacion2 = new RectF(principal.getWidth() * 0.4f,
					principal.getHeight() * 0.38f,
					principal.getWidth() * 0.7f,
					principal.getHeight() * 0.65f);

			String label2 = GameView.activity.getResources().getString(
					R.string.error_1_label);

			letrero = new ObjetoTexto(label2, ubicacion2, Color.argb(255, 0xff,
					0x99, 0x00), paint);
			letrero.setP_rect(false);
			letrero.setColor(Color.WHITE);
			
			Rect destine = new Rect((int) (principal.getWidth() * 0.15d),
					(int) (principal.getHeight() * 0.28d),
					(int) (principal.getWidth() * 0.3d),
					(int) (principal.getHeight() * 0.78d));
			mimo = new ObjetoNoAnimado(principal.getResources(),
					R.drawable.mimo_error_1, destine);

		}

		if (numero_error == 2) {
			RectF ubicacion2 = new RectF(principal.getWidth() * 0.4f,
					principal.getHeight() * 0.38f,
					principal.getWidth() * 0.4f,
					principal.getHeight() * 0.65f);

			String label2 = GameView.activity.getResources().getString(
					R.string.error_2_label);

			letrero = new ObjetoTexto(label2, ubicacion2, Color.argb(255, 0xff,
					0x99, 0x00), paint);
			letrero.setP_rect(false);
			letrero.setColor(Color.WHITE);

			Rect destine = new Rect((int) (principal.getWidth() * 0.1d),
					(int) (principal.getHeight() * 0.38d),
					(int) (principal.getWidth() * 0.3d),
					(int) (principal.getHeight() * 0.78d));
			mimo = new ObjetoNoAnimado(principal.getResources(),
					R.drawable.mimo_error_2, destine);

		}

		if (numero_error == 3) {
			RectF ubicacion2 = new RectF(principal.getWidth() * 0.4f,
					principal.getHeight() * 0.38f,
					principal.getWidth() * 0.7f,
					principal.getHeight() * 0.65f);

			String label2 = GameView.activity.getResources().getString(
					R.string.error_3_label);

			letrero = new ObjetoTexto(label2, ubicacion2, Color.argb(255, 0xff,
					0x99, 0x00), paint);
			letrero.setP_rect(false);
			letrero.setColor(Color.WHITE);

			Rect destine = new Rect((int) (principal.getWidth() * 0.15d),
					(int) (principal.getHeight() * 0.28d),
					(int) (principal.getWidth() * 0.3d),
					(int) (principal.getHeight() * 0.78d));
			mimo = new ObjetoNoAnimado(principal.getResources(),
					R.drawable.mimo_error_3, destine);

		}

		if (numero_error == 4) {
			RectF ubicacion2 = new RectF(principal.getWidth() * 0.4f,
					principal.getHeight() * 0.38f,
					principal.getWidth() * 0.7f,
					principal.getHeight() * 0.65f);

			String label2 = GameView.activity.getResources().getString(
					R.string.error_4_label);

			letrero = new ObjetoTexto(label2, ubicacion2, Color.argb(255, 0xff,
					0x99, 0x00), paint);
			letrero.setP_rect(false);
			letrero.setColor(Color.WHITE);

			Rect destine = new Rect((int) (principal.getWidth() * 0.15d),
					(int) (principal.getHeight() * 0.30d),
					(int) (principal.getWidth() * 0.3d),
					(int) (principal.getHeight() * 0.78d));
			mimo = new ObjetoNoAnimado(principal.getResources(),
					R.drawable.mimo_error_4, destine);

		}

		// Catches 5, the only value above 4 that can reach here.
		if (numero_error > 4) {
			Paint p_textoP2 = new Paint();
			p_textoP2.setTypeface(fuente);

			calcularTamFuente(p_textoP2, "¡Increíble!",
					principal.getWidth() * 0.25f);

			RectF ubicacion2 = new RectF(principal.getWidth() * 0.4f,
					principal.getHeight() * 0.28f,
					principal.getWidth() * 0.72f,
					principal.getHeight() * 0.65f);

			String label2 = GameView.activity.getResources().getString(
					R.string.error_5_label);

			letrero = new ObjetoTexto(label2, ubicacion2, Color.argb(255, 0xff,
					0x99, 0x00), paint);
			letrero.setP_rect(false);
			letrero.setColor(Color.WHITE);

			Rect destine = new Rect((int) (principal.getWidth() * 0.15d),
					(int) (principal.getHeight() * 0.28d),
					(int) (principal.getWidth() * 0.27d),
					(int) (principal.getHeight() * 0.78d));
			mimo = new ObjetoNoAnimado(principal.getResources(),
					R.drawable.mimo_error_5, destine);
		}
	}

	@Override
	public void pintar(Canvas canvas) {

		// Drawing order sets stacking: the background fill first, then mime, message,
		// interpretation and button, each over the previous.
		canvas.drawColor(Color.argb(255, 0x33, 0x33, 0x33));
		mimo.pintar(canvas);
		letrero.pintar(canvas);
		interpretacion_label.pintar(canvas);
		boton.pintar(canvas);

	}

	@Override
	public void eventoUp(MotionEvent event) {

		// A 1×1 box at the touch point turns the tap into a rectangle test against the button's
		// area.
		Rect punto = new Rect((int) event.getX(), (int) event.getY(),
				(int) event.getX() + 1, (int) event.getY() + 1);

		if (punto.intersect(boton.getUbicacion())) {
			// Stays 1 until setJugar changes it; nothing in this class clears it.
			jugar = 1;
		}

	}

	public int getJugar() {
		return jugar;
	}

	public void setJugar(int jugar) {
		this.jugar = jugar;
	}

}
