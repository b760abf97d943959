/*
 * Table model in which each row comes from an ItemGrid. Three parallel lists are kept in step with
 * the table rows by index: the source items, an optional array of editable flags per row, and the
 * row attributes in a DefaultCellAttribute. Rows must be added and removed through these methods
 * to keep the lists aligned.
 */
package talvalix.BQJAA000.models;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Modello delle griglie: ogni riga e' un ItemGrid, la cui riga di celle e' quella mostrata.
 */
public class GridModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private Vector dataItem = new Vector();
	private Vector editabili = new Vector();
	private DefaultCellAttribute cellAtt = new DefaultCellAttribute();

	public void addRow(ItemGrid item) {
		addRow(item, null);
	}

	public void addRow(ItemGrid item, boolean[] edit) {
		Vector riga = item.getRowVector();
		// Pads the item's own row vector to the column count, so short rows show empty cells.
		if (riga.size() < getColumnCount())
			riga.setSize(getColumnCount());
		dataItem.addElement(item);
		editabili.addElement(edit);
		cellAtt.addRow();
		// Appended directly to dataVector, so the insert event is fired here.
		dataVector.addElement(riga);
		fireTableRowsInserted(dataVector.size() - 1, dataVector.size() - 1);
	}

	public void addAllElement(Vector items) {
		if (items == null)
			return;
		for (int i = 0; i < items.size(); i++)
			addRow((ItemGrid) items.elementAt(i));
	}

	public void addAllElement(ItemGrid[] items) {
		if (items == null)
			return;
		for (int i = 0; i < items.length; i++)
			addRow(items[i]);
	}

	public void removeRow(int row) {
		dataItem.removeElementAt(row);
		editabili.removeElementAt(row);
		cellAtt.removeRow(row);
		// The superclass fires the delete event last, after the parallel lists already match.
		super.removeRow(row);
	}

	public void removeAllRows() {
		dataItem.removeAllElements();
		editabili.removeAllElements();
		cellAtt.removeAllRows();
		dataVector.removeAllElements();
		fireTableDataChanged();
	}

	public ItemGrid getItemRow(int row) {
		return (ItemGrid) dataItem.elementAt(row);
	}

	public Vector getDataItem() {
		return dataItem;
	}

	public DefaultCellAttribute getCellAttribute() {
		return cellAtt;
	}

	public boolean isCellEditable(int row, int column) {
		if (row < 0 || row >= editabili.size())
			return false;
		boolean[] edit = (boolean[]) editabili.elementAt(row);
		// A null array, as addRow(item) passes, or a column past its end means the cell is not
		// editable.
		return edit != null && column < edit.length && edit[column];
	}
}
