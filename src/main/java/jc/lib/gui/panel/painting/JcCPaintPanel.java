package jc.lib.gui.panel.painting;

import javax.swing.JPanel;

/**
 * Panel that a window paints on.
 */
public class JcCPaintPanel extends JPanel {
	/**
	 * JPanel is Serializable, so a fixed id keeps the serialized form stable.
	 */
	private static final long serialVersionUID = -6851230993442311758L;
}
