/*
 * Focus event that BaseComboBox raises when its combo button gains or loses focus.
 */
package talvalix.BQJAA000.utility;

import java.awt.Component;
import java.awt.event.FocusEvent;

public class BaseComboBoxFocusEvent extends FocusEvent {
	private static final long serialVersionUID = -8311510630564063654L;
/**
 * BaseComboBox passes 1024 (FOCUS_GAINED) or 1025 (FOCUS_LOST) as id.
 */
public BaseComboBoxFocusEvent(Component source, int id) {
	super(source, id);
}
public BaseComboBoxFocusEvent(Component source, int id, boolean temporary) {
	super(source, id, temporary);
}
}
