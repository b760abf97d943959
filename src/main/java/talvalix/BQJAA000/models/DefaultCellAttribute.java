/*
 * Stores per-row text colours and alignments, either per column or per cell, for a grid. The row
 * vectors are kept aligned with the grid's rows by addRow, removeRow and removeAllRows. A cell
 * alignment overrides its column alignment, and missing values come back as null.
 */
package talvalix.BQJAA000.models;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Attributi delle celle di una griglia: colore del testo per riga, allineamento per colonna
 * o per cella.
 */
public class DefaultCellAttribute {
	/**
	 * Indexed by row; null means no colour is set.
	 */
	private Vector colori = new Vector();
	private Hashtable allineaColonna = new Hashtable();
	private Vector allineaCella = new Vector();

	public void setHorizontalAlignment(int align, int column) {
		allineaColonna.put(Integer.valueOf(column), Integer.valueOf(align));
	}

	public void setHorizontalAlignment(int align, int row, int column) {
		cresci(row);
		Hashtable h = (Hashtable) allineaCella.elementAt(row);
		if (h == null) {
			h = new Hashtable();
			allineaCella.setElementAt(h, row);
		}
		h.put(Integer.valueOf(column), Integer.valueOf(align));
	}

	public Integer getHorizontalAlignment(int row, int column) {
		if (row >= 0 && row < allineaCella.size() && allineaCella.elementAt(row) != null) {
			Integer a = (Integer) ((Hashtable) allineaCella.elementAt(row)).get(Integer.valueOf(column));
			if (a != null)
				return a;
		}
		return (Integer) allineaColonna.get(Integer.valueOf(column));
	}

	public void setForeground(Color c, int row) {
		cresci(row);
		colori.setElementAt(c, row);
	}

	public Color getForeground(int row, int column) {
		// The column is not used, because the colour applies to the whole row.
		if (row < 0 || row >= colori.size())
			return null;
		return (Color) colori.elementAt(row);
	}

	public void addRow() {
		colori.addElement(null);
		allineaCella.addElement(null);
	}

	public void removeRow(int row) {
		if (row < colori.size())
			colori.removeElementAt(row);
		if (row < allineaCella.size())
			allineaCella.removeElementAt(row);
	}

	public void removeAllRows() {
		colori.removeAllElements();
		allineaCella.removeAllElements();
	}

	/**
	 * Pads both vectors with nulls so the row index is valid. For example, setting row 5 on an
	 * empty set gives 6 entries, with rows 0 to 4 null.
	 */
	private void cresci(int row) {
		if (colori.size() <= row)
			colori.setSize(row + 1);
		if (allineaCella.size() <= row)
			allineaCella.setSize(row + 1);
	}
}
