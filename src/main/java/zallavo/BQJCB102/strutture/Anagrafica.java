package zallavo.BQJCB102.strutture;

/**
 * Dati anagrafici comuni a persone fisiche e non fisiche: i campi sono tenuti in ordine in un
 * array, cosi' che l'archivio li possa scrivere e rileggere in una riga.
 */
public abstract class Anagrafica {
	protected String[] campi;
	private boolean modificato = false;

	protected Anagrafica(int nCampi) {
		campi = new String[nCampi];
		java.util.Arrays.fill(campi, "");
	}

	protected String get(int i) {
		return campi[i];
	}

	protected void set(int i, String valore) {
		if (valore == null)
			valore = "";
		if (!valore.equals(campi[i]))
			modificato = true;
		campi[i] = valore;
	}

	public String getCodiceFiscale() { return get(0); }
	public void setCodiceFiscale(String s) { set(0, s); }

	public boolean isModificato() {
		return modificato;
	}

	/** I campi nell'ordine dell'archivio. */
	String[] getCampi() {
		return campi;
	}

	/** Carica i campi letti dall'archivio, senza segnare modifiche. */
	void setCampi(String[] valori) {
		for (int i = 0; i < campi.length && i < valori.length; i++)
			campi[i] = valori[i];
	}
}
