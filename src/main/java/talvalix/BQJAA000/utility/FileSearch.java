package talvalix.BQJAA000.utility;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Each search reads the file from the given start to the end into memory. The stored position is
 * an index inside that text, relative to the start, not an absolute file offset.
 */
public class FileSearch {// Start class FileSearch.

	// Oggetto che manipola il file da analizzare.
	private RandomAccessFile lettore;
	// Permette di memorizzare l'ultima posizione della caretta dopo l'esecuzione
	// di un comando di ricerca con esito positivo.
	private int position = 0;

/* ********************************************************************************************** */

	private FileSearch() {// Start constructor.

		super();

	}// End constructor.

/* ********************************************************************************************** */

	public FileSearch(String indirizzoFile) throws IOException {// Start constructor.
		
		// Valore per il separatore.
		String sCarattereSeparatore = System.getProperty("file.separator");
		// Stringa di controllo per l'indirizzo del file.
		String nuovoIndirizzoFile;
		
		File file;
		
		// Controllo se l'indirizzo del file è stato inizializzato...
		if ((indirizzoFile == null) || (indirizzoFile.equalsIgnoreCase(""))){IOException e = new IOException("Indirizzo del file non impostato");throw e;};
		// Verifica di aver passato un indirizzo funzionante.
		nuovoIndirizzoFile =  Stringhe.replace(indirizzoFile,sCarattereSeparatore + sCarattereSeparatore,sCarattereSeparatore);
		nuovoIndirizzoFile =  Stringhe.replace(indirizzoFile,sCarattereSeparatore,sCarattereSeparatore + sCarattereSeparatore);
		// Crea l'oggetto file...
		file = new File(nuovoIndirizzoFile);
		
		// Verifica che sia possibile leggere il file in input...
		if (!file.canRead()){IOException e = new IOException("Il file non può essere letto");throw e;};
		// Verifica che il file esista...
		if (!file.exists()){IOException e = new IOException("Il file non esiste");throw e;};
		// Verifica che il file non sia vuoto...
		if (file.length() == 0L){IOException e = new IOException("Il file è vuoto");throw e;};
		
		// Crea l'oggetto per la lettura del file.
		setLettore(new RandomAccessFile(file,"r"));
		
	}// End constructor.

/* ********************************************************************************************** */

	public void close()
		throws IOException {

		// Chiude la lettura del file.
		try 
		{// Chiudo il file.
		getLettore().close();
		}catch (IOException IOE)
		{throw IOE;}

	}// e: close

/* ********************************************************************************************** */

private RandomAccessFile getLettore() {// Start method getLettore.

	return lettore;

}// End method getLettore.

/* ********************************************************************************************** */

private int getPosition() {// Start method getPosition.

	return position;

}// End method getPosition.

/* ********************************************************************************************** */

public int getPosizioneCorrente() {// Start method getPosizioneCorrente.

	return getPosition();

}// End method getPosizioneCorrente.

/* ********************************************************************************************** */

public String getTextDopo(String testoDaCercare) throws IOException {// Start method getTextDopo.
	return getTextDopo(testoDaCercare,0L);
}// End method getTextDopo.

/* ********************************************************************************************** */

public String getTextDopo(String testoDaCercare,long posizioneDiPartenza) throws IOException{// Start method getTextDopo.
		// The end argument is length minus start: with a 100-byte file and start 10 it is 90,
		// checked and used as an index into the text read.
		return getTextDopo(testoDaCercare,posizioneDiPartenza, getLettore().length() - posizioneDiPartenza);
	}// End method getTextDopo.

/* ********************************************************************************************** */

public String getTextDopo(	String testoDaCercare,
		 					long   posizioneDiPartenza,
		 					long   posizioneDiFine) 
		 	throws IOException{// Start method getTextDopo.

		
		// Stringa test.
		String stringaLetta;
		
		// Posizione trovato.
		int posizioneTrovato;
		
		// Vettore di byte contenente il contenuto del file.
		byte[] aByteLetti;
		
		// Controllo se la stringa da cercare è corretta.
		if  (testoDaCercare == null) {IOException e = new IOException("Testo da cercare non impostato");throw e;};
		// Verifico se la posizioneDiPartenza è corretta.
		if ( posizioneDiPartenza  < 0 ) {IOException e = new IOException("La posizione di partenza non può essere un valore negativo");throw e;};
		// Verifico se la posizioneDiFine è corretta.
		if  (posizioneDiFine   < 0) {IOException e = new IOException("La posizione di fine ricerca non può essere un valore negativo");throw e;};
		// Verifico se la posizioneDiFine è corretta.
		if  (posizioneDiFine  <=  0L) {IOException e = new IOException("La posizione di partenza deve essere maggiore alla posizione di fine ricerca");throw e;};
		// Verifico se la posizioneDiFine è corretta.
		if  (posizioneDiFine  >  getLettore().length() - posizioneDiPartenza) {IOException e = new IOException("La posizione di fine ricerca non può superare la lunghezza del file");throw e;};
		
		// Posiziono il puntatore di lettura alla posizione di partenza.
		getLettore().seek(posizioneDiPartenza);
		// Creo l'array di 8 bit.
		aByteLetti = new byte[(int) (getLettore().length() - posizioneDiPartenza)];
		// Leggo e salvo il flusso di byte.
		getLettore().read(aByteLetti,0,(int) (getLettore().length() - posizioneDiPartenza));
		
		// Se la stringa da cercare è vuota bisogna ritornare tutto il flusso di
		// byte sotto forma di stringa.
		if  (testoDaCercare.equalsIgnoreCase("")){
			// Memorizzo la posizione di inizio tra la
			// vecchia delimitatore e la nuova.
			setPosition(0);
			// Memorizzo la vecchia stringa.
			stringaLetta = new String(aByteLetti);
			// Ritorno la stringa.
			return stringaLetta; }
			else {
				// Salvo il testo in una stringa.
				stringaLetta = new String(aByteLetti);
				// Recupero la posizione del vecchio delimitatore.
				posizioneTrovato = stringaLetta.indexOf(testoDaCercare);
				// Se non era presente il delimitatore esco.
				if (posizioneTrovato == -1) return null;
				// Memorizza la posizione di inizio tra la vecchia
				// delimitatore e quella nuova.
				setPosition(posizioneTrovato);
				// Ritorna la stringa.
				return stringaLetta.substring(posizioneTrovato + testoDaCercare.length(),(int) posizioneDiFine);
		}
	}// End method getTextDopo.

/* ********************************************************************************************** */

