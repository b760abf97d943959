/*
 * Checks the base model and utility classes directly, without windows: text documents that record
 * only user edits, the combo and grid models, tax-code, VAT-number and CIN checks, and the
 * formatting of amounts.
 */
package f24;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.Vector;

import org.junit.Test;

import talvalix.BQJAA000.models.*;
import talvalix.BQJAA000.utility.CTRL_CIN;
import talvalix.BQJAA000.utility.Stringhe;

/** Regole delle classi di base su cui poggiano i lavori. */
public class ModelliTest {

	@Test
	public void modificheTracciateSoloDaUtente() throws Exception {
		// In this StringaDoc, setText cuts the text to five characters and upper-cases it without
		// counting as a change: "ab  cdx" becomes "AB  C". A later remove does count as a change.
		StringaDoc doc = new StringaDoc(5, true, "ABC ");
		doc.resetChange();
		doc.setText("ab  cdx");
		assertFalse(doc.isChanged());
		assertEquals("AB  C", doc.getText());
		doc.remove(4, 1);
		assertTrue(doc.isChanged());
		ValutaDoc v = new ValutaDoc();
		// ValutaDoc keeps only the digits: "1.234,56" is stored as "123456".
		v.setText("1.234,56");
		assertEquals("123456", v.getText());

		Vector items = new Vector();
		items.add(new Item("Roma", "RM"));
		items.add(new Item("Milano", "MI"));
		ComboBoxDoc c = new ComboBoxDoc();
		c.addAllElement(items);
		assertNull(c.getSelectedItem());
		final int[] eventi = {0};
		c.addListDataListener(new javax.swing.event.ListDataListener() {
			public void intervalAdded(javax.swing.event.ListDataEvent e) {}
			public void intervalRemoved(javax.swing.event.ListDataEvent e) {}
			public void contentsChanged(javax.swing.event.ListDataEvent e) { eventi[0]++; }
		});
		// setValoreIniziale fires one contentsChanged event and does not count as a change, while
		// a later setSelectedIndex does. removeAllObjects leaves both items in the source vector.
		c.setValoreIniziale(1);
		assertEquals(1, eventi[0]);
		assertFalse(c.isChanged());
		c.setSelectedIndex(0);
		assertTrue(c.isChanged());
		assertEquals("Milano", c.getItemWithString("MI").getItemDescr());
		c.removeAllObjects();
		assertEquals(2, items.size());
	}

	@Test
	public void righeDellaGriglia() {
		GridModel g = new GridModel();
		Vector col = new Vector();
		for (int i = 0; i < 3; i++)
			col.add("c" + i);
		g.setColumnIdentifiers(col);
		Vector r0 = new Vector();
		r0.add("a");
		// addRow pads each row vector to the column count in place: r0 grows to three elements,
		// and writing into it shows through getValueAt.
		g.addRow(new ItemGrid(r0, "h0"));
		Vector r1 = new Vector();
		r1.add("b");
		g.addRow(new ItemGrid(r1, "h1"));
		assertEquals(3, r0.size());
		r0.setElementAt("x", 2);
		assertEquals("x", g.getValueAt(0, 2));
		// Colours move with their rows: the red set on row 1 is found on row 0 after row 0 is
		// removed, together with that row's hidden object.
		g.getCellAttribute().setForeground(Color.red, 1);
		g.removeRow(0);
		assertEquals(Color.red, g.getCellAttribute().getForeground(0, 0));
		assertEquals("h1", g.getItemRow(0).getHideObject());
		assertFalse(g.isCellEditable(0, 0));
	}

	@Test
	public void codiciFiscaliPartiteIvaCin() {
		assertTrue(Stringhe.checkCodFisc("RSSMRA80A01H501U"));
		assertFalse(Stringhe.checkCodFisc("RSSMRA80A01H501A"));
		assertFalse(Stringhe.checkCodFisc("RSSMRA80A01H501"));
		// The long form returns 0 on a match and a distinct code for each failure shown: 1 for a
		// wrong final character, 5 for a different surname, and 7 for a different sex.
		assertEquals(0, Stringhe.checkCodFisc("RSSMRA80A01H501U", "Rossi", "Mario", "1980", 1, 1, "M"));
		assertEquals(1, Stringhe.checkCodFisc("RSSMRA80A01H501A", "Rossi", "Mario", "1980", 1, 1, "M"));
		assertEquals(5, Stringhe.checkCodFisc("RSSMRA80A01H501U", "Bianchi", "Mario", "1980", 1, 1, "M"));
		assertEquals(7, Stringhe.checkCodFisc("RSSMRA80A01H501U", "Rossi", "Mario", "1980", 1, 1, "F"));
		assertTrue(Stringhe.checkPartIVA("12345678903"));
		assertFalse(Stringhe.checkPartIVA("12345678904"));
		// isCorrect returns "0" for the valid string. Otherwise it returns a code starting with
		// '3' for a wrong final character and with '1' for a string that is too short.
		assertEquals("0", new CTRL_CIN().isCorrect("0542811101000000123456X"));
		assertEquals('3', new CTRL_CIN().isCorrect("0542811101000000123456A").charAt(0));
		assertEquals('1', new CTRL_CIN().isCorrect("05428").charAt(0));
	}

	@Test
	public void importiEStringhe() {
		// formattaEuro takes cents: 123456 gives "1.234,56" and -5 gives "-0,05". rimuoviFormato
		// reverses this and gives "0" for blanks, and the hex cipher round-trips non-ASCII text.
		assertEquals("1.234,56", Stringhe.formattaEuro(123456));
		assertEquals("0,00", Stringhe.formattaEuro(0));
		assertEquals("-0,05", Stringhe.formattaEuro(-5));
		assertEquals("0,00", Stringhe.formattaEuro("000000000000000"));
		assertEquals("123456", Stringhe.rimuoviFormato("  1.234,56"));
		assertEquals("0", Stringhe.rimuoviFormato("   "));
		assertEquals("a//b//c", Stringhe.replace("a/b/c", "/", "//"));
		assertFalse(Stringhe.isNumeric(""));
		assertEquals("pässword", Stringhe.getCharFromHexCrypt(Stringhe.getHexCryptFromChar("pässword")));
	}
}
