/*
 * Labelled text field: the tag stays at its own width on the left, and the field takes the rest of
 * the width; getText and setText reach only the field.
 */
package jc.lib.gui.controls.tagged;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A tag as label, with a text field for its value.
 */
public class TagValue extends JPanel {
	private static final long serialVersionUID = 5195347310829384563L;

	private final JTextField gTxtValue = new JTextField();

	public TagValue( final String pTag ) {
		super( new BorderLayout() );
		add( new JLabel( pTag ), BorderLayout.WEST );
		add( gTxtValue, BorderLayout.CENTER );
	}

	public String getText() {
		return gTxtValue.getText();
	}
	public void setText( final String pText ) {
		gTxtValue.setText( pText );
	}
}
