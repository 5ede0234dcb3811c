/*
 * Shows a result screen for a tie or an eliminated team. The constructor's team name and flag pick
 * one of three layouts in inicializar: a background colour, a message and a mime picture. pintar
 * then draws those pieces each frame. A touch lifted over the continue button sets jugar to 1,
 * which the owner reads through getJugar and can reset with setJugar. inicializar must run before
 * pintar or eventoUp, since it creates every object they use.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class PantallaMuerteSubita extends Pantalla {
	

	public PantallaMuerteSubita(String nombre_equipo, boolean muerte_subita){
		this.nombre_equipo=nombre_equipo;
		this.muerte_subita=muerte_subita;
	}
	
	private Paint paint;
	private ObjetoTexto letrero;
	private ObjetoTexto boton;
	private ObjetoNoAnimado mimo;
	/**
	 * Background that pintar fills across the whole canvas; it stays dark grey unless the
	 * repeated-tie layout turns it red.
	 */
	private int color;
	private boolean muerte_subita;
    private String nombre_equipo;
	/**
	 * 0 while waiting, 1 once the finger is lifted over the continue button.
	 */
	private int jugar=0;
	
	@Override
	public void inicializar()
	{
		color=Color.argb(255,51,51,51);
		
		paint=new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		Typeface fuente= Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");   
		paint.setTypeface(fuente);
		
		RectF ubicacion;
		
		// Un tamaño previo de fuente
		int tam = calcularTamFuente(paint, "¡Increíble!", 0.25f * principal.getWidth());
		// This size stays on paint, which only the eliminated-team layout uses; both tie layouts
		// draw with paintLetrero instead.
		paint.setTextSize(tam);
		
		Paint paintBoton = new Paint();
		paintBoton.setTypeface(fuente);
		calcularTamFuente(paintBoton, "Continuar", 0.3f * principal.getWidth()* 0.85f);
		
		ubicacion = new RectF(0.65f*principal.getWidth(), 0.75f*principal.getHeight(), 0.95f*principal.getWidth(), 0.95f*principal.getHeight());
		String label=GameView.activity.getResources().getString(R.string.continuar_label);
		boton = new ObjetoTexto(label, ubicacion, Color.argb(255,0,153,204)
				,paintBoton);
		boton.añadirEstado(Color.argb(255,0,153,204));
		boton.centrarY();
		boton.centrarX();
		
		Paint paintLetrero=new Paint();
		paintLetrero.setTypeface(fuente);
		calcularTamFuente(paintLetrero, "El equipo que pierda en su turno", 0.5f * principal.getWidth());
		
		// Case choice: muerte_subita true with no name gives the repeated-tie layout with a red
		// background, and no name otherwise gives the plain tie. Any non-null name gives the
		// eliminated layout, even when muerte_subita is true.
		if(muerte_subita&&nombre_equipo==null)
		{
			color=Color.argb(255,218,32,33);
			// Texto del letrero
			ubicacion = new RectF(principal.getWidth() * 0.37f,
					principal.getHeight() * 0.38f, principal.getWidth() * 0.7f,
					principal.getHeight() * 0.65f);
			label = GameView.activity.getResources().getString(R.string.muerte_subita_hemos_vuelto_a_empatar_label);
			letrero=new ObjetoTexto(label,ubicacion,Color.argb(255, 255, 153, 0),paintLetrero);
			letrero.setP_rect(false);
			letrero.setColor(Color.WHITE);
			
			Rect destine=new Rect((int)(0.15*principal.getWidth()),(int)(0.28*principal.getHeight()),
					(int)(0.3*principal.getWidth()),(int)(0.78*principal.getHeight()));
			
			mimo=new ObjetoNoAnimado(principal.getResources(),R.drawable.mimo_muerte_subita_empate,destine);
		}
		else if(nombre_equipo==null)
		{
			// Texto del letrero
			ubicacion = new RectF(principal.getWidth() * 0.37f,
					principal.getHeight() * 0.38f, principal.getWidth() * 0.7f,
					principal.getHeight() * 0.65f);
			label = GameView.activity.getResources().getString(R.string.muerte_subita_hemos_empatado_label);
			letrero=new ObjetoTexto(label,ubicacion,Color.argb(255, 255, 153, 0),paintLetrero);
			letrero.setP_rect(false);
			letrero.setColor(Color.WHITE);
			
			Rect destine=new Rect((int)(0.15*principal.getWidth()),(int)(0.28*principal.getHeight()),
					(int)(0.28*principal.getWidth()),(int)(0.78*principal.getHeight()));
			
			mimo=new ObjetoNoAnimado(principal.getResources(),R.drawable.mimo_muerte_subita,destine);
		}
		else
		{
			// Texto del letrero
			ubicacion = new RectF(principal.getWidth() * 0.37f,
					principal.getHeight() * 0.38f, principal.getWidth() * 0.7f,
					principal.getHeight() * 0.65f);
			label = GameView.activity.getResources().getString(R.string.muerte_subita_estan_eliminados_label);
			// The team name is joined straight onto the localized suffix with no separator, so any
			// space between them must come from the string resource.
			letrero=new ObjetoTexto(nombre_equipo+label,ubicacion,
					Color.argb(255, 255, 153, 0), paint);
			letrero.setP_rect(false);
			letrero.setColor(Color.WHITE);
			
			Rect destine=new Rect((int)(0.1*principal.getWidth()),(int)(0.48*principal.getHeight()),
					(int)(0.4*principal.getWidth()),(int)(0.61*principal.getHeight()));
			
			mimo=new ObjetoNoAnimado(principal.getResources(),R.drawable.mimo_eliminado,destine);
		}
		
	}

	@Override
	public void pintar(Canvas canvas)
	{
		// Filling the canvas with the background colour first covers the previous frame before the
		// picture, message and button are drawn on top of it.
		canvas.drawColor(color);
		mimo.pintar(canvas);
		letrero.pintar(canvas);
		boton.pintar(canvas);
	}
	
	@Override
	public void eventoUp(MotionEvent event)
	{
		// A one-pixel rectangle at the touch point serves as the hit test against the button area;
		// only where the finger is lifted matters, not where the press began.
		Rect punto = new Rect((int) event.getX(), (int) event.getY(),
			(int) event.getX() + 1, (int) event.getY() + 1);
		
		if (punto.intersect(boton.getUbicacion()))
		{
			jugar = 1;
		}
	}
	
	public int getJugar()
	{
		return jugar;
	}

	public void setJugar(int jugar) {
		this.jugar = jugar;
	}

}
