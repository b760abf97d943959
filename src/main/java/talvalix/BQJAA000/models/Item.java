package talvalix.BQJAA000.models;

/**
 * Elemento di una combo: testo visualizzato e valore nascosto.
 */
public class Item {
	private String descr;
	private Object hide;

	public Item(String descr, Object hide) {
		this.descr = descr;
		this.hide = hide;
	}

	public String getItemDescr() {
		return descr;
	}

	public Object getItemHide() {
		return hide;
	}

	public String toString() {
		return descr;
	}
}
