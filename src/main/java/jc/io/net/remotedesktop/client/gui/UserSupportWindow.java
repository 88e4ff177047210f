/*
 * Shows a frame that is disposed when closed and holds a single paint panel in the centre of a
 * border layout.
 */
package jc.io.net.remotedesktop.client.gui;

import jc.lib.gui.layouts.JcELayout;
import jc.lib.gui.panel.painting.JcCPaintPanel;
import jc.lib.gui.window.frame.JcGSavingFrame;

public class UserSupportWindow extends JcGSavingFrame {

	private static final long serialVersionUID = -4034562092166124184L;
	
	private final JcCPaintPanel gPanPaint;

	public UserSupportWindow() {
		this.gPanPaint = new JcCPaintPanel();
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The border layout is set first, so addCenter can then place the paint panel in its
		// centre region.
		JcELayout.JAVA_BORDER.applyTo(this);
		this.addCenter(gPanPaint);
	}
	
	
}
