/*
 * Text field document for dates that accepts only digits, up to 8 in total, and ignores null input
 * before filtering.
 */
package talvalix.BQJAA000.models;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Data nel formato ggmmaaaa: otto cifre.
 */
public class DataDoc extends BaseDoc {
	private static final long serialVersionUID = 1L;

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		super.insertString(offs, filtra(str, "0123456789", 8), a);
	}
}
