package talvalix.BQJAA000.models;

import javax.swing.ButtonGroup;

/**
 * Gruppo di bottoni di opzione.
 */
public class OptionGroup extends ButtonGroup {
	private static final long serialVersionUID = 1L;
}
