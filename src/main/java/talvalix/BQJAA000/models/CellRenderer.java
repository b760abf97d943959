/*
 * Renders grid cells, taking text colour and alignment from the DefaultCellAttribute of a
 * GridModel and falling back to the table colour and this renderer's own alignment.
 */
package talvalix.BQJAA000.models;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Rende le celle con il colore di riga e l'allineamento del DefaultCellAttribute della griglia.
 */
public class CellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
	/**
	 * Default alignment, kept by the override below and used when the attribute gives none for the
	 * cell.
	 */
	private int allineamento = LEFT;

	public void setHorizontalAlignment(int align) {
		allineamento = align;
		super.setHorizontalAlignment(align);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Integer align = null;
		if (table.getModel() instanceof GridModel) {
			DefaultCellAttribute att = ((GridModel) table.getModel()).getCellAttribute();
			int col = table.convertColumnIndexToModel(column);
			// The foreground is left alone for selected cells so the selection colour stays.
			if (!isSelected) {
				Color c = att.getForeground(row, col);
				setForeground(c != null ? c : table.getForeground());
			}
			align = att.getHorizontalAlignment(row, col);
		}
		// Calls the superclass setter so a per-cell value does not overwrite the stored default.
		super.setHorizontalAlignment(align != null ? align.intValue() : allineamento);
		return this;
	}
}
