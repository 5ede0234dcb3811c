/*
 * Builds and draws a credits screen on a white background: a mime picture, three heading/value
 * text pairs stacked on the left, a logo and a back button. inicializar must run first, since it
 * creates every object that pintar and eventoUp use. A tap inside the button sets jugar to 1,
 * which is read through getJugar and can be reset with setJugar.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class PantallaCreditos extends Pantalla{
	
	private ObjetoTexto[] desarrolladaPor;
	private ObjetoTexto[] programador;
	private ObjetoTexto[] agradecimientoEspecial;
	private ObjetoTexto boton;
	private ObjetoNoAnimado mimo;
	private ObjetoNoAnimado logo;
	private Paint paint;
	
	/**
	 * Stays 0 until the back button is tapped, then becomes 1; only setJugar sets it back.
	 */
	private int jugar=0;
	
	
	@SuppressWarnings("deprecation")
	@Override
	public void inicializar(){
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		Typeface font = Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
		paint.setTypeface(font);
		// The size is measured on a sample line against 40% of the width and then applied to
		// paint, which all six credit texts share.
		int tamFuente = calcularTamFuente(paint, "Agradecimiento especial a los músicos y agrupaciones", principal.getWidth() * 0.4f);
		paint.setTextSize(tamFuente);
		
		Paint pintura = new Paint();
		pintura.setTypeface(font);
		// The button text is fitted to 85% of its 30% slot (0.65 to 0.95 of the width), which
		// leaves a margin inside the button.
		calcularTamFuente(pintura, "Continuar", (principal.getWidth()*0.30f)*0.85f);
		
		RectF ubicacion = new RectF(principal.getWidth()*0.65f,principal.getHeight()*0.75f,principal.getWidth()*0.95f,principal.getHeight()*0.95f);
		String label = GameView.activity.getResources().getString(R.string.volver_label);
		boton = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), pintura);
		boton.añadirEstado(Color.argb(255, 0, 153, 204));
		boton.centrarY();
		boton.centrarX();
		
		Rect destino = new Rect((int)(principal.getWidth()*0.74),(int)(principal.getHeight()*0.45),(int)(principal.getWidth()*0.95),(int)(principal.getHeight()*0.7));
		logo = new ObjetoNoAnimado(principal.getResources(), R.drawable.logo, destino);
		
		Paint pintura1 = new Paint();
		pintura1.setTypeface(font);
		calcularTamFuente(pintura1, "Agradecimiento especial a los músicos y agrupaciones", principal.getWidth()*0.4f);
		
		desarrolladaPor = new ObjetoTexto[2];
		// Credit rows are stacked in 5%-of-height bands with no gaps: 0.07 to 0.17 for this pair,
		// 0.17 to 0.27 for the next pair and 0.27 to 0.32 for the last heading. Moving one band
		// means shifting every band after it.
		ubicacion = new RectF(principal.getWidth()*0.07f,principal.getHeight()*0.07f,principal.getWidth()*0.50f,principal.getHeight()*0.12f);
		label = GameView.activity.getResources().getString(R.string.creditos_desarrollada_por_label);
		desarrolladaPor[0] = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), paint);
		desarrolladaPor[0].setP_rect(false);
		desarrolladaPor[0].setColor(Color.argb(255, 0, 153, 204));
		ubicacion = new RectF(principal.getWidth()*0.07f,principal.getHeight()*0.12f,principal.getWidth()*0.50f,principal.getHeight()*0.17f);
		label = "estudio ficticio";
		desarrolladaPor[1] = new ObjetoTexto(label, ubicacion, Color.argb(255, 102, 102, 102), paint);
		desarrolladaPor[1].setP_rect(false);
		desarrolladaPor[1].setColor(Color.argb(255, 102, 102, 102));
		
		programador = new ObjetoTexto[2];
		ubicacion = new RectF(principal.getWidth()*0.07f,principal.getHeight()*0.17f,principal.getWidth()*0.50f,principal.getHeight()*0.22f);
		label = GameView.activity.getResources().getString(R.string.creditos_programador_label);
		programador[0] = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), paint);
		programador[0].setP_rect(false);
		programador[0].setColor(Color.argb(255, 0, 153, 204));
		ubicacion = new RectF(principal.getWidth()*0.07f,principal.getHeight()*0.22f,principal.getWidth()*0.50f,principal.getHeight()*0.27f);
		label = "Pablo Ficticio";
		programador[1] = new ObjetoTexto(label, ubicacion, Color.argb(255, 102, 102, 102), paint);
		programador[1].setP_rect(false);
		programador[1].setColor(Color.argb(255, 102, 102, 102));
		
		agradecimientoEspecial = new ObjetoTexto[2];
		ubicacion = new RectF(principal.getWidth()*0.07f,principal.getHeight()*0.27f,principal.getWidth()*0.50f,principal.getHeight()*0.32f);
		label = GameView.activity.getResources().getString(R.string.creditos_musicos_agrupaciones_label);
		agradecimientoEspecial[0] = new ObjetoTexto(label, ubicacion, Color.argb(255, 0, 153, 204), paint);
		agradecimientoEspecial[0].setP_rect(false);
		agradecimientoEspecial[0].setColor(Color.argb(255, 0, 153, 204));
		ubicacion = new RectF(principal.getWidth()*0.07f,principal.getHeight()*0.32f,principal.getWidth()*0.50f,principal.getHeight()*0.56f);
		// The names are separated by newline characters and get the tall 0.32 to 0.56 band, 24% of
		// the height instead of 5%.
		label = "ian alex max\nultracat\nkevin macleod\ndana boul\ncasetofoane\nchris zabriskie\ncousin silas";
		agradecimientoEspecial[1] = new ObjetoTexto(label, ubicacion, Color.argb(255, 102, 102, 102), paint);
		agradecimientoEspecial[1].setP_rect(false);
		agradecimientoEspecial[1].setColor(Color.argb(255, 102, 102, 102));
		
		destino = new Rect((int)(principal.getWidth()*0.25),(int)(principal.getHeight()*0.55),(int)(principal.getWidth()*0.4),(int)(principal.getHeight()*0.95));
		mimo = new ObjetoNoAnimado(principal.getResources(), R.drawable.mimo, destino);
	}
	
	@Override
	public void pintar(Canvas canvas){
		canvas.drawColor(Color.WHITE);
		// The mime is painted before the texts, so where their areas overlap (x 0.25 to 0.40, y
		// 0.55 to 0.56) the text stays on top.
		mimo.pintar(canvas);
		
		desarrolladaPor[0].pintar(canvas);
		desarrolladaPor[1].pintar(canvas);
		
		programador[0].pintar(canvas);
		programador[1].pintar(canvas);
		
		agradecimientoEspecial[0].pintar(canvas);
		agradecimientoEspecial[1].pintar(canvas);
		
		logo.pintar(canvas);
		boton.pintar(canvas);
	}
	@Override
	public void eventoUp(MotionEvent event){
		Rect rect = new Rect((int)event.getX(),
				 (int)event.getY(),
				 (int)event.getX()+1,
				 (int)event.getY()+1);
		// A 1-pixel Rect at the touch point is tested against the button's bounds, and touches
		// elsewhere leave jugar unchanged.
		if(Rect.intersects(rect, boton.getUbicacion()) == true){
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
