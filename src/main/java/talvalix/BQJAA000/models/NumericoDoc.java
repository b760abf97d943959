/*
 * Text field document that keeps only digits, up to maxLen in total. A maxLen of 0 or less sets no
 * limit in filtra.
 */
package talvalix.BQJAA000.models;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Solo cifre, al massimo maxLen.
 */
public class NumericoDoc extends BaseDoc {
	private static final long serialVersionUID = 1L;
	private int maxLen;
	private boolean flag;

	public NumericoDoc(int maxLen, boolean flag) {
		this.maxLen = maxLen;
		this.flag = flag;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		super.insertString(offs, filtra(str, "0123456789", maxLen), a);
	}
}
