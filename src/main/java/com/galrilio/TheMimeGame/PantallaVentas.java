/*
 * Shows a sales menu of three boxes (full game, children's version and rate) and can overlay a
 * PantallaCompra purchase screen. bandPantallaCompra decides which one is live. While it is false,
 * pintar draws the boxes and eventoUp acts on them; while it is true, pintar draws the purchase
 * screen and eventoUp forwards touches to it. actualizar runs at the start of each pintar and
 * closes the overlay once the purchase screen's getJugar reports 1. inicializar must run first,
 * since it clears the overlay state and builds the boxes.
 */
package com.galrilio.TheMimeGame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class PantallaVentas extends Pantalla
{
	/**
	 * Index 0 is the full game, 1 the children's version and 2 rate; eventoUp relies on this
	 * order.
	 */
	private ObjetoTexto[] opciones;
	private Paint paint;
	private int jugar=0;
	private PantallaCompra pantalla;
	/**
	 * Set to true only right after a new pantalla is assigned, so while it is true pantalla is
	 * non-null.
	 */
	private boolean bandPantallaCompra;
	
	
	@Override
	public void inicializar()
	{
		bandPantallaCompra=false;
		pantalla=null;
		paint=new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		Typeface fuente=Typeface.createFromAsset(principal.getAsset(),"Roboto-Bold.ttf");
		paint.setTypeface(fuente);
		
		// One font size serves all three boxes, sized so the sample text fits 0.17*0.7 of the
		// width, for example 119 px on a 1000 px wide screen.
		calcularTamFuente(paint, "Oferta películas",0.17f*principal.getWidth()*0.7f);
		
		/*********** Crear cuadros con texto ************/
		
		opciones=new ObjetoTexto[3];
		
		float inicio_y=0.05f;
		String label;
		
		/********CUADRO JUEGO COMPLETO********/
		RectF ubicacion=new RectF(0.46f*principal.getWidth(),inicio_y*principal.getHeight(),
				0.63f*principal.getWidth(),(inicio_y+0.15f)*principal.getHeight());
		label=GameView.activity.getResources().getString(R.string.ventas_juego_completo_label);
		opciones[0]=new ObjetoTexto(label,ubicacion,Color.argb(255,0,153,204),
				paint);
		opciones[0].añadirEstado(Color.argb(255,0,153,204));
		opciones[0].centrarX();
		
		RectF ubicacion1=new RectF(0.66f*principal.getWidth(),inicio_y*principal.getHeight(),
				0.83f*principal.getWidth(),(inicio_y+0.15f)*principal.getHeight());
		label=GameView.activity.getResources().getString(R.string.ventas_version_infantil_label);
		opciones[1]=new ObjetoTexto(label,ubicacion1,Color.argb(255,0,153,204),
				paint);
		opciones[1].añadirEstado(Color.argb(255,0,153,204));
		opciones[1].centrarX();
		
		// The boxes sit side by side with gaps: on a 1000 px wide screen they span x 460–630,
		// 660–830 and 860–960, so a touch hits at most one of them.
		RectF ubicacion2=new RectF(0.86f*principal.getWidth(),inicio_y*principal.getHeight(),
				0.96f*principal.getWidth(),(inicio_y+0.15f)*principal.getHeight());
		label=GameView.activity.getResources().getString(R.string.ventas_calificar_label);
		opciones[2]=new ObjetoTexto(label,ubicacion2,Color.argb(255,0,153,204),
				paint);
		opciones[2].añadirEstado(Color.argb(255,0,153,204));
		opciones[2].centrarX();
	}

	@Override
	public void pintar(Canvas canvas)
	{
		actualizar();
		
		if(!bandPantallaCompra)
		{
			for(int i=0;i<opciones.length;i++)
			{
				opciones[i].pintar(canvas);
			}
		}
		if(bandPantallaCompra&&pantalla!=null)
		{
			pantalla.pintar(canvas);
		}
	}
	
	@Override
	public void actualizar(){
		// Going back to the menu only clears the flag; pantalla stays assigned until the next
		// full-game tap replaces it.
		if(this.bandPantallaCompra&&this.pantalla.getJugar()==1)
		{
			bandPantallaCompra=false;
		}
	}
	
	public ObjetoTexto[] getTexto(){
		return this.opciones;
	}
	
	@Override
	public void eventoUp(MotionEvent event)
	{
		Rect punto=new Rect((int)event.getX(),(int)event.getY(),
				(int)event.getX()+1,(int)event.getY()+1);
		MenuActivity actividad;
		String label,label1,label2;
		
		if(!bandPantallaCompra)
		{
			/********Versión infantil********/
			if(punto.intersect(opciones[1].getUbicacion()))
			{
				actividad=(MenuActivity) GameView.activity;
				
				label=GameView.activity.getResources().getString(R.string.informacion_label);
				label1=GameView.activity.getResources().getString(R.string.opcion_en_desarrollo_label);
				label2=GameView.activity.getResources().getString(R.string.ok_label);
				actividad.MensajeSinOpcion(principal, label,label1,label2);
			}
			
			/********Version completa********/
			if(punto.intersect(opciones[0].getUbicacion()))
			{
				// The purchase offer shows only when the full version is not owned yet; otherwise an
				// information message is shown.
				if(!Constantes.version_completa)
				{
					//Mensaje de compra de la versión completa
					pantalla=new PantallaCompra();
					// setPrincipal runs before inicializar, as the inicializar methods shown here
					// read principal for sizes and fonts.
					pantalla.setPrincipal(principal);
					pantalla.inicializar();
					bandPantallaCompra=true;
				}
				else
				{
					actividad=(MenuActivity) GameView.activity;
					label=GameView.activity.getResources().getString(R.string.informacion_label);
					label1=GameView.activity.getResources().getString(R.string.ventas_version_ya_posees_version_completa_label);
					label2=GameView.activity.getResources().getString(R.string.ok_label);
					
					actividad.MensajeSinOpcion(principal,label,label1,label2);
				}
			}
			
			/********Calificar********/
			if(punto.intersect(opciones[2].getUbicacion()))
			{
				actividad=(MenuActivity) GameView.activity;
				actividad.openPlayStore();
			}
		}
		else
		{
			if(this.pantalla!=null){
				pantalla.eventoUp(event);
			}
		}
	}
	
	/**
	 * Returns true for every key code and event without looking at either.
	 */
	@Override
	public boolean eventoTecla(int keyCode, KeyEvent event)
	{
		return true;
	}
	
	public int getJugar()
	{
		return jugar;
	}
}
