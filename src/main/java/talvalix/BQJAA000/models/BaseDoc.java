/*
 * A Swing plain-text document that records whether its content was edited through normal inserts
 * and removals, while setText loads a value without marking it. Subclasses override insertString
 * to pass input through filtra, which drops characters that are not allowed and cuts the rest to
 * the free space before it reaches this class's insertString.
 */
package talvalix.BQJAA000.models;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento base delle caselle di testo: tiene traccia delle modifiche fatte dall'utente.
 * setText carica un valore senza toccare l'indicatore di modifica.
 */
public class BaseDoc extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private boolean changed = false;
	/**
	 * True only while setText runs, so its own remove and insert do not set changed.
	 */
	private boolean caricamento = false;

	public String getText() {
		try {
			return getText(0, getLength());
		} catch (BadLocationException e) {
			return "";
		}
	}

	public void setText(String s) {
		caricamento = true;
		try {
			remove(0, getLength());
			insertString(0, s == null ? "" : s, null);
		} catch (BadLocationException e) {
		} finally {
			// Reset in finally so a failing load cannot leave later edits unrecorded.
			caricamento = false;
		}
	}

	public boolean isChanged() {
		return changed;
	}

	public void resetChange() {
		changed = false;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null || str.length() == 0)
			return;
		super.insertString(offs, str, a);
		if (!caricamento)
			changed = true;
	}

	public void remove(int offs, int len) throws BadLocationException {
		if (len == 0)
			return;
		super.remove(offs, len);
		if (!caricamento)
			changed = true;
	}

	/** Toglie da str i caratteri non ammessi e la tronca allo spazio libero. */
	protected String filtra(String str, String ammessi, int maxLen) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (ammessi == null || ammessi.indexOf(c) >= 0)
				sb.append(c);
		}
		int libero = maxLen - getLength();
		// A maxLen of 0 or less means no limit. Example: maxLen 8 with 6 characters present and
		// input 12a34 with digits allowed gives 1234, which is cut to 12, and a beep sounds.
		if (maxLen > 0 && sb.length() > libero)
			sb.setLength(Math.max(0, libero));
		if (sb.length() != str.length())
			java.awt.Toolkit.getDefaultToolkit().beep();
		return sb.toString();
	}
}
