package talvalix.BQJBQ120.strutture;

/**
 * Holds the last column, the direction flag and the column types for a grid. The array is stored
 * and returned as is, with no copy.
 */
public class StrGridColumnOrder {
	/**
	 * The initial state is column 0, ascending.
	 */
	private int lastColumn = 0;
	private boolean lastOrderDescending = false;
	private String[] columnsType = null;

	/**
	 * Ritorna il tipo di campi colonne della tabella di visualizzazione
	 */
	public String[] getColumnsType() {
		return columnsType;
	}

	/**
	 * Ritorna l'ultima colonna
	 */
	public int getLastColumn() {
		return lastColumn;
	}

	/**
	 * Ritorna l'ordinamento dell'ultimo ordinamento
	 */
	public boolean getLastOrderDescending(){
		return lastOrderDescending;
	}
	/**
	 * Aggiorna il tipo di campi colonne della tabella di visualizzazione
	 */
	public void setColumnsType(String[] newColumnsType){
		columnsType = newColumnsType;
	}

	/**
	 * Aggiorna l'ultima colonna
	 */
	public void setLastColumn(int newLastColumn) {
		lastColumn = newLastColumn;
	}

	/**
	 * Aggiorna l'ordinamento dell'ultimo ordinamento
	 */
	public void setLastOrderDescending(boolean newLastOrderDescending){
		this.lastOrderDescending = newLastOrderDescending;
	}
	
} // public class StrGridColumnOrder
