package talvalix.BQJAA000.models;

import java.util.Vector;

/**
 * Riga di griglia: le celle visibili e un oggetto nascosto.
 */
public class ItemGrid {
	private Vector rowVector;
	private Object hide;

	public ItemGrid(Vector rowVector, Object hide) {
		this.rowVector = rowVector;
		this.hide = hide;
	}

	public Vector getRowVector() {
		return rowVector;
	}

	public Object getHideObject() {
		return hide;
	}
}
