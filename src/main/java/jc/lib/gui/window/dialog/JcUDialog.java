/*
 * Modal dialogs built on JOptionPane: a password prompt whose field gets the focus and confirms on
 * Enter, and a plain message box.
 */
package jc.lib.gui.window.dialog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class JcUDialog {

	/**@param pMasked false shows the typed chars instead of dots
	 * @return the typed chars, null when cancelled */
	public static char[] showInputPassword( final Component pParent, final String pTitle, final String pMessage, final boolean pMasked ) {
		final JPasswordField field = new JPasswordField( 20 );
		// An echo char of 0 makes the field show the typed chars.
		if( !pMasked ) field.setEchoChar( (char) 0 );
		final JPanel panel = new JPanel( new BorderLayout( 5, 5 ) );
		panel.add( new JLabel( pMessage ), BorderLayout.NORTH );
		panel.add( field, BorderLayout.CENTER );
		final JOptionPane pane = new JOptionPane( panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION ) {
			private static final long serialVersionUID = 8139275519604562377L;
			@Override public void selectInitialValue() {
				field.requestFocusInWindow(); // typing goes into the field, Enter confirms
			}
		};
		// Enter in the field sets the pane's value to OK, as the OK button would, which closes the
		// dialog.
		field.addActionListener( e -> pane.setValue( Integer.valueOf( JOptionPane.OK_OPTION ) ) );
		final JDialog dialog = pane.createDialog( pParent, pTitle );
		// The dialog is modal, so this returns only once the user has closed it.
		dialog.setVisible( true );
		dialog.dispose();
		// Anything but the OK value, such as cancel or closing the window, yields null.
		if( !Integer.valueOf( JOptionPane.OK_OPTION ).equals( pane.getValue() ) ) return null;
		return field.getPassword();
	}

	public static void showMessage( final Component pParent, final String pMessage ) {
		JOptionPane.showMessageDialog( pParent, pMessage );
	}
}
