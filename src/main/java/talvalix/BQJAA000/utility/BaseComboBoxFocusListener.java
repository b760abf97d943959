/*
 * Callbacks BaseComboBox fires when its combo button gains or loses focus.
 */
package talvalix.BQJAA000.utility;

public interface BaseComboBoxFocusListener {
	public void focusGained(BaseComboBoxFocusEvent e);
	public void focusLost(BaseComboBoxFocusEvent e);
}
