/*
 * Text field document with an optional length limit, upper-case conversion and set of allowed
 * characters. The no-argument form sets no limit and no conversion, and allows any character.
 */
package talvalix.BQJAA000.models;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Testo con lunghezza massima, eventuale maiuscolo e insieme di caratteri ammessi.
 */
public class StringaDoc extends BaseDoc {
	private static final long serialVersionUID = 1L;
	private int maxLen;
	private boolean maiuscolo;
	private String ammessi;

	public StringaDoc() {
		this(0, false, null);
	}

	public StringaDoc(int maxLen, boolean maiuscolo) {
		this(maxLen, maiuscolo, null);
	}

	public StringaDoc(int maxLen, boolean maiuscolo, String caratteriAmmessi) {
		this.maxLen = maxLen;
		this.maiuscolo = maiuscolo;
		this.ammessi = caratteriAmmessi;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		// Text is converted before filtering, so an allowed set must list upper-case letters to
		// accept letters typed in lower case.
		if (maiuscolo)
			str = str.toUpperCase();
		super.insertString(offs, filtra(str, ammessi, maxLen), a);
	}
}
