/*
 * Text field document for amounts that accepts digits, dots, commas and minus signs up to 21
 * characters, and whose getText returns only the digits.
 */
package talvalix.BQJAA000.models;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Importo visualizzato come 1.234,56; getText restituisce i centesimi in sole cifre.
 */
public class ValutaDoc extends BaseDoc {
	private static final long serialVersionUID = 1L;

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		super.insertString(offs, filtra(str, "0123456789.,-", 21), a);
	}

	public String getText() {
		String s = super.getText();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isDigit(c) || (c == '-' && sb.length() == 0))
				sb.append(c);
		}
		// Example: 1.234,56 gives 123456. A minus after any digit is dropped, and an empty field
		// or a lone minus gives 0.
		return sb.length() == 0 || sb.toString().equals("-") ? "0" : sb.toString();
	}
}
