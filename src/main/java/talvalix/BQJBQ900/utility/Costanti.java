/*
 * Lists the characters each kind of text field accepts, built by joining uppercase letters,
 * digits, accented vowels and punctuation.
 */
package talvalix.BQJBQ900.utility;

/**
 * Insiemi di caratteri ammessi nelle caselle di testo.
 */
public class Costanti {
	private static final String LETTERE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String CIFRE = "0123456789";
	private static final String ACCENTATE = "ÀÈÉÌÒÙàèéìòù";

	/**
	 * Only uppercase letters and digits, so lowercase input is not in this set.
	 */
	public static final String CARATTERI_PER_CF = LETTERE + CIFRE;
	/**
	 * Unlike the comune set, person-name input allows no lowercase letters and no digits.
	 */
	public static final String CARATTERI_PER_ANAGRAFICA = LETTERE + ACCENTATE + " '-.";
	public static final String CARATTERI_PER_COMUNE = LETTERE + LETTERE.toLowerCase() + ACCENTATE + " '-.";
	public static final String CARATTERI_PER_DENOMINAZIONE = LETTERE + LETTERE.toLowerCase() + CIFRE + ACCENTATE + " .-_'/+&,()!#$%*:;=?";
	public static final String CARATTERI_PER_INDIRIZZO = LETTERE + LETTERE.toLowerCase() + CIFRE + ACCENTATE + " .,'-/°";
	public static final String CARATTERI_X_NUM_CONTO = CIFRE + LETTERE + " -.";
	public static final String CARATTERI_X_CIN = LETTERE;
	public static final String CARATTERI_NOME_FILE = LETTERE + LETTERE.toLowerCase() + CIFRE + "_-. /\\:";
}
