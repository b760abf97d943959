/*
 * Mutable holder for one record field's position, length, format, allowed values and print data.
 * Every property starts at 0 or an empty string, never null.
 */
package talvalix.BQJAA000.models;

/**
 * Descrittore di un campo di record: posizione (da 0), lunghezza, formato, valori ammessi
 * e dati di stampa.
 */
public class StrProps {
	/**
	 * Offset counted from 0, so a field of length 16 that starts at 1 covers characters 1 to 16.
	 */
	private int inizio;
	private int lunghezza;
	private String formato = "";
	private String valoriAmmessi = "";
	private int yPrint;
	private int xPrint;
	private int fontsizePrint;
	private String formatPrint = "";

	public int getInizio() { return inizio; }
	public void setInizio(int inizio) { this.inizio = inizio; }
	public int getLunghezza() { return lunghezza; }
	public void setLunghezza(int lunghezza) { this.lunghezza = lunghezza; }
	public String getFormato() { return formato; }
	public void setFormato(String formato) { this.formato = formato; }
	public String getValoriAmmessi() { return valoriAmmessi; }
	public void setValoriAmmessi(String valoriAmmessi) { this.valoriAmmessi = valoriAmmessi; }
	public void setYPrint(int yPrint) { this.yPrint = yPrint; }
	public void setXPrint(int xPrint) { this.xPrint = xPrint; }
	public void setFontsizePrint(int fontsizePrint) { this.fontsizePrint = fontsizePrint; }
	public void setFormatPrint(String formatPrint) { this.formatPrint = formatPrint; }
}
