/*
 * Builds and runs a victory screen. inicializar creates the paints, the two white text labels, the
 * button and the mime image, all placed as fractions of principal's width and height, and pintar
 * draws them over a solid blue background. eventoUp detects a release inside the button, calls the
 * activity's CalificarApp and sets jugar from 0 to 1, which callers read through getJugar.
 * inicializar has to run before pintar or eventoUp, because every drawn object is null until then.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class PantallaVictoria extends Pantalla {

	/**
	 * Stays 0 until a release lands on the button, then becomes 1; only setJugar moves it back.
	 */
	private int jugar=0;
	private ObjetoTexto letrero1;
	private ObjetoTexto boton;
	private ObjetoTexto letrero;
	
	private Paint paint;
    private ObjetoNoAnimado mimo;
    /**
     * Prefixed to the victory string in letrero1, with no separator added.
     */
    private String nombre_equipo;
	
    public PantallaVictoria(String nombre_equipo){
    	this.nombre_equipo=nombre_equipo;
    }
    
	@Override
	public void inicializar() {
		paint= new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		Typeface fuente=Typeface.createFromAsset(principal.getAsset(), "Roboto-Bold.ttf");
		paint.setTypeface(fuente);
		
		// tam1 becomes the text size of paint, which is the Paint letrero draws with.
		int tam1=calcularTamFuente(paint, "¡Increíble!", principal.getWidth()*0.3f);
		paint.setTextSize(tam1);
		
		String label=GameView.activity.getResources().getString(R.string.victoria_se_hace_con_la_victoria_label);
		int tam2=calcularTamFuente(paint, label, principal.getWidth()*0.5f);
		
		if(tam1<tam2)
			tam1=calcularTamFuente(paint, "¡Increíble!", principal.getWidth()*0.3f);
		
		Paint paintBoton= new Paint();
		paintBoton.setTypeface(fuente);
		calcularTamFuente(paintBoton, "Continuar", principal.getWidth()*0.3f*0.85f);
		
		// Bottom-right box for the button: on a 1000x600 screen it spans x 650 to 950 and y 450 to
		// 570.
		RectF rectangulo=new RectF(principal.getWidth()*0.65f,principal.getHeight()*0.75f,principal.getWidth()*0.95f,principal.getHeight()*0.95f);
		label=GameView.activity.getResources().getString(R.string.continuar_label);
		boton=new ObjetoTexto(label, rectangulo, Color.argb(255, 0, 153, 204), paintBoton);
		boton.añadirEstado(Color.argb(255, 0, 153, 204));
		boton.centrarY();
		boton.centrarX();
		
		Paint paint2= new Paint();
		paint2.setTypeface(fuente);
		calcularTamFuente(paint2, "se hace con la victoria", principal.getWidth()*0.35f);
		int tam5=calcularTamFuente(paint2, "se hace con la victoria", principal.getWidth()*0.35f);
		label=GameView.activity.getResources().getString(R.string.victoria_se_hace_con_la_victoria_label);
		int tam6=calcularTamFuente(paint2, label, principal.getWidth()*0.35f);
		
		if(tam5<tam6)
			tam5=calcularTamFuente(paint2, "se hace con la victoria", principal.getWidth()*0.35f);
		
		rectangulo=new RectF(principal.getWidth()*0.37f,principal.getHeight()*0.38f,principal.getWidth()*0.7f,principal.getHeight()*0.65f);
		label=GameView.activity.getResources().getString(R.string.victoria_hemos_ganado_label);
		letrero=new ObjetoTexto(label, rectangulo, Color.argb(255, 255, 153, 0), paint);
		letrero.setP_rect(false);
		letrero.setColor(Color.WHITE);
		
		rectangulo=new RectF(principal.getWidth()*0.4f,principal.getHeight()*0.58f,principal.getWidth()*0.7f,principal.getHeight()*0.88f);
		label=GameView.activity.getResources().getString(R.string.victoria_se_hace_con_la_victoria_label);
		// The team name and the resource string are joined directly, so any space between them has
		// to come from the string itself.
		letrero1=new ObjetoTexto( nombre_equipo + label, rectangulo, Color.argb(255, 255, 153, 0), paint2);
		letrero1.setP_rect(false);
		letrero1.setColor(Color.WHITE);
		
		// The int casts truncate the float products; on a 1000x600 screen the mime fills (100,168)
		// to (300,420).
		Rect destino=new Rect((int)(principal.getWidth()*0.1),(int)(principal.getHeight()*0.28),(int)(principal.getWidth()*0.3),(int)(principal.getHeight()*0.7));
		mimo=new ObjetoNoAnimado(principal.getResources(), R.drawable.mimo_victoria, destino);		
		
	}

	@Override
	public void pintar(Canvas canvas) {
		// Later draws cover earlier ones, so the background goes first and the button goes last,
		// on top of everything else.
		canvas.drawColor(Color.argb(255, 107, 184, 214));
		
		mimo.pintar(canvas);
		
		letrero.pintar(canvas);
		letrero1.pintar(canvas);
		
		//Botón
		boton.pintar(canvas);
		
	}

	@Override
	public void eventoUp(MotionEvent event) {
		// A one-pixel rect at the release point turns Rect.intersect into a point-in-box test
		// against the rect from boton.getUbicacion().
		Rect rectangulo=new Rect((int)event.getX(), (int)event.getY(), (int)event.getX()+1, (int)event.getY()+1);
		
		if(rectangulo.intersect(boton.getUbicacion())){
			
			// The cast requires GameView.activity to be a MenuActivity; any other activity throws
			// ClassCastException here.
			MenuActivity activity = (MenuActivity) GameView.activity;
			
	        activity.CalificarApp(principal);
			
			jugar=1;
		}
		
	}
	public int getJugar() {
		return jugar;
	}
	public void setJugar(int jugar) {
		this.jugar = jugar;
	}
	
}
