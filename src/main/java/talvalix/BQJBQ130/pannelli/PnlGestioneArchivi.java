package talvalix.BQJBQ130.pannelli;

/**Dichiara i metodi che ogni classe centrale deve implementare per le tab pane. */
public interface PnlGestioneArchivi
{
	/** Chiude il pannello.
	 * @param _abilita flag passato dal chiamante */
	public void chiudi(boolean _abilita);

}
