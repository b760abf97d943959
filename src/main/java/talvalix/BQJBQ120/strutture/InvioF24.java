package talvalix.BQJBQ120.strutture;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.StrProps;

/**
 * Strutture che rappresentano il RecM e tutti i RecV di un Invio
 *
 */
public class InvioF24 {
	/**
	 * Set only by inizialize; a length of 0 or less leaves RecordBase and NumericDefault empty, so
	 * every non-range default then throws.
	 */
	private int lRec = 0;
	private String RecordBase = new String();
	private String NumericDefault = new String();
	private String fieldRecM = new String();                // RecM
	/**
	 * Each element is a String, because getRecV casts every element to String.
	 */
	private Vector fieldAllRecV = new Vector(); // Strutture RecV (Vector di String)

	/**
	 * Crea l'oggetto senza inizializzare i record
	 */
	public InvioF24() {
	}

	/**
	 * Crea l'oggetto ma non i RecV (memorizzati nel Vector)
	 * @param lunghezzaRecord Lunghezza del Record
	 */
	public InvioF24(int lunghezzaRecord) {
		// No RecM or RecV is built here, so getRecM returns an empty string and getNumRecV returns
		// 0.
		this.inizialize(lunghezzaRecord);
	}

	/**
	 * Crea l'oggetto con il RecM e N_RecV RecV (memorizzati nel Vector)
	 * @param lunghezzaRecord Lunghezza del Record
	 * @param N_RecV Numero di Record V.
	 * @param strRecM Struttura (hashtable) che descrive il RecM
	 * @param strRecV Struttura (hashtable) che descrive il RecV
	 */
	public InvioF24(int lunghezzaRecord, int N_RecV, Hashtable strRecM, Hashtable strRecV) {
		// inizialize must run first, because newRecM and newRecV copy RecordBase and take their
		// defaults from it.
		this.inizialize(lunghezzaRecord);
		this.newRecM(strRecM);
		this.newRecV(strRecV, N_RecV);
	}

	/**
	 * Crea l'oggetto con il RecM indicato e un solo RecV
	 * @param lunghezzaRecord Lunghezza del Record
	 * @param newRecM String rappresentante il Record M
	 * @param strRecV Struttura (hashtable) che descrive il RecV
	 */
	public InvioF24(int lunghezzaRecord, String newRecM, Hashtable strRecV) {
		this.inizialize(lunghezzaRecord);
		this.setRecM(newRecM);
		this.newRecV(strRecV, 1);
	}

	/**
	 * Aggiunge un nuovo RecV
	 * @param strRecV Struttura (hashtable) che descrive il RecV
	 */
	public void addRecV(Hashtable strRecV) {
		fieldAllRecV.addElement(this.newRecV(strRecV));
	}

	/**
	 * Ritorna il valore di default di un campo in base al formato
	 * @param tipo Tipo di formato
	 * @param lunghezza Lunghezza del/dei caratteri da modificare
	 * @param range Limiti di variabilità del campo
	 * @throws Exception Tipo di formato non riconosciuto
	 */
	private String getDefault(String tipo, int lunghezza, String range) throws Exception {
		// A range exactly two characters longer than the field is read as one delimited value. For
		// example, length 3 with range "[ABC]" returns "ABC". A null range throws here, and the
		// callers catch and print it.
		if ( range.trim().length() == lunghezza+2 )
			return range.trim().substring(1, range.trim().length() - 1);
		if(tipo.equals("AN"))
			return RecordBase.substring(0, lunghezza);
		if(tipo.equals("NU"))
			return NumericDefault.substring(0, lunghezza);
		if(tipo.equals("IMP"))
			return RecordBase.substring(0, lunghezza);
		if(tipo.equals("VALUTA"))
			return RecordBase.substring(0, lunghezza);
		// Callers catch this exception, print it and leave the field as it was.
		throw new Exception("etDefault: Formato '"+tipo+"' campo sconosciuto.");
	}

	/**
	 * Ritorna il numero di RecV definiti dall'oggetto
	 * @return Il numero di RecV dell'oggetto
	 */
	public int getNumRecV() {
		return fieldAllRecV.size();
	}

	/**
	 * Ritorna la String che rappresenta il RecM creato
	 */
	public String getRecM() {
		return fieldRecM;
	}

