package jc.lib.gui.controls.button;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jc.lib.gui.window.dialog.JcUDialog;

/**
 * Button whose listener may throw: the exception's message is shown to the user in a dialog.
 */
public class JcCButton_Safe extends JButton {
	private static final long serialVersionUID = -1873265349019476211L;

	public interface Listener {
		void actionPerformed( JcCButton_Safe pSender, ActionEvent pEvent ) throws Exception;
	}

	/**@param pToolTip shown when the mouse rests on the button */
	public JcCButton_Safe( final String pText, final Listener pListener, final String pToolTip ) {
		super( pText );
		setToolTipText( pToolTip );
		addActionListener( e -> {
			try {
				// Only Exception is caught; Errors still reach the event dispatch thread.
				pListener.actionPerformed( this, e );
			} catch( final Exception ex ) {
				ex.printStackTrace();
				// The dialog blocks until closed; getMessage may be null.
				JcUDialog.showMessage( this, ex.getMessage() );
			}
		} );
	}
}
