package talvalix.BQJAA000.utility;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableCellRenderer;

// Cella specializzata per le iconne.
public class ImageRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 3446349545102718466L;

	/**
	 * Only ImageIcon values set an icon; other values, including null, leave the icon unchanged.
	 * The text is never set here.
	 */
	public void setValue(Object value) {
		// Verifica che value rappresenti un oggetto creato dalla classe ImageIcon
		if (value instanceof ImageIcon) {
			// Assegna all'oggetto in cella l'ImageIcon creato precedentemente
	
			setIcon((ImageIcon)value);
	
		} /* end if */
	
	} /* end setValue */
}
