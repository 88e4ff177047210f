package jc.lib.gui.itemselection.windows;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JOptionPane;

public class JcGItemSelectionDialog {

	/** modal choice of one of pItems
	 * @return the chosen item, null when cancelled */
	@SuppressWarnings( "unchecked" ) public static <T> T getItem( final Collection<T> pItems, final String pMessage, final Component pParent, final T pPreselected ) {
		// The cast holds since any chosen value is one of pItems' own elements.
		return (T) JOptionPane.showInputDialog( pParent, pMessage, null, JOptionPane.QUESTION_MESSAGE, null, pItems.toArray(), pPreselected );
	}
}