	public String getTextPrima(String testoDaCercare) throws IOException {// Start method getTextPrima.
		// Searches from the start of the file.
		return getTextPrima(testoDaCercare,0L);
	}// End method getTextPrima.

/* ********************************************************************************************** */

	public String getTextPrima(String testoDaCercare,long posizioneDiPartenza) throws IOException {// Start method getTextPrima.

		// Variabili di appoggio.
		int posizioneTrovato;
		byte[] aByteLetti;
		String stringaLetta;
		
		// Verifico se la stringa è stata inizializzata.
		if (testoDaCercare == null || testoDaCercare.equalsIgnoreCase("")) {IOException e = new IOException("Testo da cercare non impostato");throw e;};
		// Verifico se la posizioneDiPartenza è corretta.
		if (posizioneDiPartenza 		<0L	) {IOException e = new IOException("La posizione di partenza non può essere un valore negativo");throw e;};
		// Verifico la posizioneDiPartenza rispetto alla dimensione del file.
		if (posizioneDiPartenza 		>=getLettore().length()	) {IOException e = new IOException("La posizione di partenza non può essere maggiore della lunghezza del file");throw e;};

		// Posiziona il puntatore di lettura alla posizione di partenza.
		getLettore().seek(posizioneDiPartenza);
		// Creo l'array di byte.
		aByteLetti = new byte[(int)(getLettore().length() - posizioneDiPartenza)];
		// Leggo e salvo il flusso di byte.
		getLettore().read(aByteLetti,0,(int)(getLettore().length() - posizioneDiPartenza));
		// Salvo il flusso di byte in una stringa.
		stringaLetta = new String(aByteLetti);
		// Recupero la posizione del "vecchio" delimitatore.
		posizioneTrovato = stringaLetta.indexOf(testoDaCercare);
		// Se il "vecchio" delimitatore non è presente esco.
		if  (posizioneTrovato == -1) {return null;}
		else {// Memorizza la posizione di inizio del delimitatore
			// tra la"vecchia" e la "nuova".
			setPosition(posizioneTrovato);
			// Ritorno al procedura chiamante la stringa cercata.
			return stringaLetta.substring(0,posizioneTrovato);
			}
	}// End method getTextPrima.

/* ********************************************************************************************** */

	public String getTextTra(String startString,String lastString) throws IOException {// Start method getTextTra.
										
		// Variabili di appoggio.
		String stringaDopo;
		int pos;

		// Controllo se le variabili sono corrette.
		if (startString == null || startString.equals("") || lastString == null || lastString.equals("")) return null;
		
		// Posiziona il puntatore di lettura al primo valore trovato
		// del testoDaCercare e ritorna tutto quello che viene dopo.
		// (stringa dopo).
		stringaDopo = getTextDopo(startString);
		// Controllo se è stato possibile posizionarmi correttamente.
		if  (stringaDopo == null) {return null;}else {
			// Controllo se la stringa finale è presente.
			pos = stringaDopo.indexOf(lastString);
			// Ritorno la stringa.
			if  (pos == -1) return null;
				else 		return stringaDopo.substring(0,pos);
		}

	}// End method getTextTra.

/* ********************************************************************************************** */

	private void setLettore(RandomAccessFile newLettore) {// Start method setLettore.

		lettore = newLettore;

	}// End method setLettore.

/* ********************************************************************************************** */

	private void setPosition(int newPosition) {// Start method setPosition.

		position = newPosition;

	}// End method setPosition.

/* ********************************************************************************************** */

}// End class FileSearch.
