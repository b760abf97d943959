package talvalix.BQJAA000.models;

/**
 * Campo di un tracciato F24: nome, posizione (da 0), lunghezza, tipologia (AN o NU), valori
 * ammessi ("[x]" e' il valore di default) e dati di stampa sul modello PDF.
 */
public class StrField {
	private String codice;
	private int inizio;
	private int lunghezza;
	private String tipologia;
	private String range;
	private String printFormat;
	private int printX;
	private int printY;
	private int printFontSize;

	public StrField(String codice, int inizio, int lunghezza, String tipologia, String range,
			String printFormat, int printX, int printY, int printFontSize) {
		this.codice = codice;
		this.inizio = inizio;
		this.lunghezza = lunghezza;
		this.tipologia = tipologia;
		this.range = range;
		this.printFormat = printFormat;
		this.printX = printX;
		this.printY = printY;
		this.printFontSize = printFontSize;
	}

	public String getCodice() { return codice; }
	public int getInizio() { return inizio; }
	public int getLunghezza() { return lunghezza; }
	public String getTipologia() { return tipologia; }
	public String getRange() { return range; }
	public String getPrintFormat() { return printFormat; }
	public int getPrintX() { return printX; }
	public int getPrintY() { return printY; }
	public int getPrintFontSize() { return printFontSize; }
}
