/*
 * Shows a dialog with the legal layout as soon as it is constructed. The title and button strings
 * are read through GameView.activity, while the view and the builder use the activity passed in.
 */
package com.galrilio.TheMimeGame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class VentanaDialogoLegal{
	private Activity actividad;
	
	public VentanaDialogoLegal(Activity actividad){
		this.actividad=actividad;
		iniciar();
	}

	public void iniciar(){
		View prompt = View.inflate(actividad, R.layout.legal, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(actividad);
		String label=GameView.activity.getResources().getString(R.string.legal_label);
		alertDialogBuilder.setTitle(label);
		alertDialogBuilder.setView(prompt);
		label=GameView.activity.getResources().getString(R.string.cerrar_label);
		// The listener does nothing; AlertDialog dismisses itself when a button is pressed, so
		// this button only closes the dialog.
		alertDialogBuilder.setPositiveButton(label, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {            			
			}
		});
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}	 
}
