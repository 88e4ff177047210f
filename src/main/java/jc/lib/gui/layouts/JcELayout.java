package jc.lib.gui.layouts;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.function.Supplier;

public enum JcELayout {
	BORDER		(() -> new BorderLayout( 5, 5 )),	// with gaps between the parts
	JAVA_BORDER	(BorderLayout::new),				// as Java has it, without gaps
	;

	private final Supplier<LayoutManager> mFactory;

	JcELayout( final Supplier<LayoutManager> pFactory ) {
		mFactory = pFactory;
	}

	/** sets a new layout of this kind on pContainer (on a frame: on its content pane) */
	public void applyTo( final Container pContainer ) {
		// A new instance for each container, as layouts like BorderLayout keep state per
		// container.
		pContainer.setLayout( mFactory.get() );
	}
}
