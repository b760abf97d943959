/*
 * Exposes the Metal combo box's protected arrow button to outside callers.
 */
package talvalix.BQJAA000.utility;

import javax.swing.JButton;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class FocusableComboBoxUI extends MetalComboBoxUI {

	public JButton getComboButton() {
		return arrowButton;
	}
}