	/**
	 * Ritorna il RecV di posizione indicata
	 * @param N_RecV Indica la posizione del RecV da recuperare nel Vector
	 * @return String rappresentante il RecV richiesto
	 */
	public String getRecV(int N_RecV) {
		// Position 1 is the first element. A position beyond the count returns null.
		if(N_RecV <= fieldAllRecV.size())
			return (String) fieldAllRecV.elementAt(N_RecV-1);
		else
			return null;
	}

	/**
	 * Costruisce il RecM a partire dalla RecordBase e dalla struttura strRecM
	 * @param strRecM Struttura (hashtable) che descrive il RecM
	 */
	public void newRecM(Hashtable strRecM) {
		// This rebuilds from blanks and discards any RecM set earlier.
		fieldRecM=this.RecordBase;
		StrProps strField = null;
		Enumeration e = strRecM.keys();
		String k;
		// Hashtable keys come back in no fixed order, so when fields overlap the winner is
		// unpredictable.
		while( e.hasMoreElements() ) {
			k = (String)e.nextElement();
			strField = (StrProps) strRecM.get(k);
			try {
				// The record length is kept when the default has exactly lunghezza characters.
				// With inizio 5 and lunghezza 3 on a 10-character record, characters 0-4 and 8-9
				// stay and 5-7 are replaced.
				fieldRecM = 
					fieldRecM.substring(0, strField.getInizio())
					+this.getDefault(strField.getFormato(), strField.getLunghezza(), strField.getValoriAmmessi())
					+fieldRecM.substring(strField.getInizio()+strField.getLunghezza());
			} catch(Exception ex) {
				// A failing field is skipped and keeps its current content.
				System.out.println(ex.toString());
			}
		}
	}

	/**
	 * Ritorna una String costruita a partire dalla RecordBase e dalla struttura strRecV
	 * @param strRecV Struttura (hashtable) contenente i dati relativi alla Stringa
	 */
	private String newRecV(Hashtable strRecV) {
		String RecV = new String(this.RecordBase);
		StrProps strField = null;
		Enumeration e = strRecV.keys();
		String k;
		while( e.hasMoreElements() ) {
			k = (String)e.nextElement();
			strField = (StrProps) strRecV.get(k);
			try {
				RecV = 
					RecV.substring(0, strField.getInizio())
					+this.getDefault(strField.getFormato(), strField.getLunghezza(), strField.getValoriAmmessi())
					+RecV.substring(strField.getInizio()+strField.getLunghezza());
			} catch(Exception ex) {
				System.out.println(ex.toString());
			}
		}
		return RecV;
	}

	/**
	 * Ricrea i RecV a partire dalla struttura indicata
	 * @param strRecV Struttura (hashtable) che descrive il RecV
	 * @param N_RecV Numero di RecV da creare
	 */
	public void newRecV(Hashtable strRecV, int N_RecV) {
		// This replaces every existing RecV. A negative count makes the Vector constructor throw.
		fieldAllRecV = new Vector(N_RecV); 
		// The template is built once and then copied, so all N records start identical.
		String appo = this.newRecV(strRecV);
		for (int i=0; i<N_RecV; i++) {
			fieldAllRecV.addElement(new String(appo));
		}
	}

	/**
	 * Sostituisce il valore del campo RecM 
	 * @param recM Stringa contenente il nuovo RecM
	 */
	public void setRecM(String recM) {
		fieldRecM = recM;
	}

	/**
	 * Sostituisce il RecV nella posizione indicata (a partire da 1), oppure lo aggiunge in coda
	 * se la posizione supera il numero di RecV
	 * @param Posizione posizione alla quale registrare la stringa
	 * @param RecV La nuova stringa da registrare
	 */
	public int setRecV(int Posizione, String RecV) {
		// A position past the end appends. With 3 records, position 7 lands at 4 and 4 is
		// returned.
		if( Posizione <= this.getNumRecV()) {
			fieldAllRecV.setElementAt(RecV, Posizione-1);
			return Posizione;
		} else {
			fieldAllRecV.addElement(RecV);
			return fieldAllRecV.size();
		}
	}

	/**
	 * Prepara i record base (spazi) e numerico (zeri) della lunghezza indicata
	 */
	private void inizialize(int lunghezzaRecord) {
		this.lRec = lunghezzaRecord;
		for(int i=0; i<lRec; i++) {
			// This appends to the current values, so it only holds for a single call on empty
			// strings.
			RecordBase += " ";
			NumericDefault += "0";
		} 
	}
}
