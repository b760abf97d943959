package talvalix.BQJAA000.utility;

/**
 * Implemented by components that must react when the selected item changes.
 */
public interface ActionComuniComboListener {

	//METODI
 	/**
 	 * Funz. invocata al cambio dell'elemento selezionato
 	 */
	public void changeSelectedItem(Object o);

}
