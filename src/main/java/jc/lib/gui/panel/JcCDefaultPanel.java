/*
 * Swing panel laid out by the border layout with gaps from JcELayout; an optional title becomes a
 * titled border, and the preferred width grows so the title is not cut. The add helpers each place
 * a component in one region of that layout.
 */
package jc.lib.gui.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import jc.lib.gui.layouts.JcELayout;

/**
 * Panel with a border layout; a title is shown as a titled border.
 */
public class JcCDefaultPanel extends JPanel {
	private static final long serialVersionUID = 2370129528417359106L;

	public JcCDefaultPanel() {
		JcELayout.BORDER.applyTo( this );
	}
	public JcCDefaultPanel( final String pTitle ) {
		// Runs the no-argument constructor first, so the layout is set before the border.
		this();
		setBorder( BorderFactory.createTitledBorder( pTitle ) );
	}

	/** wide enough for the whole title */
	@Override public Dimension getPreferredSize() {
		final Dimension ret = super.getPreferredSize();
		// The children's width need not cover the title text, so the larger of both is taken;
		// example: content 80 wide with a title needing 120 gives 120.
		if( getBorder() instanceof TitledBorder ) ret.width = Math.max( ret.width, ( (TitledBorder) getBorder() ).getMinimumSize( this ).width );
		return ret;
	}

	public void addNorth( final Component pComponent ) {	add( pComponent, BorderLayout.NORTH );	}
	public void addCenter( final Component pComponent ) {	add( pComponent, BorderLayout.CENTER );	}
	public void addSouth( final Component pComponent ) {	add( pComponent, BorderLayout.SOUTH );	}
	public void addWest( final Component pComponent ) {		add( pComponent, BorderLayout.WEST );	}
	public void addEast( final Component pComponent ) {		add( pComponent, BorderLayout.EAST );	}
}
