package talvalix.BQJBQ120.strutture;

import com.etymon.pj.exception.PjScriptException;
import com.etymon.pj.tools.PjScript;

import zallavo.BQJCB102.config.ListaProvincie;
import zallavo.BQJCB102.utility.CheckAuth;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.F24Properties;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.models.StrProps;
import talvalix.BQJAA000.utility.ListaPDF;
import talvalix.BQJAA000.utility.Stringhe;

public class F24Interm {
	/**
	 * Built in inizialize as lRec zero characters; formatta and getDefault take slices of it to
	 * zero-pad NU fields, so it must be at least as long as any field.
	 */
	private String	NumericDefault	= new String(""); // zeri
	/**
	 * Built in inizialize as lRec spaces; it pads AN, DESTRA and IMP values and is the blank
	 * starting image for newRecA and newRecZ.
	 */
	private String	RecordBase		= new String(""); // spazi

	// ***CONST
	/** Stato del file F24 chiuso. */
	private int					Stato									= 0;
	/**
	 * Stato takes the values below; autenticaFlusso adds AUTENTICATO to the current value (SAVED +
	 * AUTENTICATO = 23), so any Stato of 20 or more means authenticated, which is why
	 * setContenutoCampo tests it with >=.
	 */
	public static final int	CLOSED								= 0;

	/** Stato del file F24 aperto. */
	public static final int	OPENED								= 1;

	/** Stato del file F24 modificato. */
	public static final int	MODIFIED								= 2;

	/** Stato del file F24 salvato. */
	public static final int	SAVED									= 3;

	/** Stato del file F24 corretto a terminato. */
	public static final int	CORRECT								= 10;

	/** Stato del file F24 autenticato. */
	public static final int	AUTENTICATO							= 20;

	/**
	 * Path of the last file read by apri or written by salva; salva and autenticaFlusso fall back
	 * to it when given no name, and stampa passes it to CheckAuth.
	 */
	private String				fileName								= new String("");

	// *** Struttura del tracciato (costanti)
	// TIPO TRACCIATO A
	private String				RecA									= new String("");

	// TIPO TRACCIATO M + TIPO TRACCIATO V
	private Vector				vInvii								= new Vector();

	// TIPO TRACCIATO Z
	private String				RecZ									= new String("");

	/**
	 * Record length without the CR LF pair; loadStrutture overwrites it with the sum of the A
	 * field lengths, which is 1898, and the M, V and Z layouts each add up to the same total.
	 */
	private static int		lRec									= 1898;

	/**
	 * Field layouts keyed by field name, one table per record type; they are static, so all
	 * instances share them once loadStrutture has built them.
	 */
	private static Hashtable	strRecA						= null;
	private static Hashtable	strRecM						= null;
	private static Hashtable	strRecV						= null;
	private static Hashtable	strRecZ						= null;

	/**
	 * Cache filled on the first getRowsForGrid call and set back to null only by chiudi and
	 * inizialize, so invii added or edited afterwards do not appear in it until the file is
	 * closed.
	 */
	private Vector				RowsForGrid					= null;

	/**
	 * Sum of the M totals in hundredths: getRowsForGrid adds each row's amount to it, renumerate
	 * rebuilds it from zero, chiudi clears it, and stampa prints it as the grand total.
	 */
	public long					SaldoTotale					= 0;

	// **** impostazioni PDF *****
	private static boolean	stop									= false;
	
	/**
	 * Progress of apri from 0 to 99, reset to 0 by chiudi; apri caps it at 99 even after the last
	 * record.
	 */
	private int		percentWork							= 0;
	
	/** Costrutore. */
	public F24Interm() {
		// Resets all instance state, builds the shared layouts if needed and then the padding
		// strings, leaving the object CLOSED.
		inizialize();
	}

	public void addInvio(InvioF24 el) {
		// The invio is appended after the existing ones, so its 1-based position is getNRecM()
		// after the call; PROG_MOD and the counters in A and Z are only brought in line by
		// renumerate.
		vInvii.addElement(el);
		Stato = MODIFIED;
	}
	
	/** Apre un file F24. */
	@SuppressWarnings("unchecked")
	public void apri(String NomeFile) throws Exception {
		// The stop flag is static and shared by every instance, so clearing it here also clears a
		// stop request set for another instance.
		setStop(false);
		// Any open content is discarded first, so a failed open leaves Stato CLOSED.
		chiudi();
		// Controlli sul nome file
		if (NomeFile == null) {
			throw new Exception("Apri F24: Nome File obbligatorio.");
		}
		else {
			NomeFile = NomeFile.trim();
			// Only the .F24 and .T24 extensions are accepted, in any letter case, after trimming.
			if (NomeFile.toUpperCase().endsWith(".F24") || NomeFile.toUpperCase().endsWith(".T24")) {
				File f = new File(NomeFile);
				if (f != null && f.exists()) {
					if (!f.canRead()) {
						throw new Exception("Apri F24: File non leggibile.");
					}
					// File size in bytes is the progress denominator; windows-1252 maps one byte
					// to one char, so chars read equal bytes read.
					long fileSize = f.length();
					long nByteLoaded = 0;
					
					// Contatori di tipi record (devono essere numeri: 1,n,1,n)
					int cntRecA = 0;
					int cntRecM = 0;
					int cntRecV = 0;
					int cntRecZ = 0;
					// Invio temporaneo
					InvioF24 iF24 = null;

					File myFileF24 = null;
					FileInputStream myFileIs = null;
					InputStreamReader myIs = null;
					try {
						myFileF24 = new File(NomeFile);
						myFileIs = new FileInputStream(myFileF24);
						myIs = new InputStreamReader(myFileIs, "windows-1252");
						// One buffer holds a full record plus CR LF and is reused for every read.
						char rec[] = new char[lRec+2];
						// Reading stops at the first read that does not fill the whole buffer,
						// including end of file and a trailing partial record; whether what was
						// read forms a complete file is decided after the loop.
						while (myIs.read(rec) == lRec+2 && !isStop()) {
							nByteLoaded = nByteLoaded + lRec + 2;
							// Worked example: three records in a 5700-byte file give 1900*100/5700
							// = 33 after the first and 100 after the third, which is stored as 99.
							int tmpPerc = (int) ((100 * nByteLoaded) / fileSize);
							if (tmpPerc >= 100) {
								percentWork = 99;
							}
							else {
								percentWork = tmpPerc;
							}
							// verifica cr/nl
							if (!(rec[lRec] == '\r' && rec[lRec+1] == '\n')) {
								throw new Exception("Apri F24: Lunghezza record non prevista.");
							}
							switch (rec[0]) {
								case 'A':
									// A is accepted only as the very first record.
									if (cntRecA + cntRecM + cntRecV + cntRecZ > 0) {
										throw new Exception("Apri F24: Record Fuori Sequenza.");
									}
									else {
										RecA = new String(rec, 0, lRec);
										cntRecA++;
									}
									break;
								case 'M':
									// An M needs exactly one A before it and no Z yet.
									if (cntRecA != 1 || cntRecZ > 0) {
										throw new Exception("Apri F24: Record Fuori Sequenza.");
									}
									else {
										// Before a new M starts, the previous invio must hold at
										// least one V; it is then stored and the V counter
										// restarts for the new invio.
										if (cntRecM > 0) {
											if (cntRecV == 0) {
												throw new Exception("Apri F24: Record Fuori Sequenza.");
											}
											else {
												vInvii.addElement(iF24);
												cntRecV = 0;
											}
										}
										// inizio nuovo M
										cntRecM++;
										// The new invio is kept in iF24 and stored only when the
										// next M or the Z arrives.
										iF24 = new InvioF24();
										iF24.setRecM(new String(rec, 0, lRec));
									}
									break;
								case 'V':
									// A V belongs to the most recent M, which is the invio held in
									// iF24.
									if (cntRecA != 1 || cntRecM == 0) {
										throw new Exception("Apri F24: Record Fuori Sequenza.");
									}
									else {
										// aggiungo il V all'invio
										iF24.setRecV(99999,new String(rec, 0, lRec));
										cntRecV++;
									}
									break;
								case 'Z':
									// Z closes the file: it needs A, at least one M, at least one
									// V in the current invio, and no earlier Z.
									if (cntRecA != 1 || cntRecM == 0 || cntRecV == 0) {
										throw new Exception("Apri F24: Record Fuori Sequenza.");
									}
									else if (cntRecZ > 0) {
										throw new Exception("Apri F24: Record Fuori Sequenza.");
									}
									else {
										// The last invio is stored here, since no further M will
										// push it.
										vInvii.addElement(iF24);
										RecZ = new String(rec, 0, lRec);
										cntRecZ++;
									}
									break;
								default:
									throw new Exception("Apri F24: Tipo Record non previsto.");
							}
						}
						// A stop request discards everything read so far and returns to the CLOSED
						// state without an error.
						if(isStop()) {
							chiudi();
						}
						else {
							// After the loop the file is accepted only if one A, at least one M
							// and one Z were seen; a file cut short before Z is rejected here.
							if (cntRecA == 1 && cntRecM != 0 && cntRecZ == 1) {
								// il file è concorde
								fileName = NomeFile;
								Stato = SAVED;
								
							}
							else {
								throw new Exception("Apri F24: Formato File '" + NomeFile + "' non congruente.");
							}
						}
					}
					catch (FileNotFoundException nf) {
						// I/O errors become plain exceptions with a fixed message, while the
						// sequence errors thrown above pass through unchanged.
						throw new Exception("Apri F24: File '" + NomeFile + "' non trovato.");
					}
					catch (IOException ie) {
						throw new Exception("Apri F24: Errore durante la lettura del file.");
					}
					finally {
						// Each stream is closed in its own try so a failure closing one still lets
						// the other be closed; close errors are ignored.
						try {
							if (myIs != null)
								myIs.close();
						}
						catch (IOException e) {
						}
						try {
							if (myFileIs != null)
								myFileIs.close();
						}
						catch (IOException e) {
						}
					}
				}
				else {
					throw new Exception("Apri F24: File non trovato.");
				}
			}
			else {
				throw new Exception("Apri F24: Tipo file non congruente");
			}
		}
	}

	/** Autentica un modello. */
	public String autenticaFlusso(String NomeFile) {
		// Results are strings whose first char is the outcome: "0" alone for success, "1" followed
		// by a message for failure; nothing is thrown, since every Throwable is caught below.
		if (Stato == CLOSED) {
			return "1Non può essere autenticato un file chiuso.";
		}
		else {
			try {
				// validazioni
				if (NomeFile == null || NomeFile.length() == 0) {
					// A null or empty name means the current file name.
					NomeFile = fileName;
				}
				// aggiorno il file
				setContenutoCampo(0, 0, 'A', "FLAG_CONTROLLATO", "1");
				// FLAG_CONTROLLATO is set to 1 before saving so the written file carries it; that
				// write leaves Stato MODIFIED and a successful save turns it into SAVED.
				salva(NomeFile);
				
				if (Stato != SAVED) {
					return "1Non può essere autenticato un non salvato.";
				}

				boolean soloENTRATEL = true;
				// The three system properties select and describe the caller; if APPL_KEY is
				// unset, the equals call below throws and the catch turns it into a "1" result.
				String applicazione = System.getProperty("APPL_KEY");
				String versione = System.getProperty("APPL_VERS");
				String dataRelease = System.getProperty("APPL_DATA");

				boolean rc = false;
				// Only the listed application keys reach CheckAuth, with COMPILAZIONE or CONTROLLI
				// as mode; any other key leaves rc false and reports a validation error.
				if (applicazione.equals("F24INTERM")) {
					rc = CheckAuth.makeAutentica(NomeFile, soloENTRATEL, "COMPILAZIONE", versione, dataRelease);
				}
				else if (applicazione.equals("F24CONTROLLI") || applicazione.equals("CBICONTROLLI")) {
					rc = CheckAuth.makeAutentica(NomeFile, soloENTRATEL, "CONTROLLI", versione, dataRelease);
				}
				if (!rc) {
					return "1Riscontrato un errore grave durante la fase di validazione del file.";
				}
				else {
					// Adding rather than assigning keeps the earlier state visible: SAVED (3)
					// becomes 23.
					Stato = Stato + AUTENTICATO;
					return "0";
				}
			}
			catch (Throwable e1) {
				return "1" + e1.toString();
			}
		}
	}

	/** Chiude un file F24. */
	public void chiudi() {
		// The static layouts, the padding strings and the stop flag are left as they are; only
		// per-file data and counters are reset.
		fileName								= new String("");
		RecA = new String("");
		vInvii								= new Vector();
		RecZ = new String("");
		RowsForGrid							= null;
		SaldoTotale = 0;
		Stato = CLOSED;
		percentWork							= 0;
	}

	/** Formatta il dato della stringa. */
	private String formatta(String valore, int lunghezza, String formato) throws Exception {
		String outValore = "";
		// Values of exactly 8 characters get slashes after the 2nd and 4th, so 12345678 becomes
		// 12/34/5678; other lengths are returned unchanged.
		if (formato.equalsIgnoreCase("GG/MM/AAAA")) {
			if (valore.length() == 8) {
				return valore.substring(0, 2) + "/" + valore.substring(2, 4) + "/"
						+ valore.substring(4, 8);
			}
			else {
				return valore;
			}
		}
		else if (formato.equalsIgnoreCase("DESTRA")) {
			// Right-aligns with leading spaces: "1.234,50" with lunghezza 15 gets 7 spaces; values
			// already as long or longer are returned untruncated.
			valore = valore.trim();
			if (valore.length() >= lunghezza) {
				return valore;
			}
			else {
				outValore = RecordBase.substring(0, lunghezza - valore.length()) + valore;
			}
			return outValore;
		}
		else if (formato.equalsIgnoreCase("AN")) {
			// Left-aligns: pads with spaces then cuts to lunghezza, so "ABC" at 5 is "ABC  " and
			// longer values lose their tail.
			outValore = valore + RecordBase;
			outValore = outValore.substring(0, lunghezza);
			return outValore;
		}
		else if (formato.equalsIgnoreCase("NU")) {
			// Zero-pads on the left and keeps the rightmost lunghezza chars, so "42" at 5 is
			// "00042" and "123456" at 3 is "456".
			outValore = NumericDefault + valore;
			outValore = outValore.substring(outValore.length() - lunghezza);
			return outValore;
		}
		else if (formato.equalsIgnoreCase("IMP")) {
			// verifico il formato valore
			if (valore.length() < 3) {
				// Short inputs are padded so two decimal digits exist, e.g. "5" becomes "0005" and
				// ends up as "0,05".
				valore = "000" + valore.trim();
			}
			// The input is an unsigned digit string whose last two digits are the decimals; zero,
			// empty or non-digit input produces 0,00.
			if (isNumeric(valore) && Long.parseLong(valore) > 0) {
				String decimali = valore.substring(valore.length() - 2);
				valore = valore.substring(0, valore.length() - 2);
				// Parsing and reprinting the integer part strips its leading zeros.
				valore = Long.toString(Long.parseLong(valore));
				char segno = ' ';
				String app = valore.trim();
				if (app.charAt(0) == '+' || app.charAt(0) == '-') {
					segno = app.charAt(0);
					app = app.substring(1);
				}
				// Thousands dots are inserted on the reversed digits after every third one, then
				// the digits are reversed back; tracing 123456789: decimals 89, integer part
				// 1234567 becomes 1.234.567, giving 1.234.567,89.
				StringBuffer sb = new StringBuffer(app);
				sb = sb.reverse();
				int i = 0;
				int j = 0;
				while (i < sb.length()) {
					if ((j % 3 == 0) && j != 0) {
						sb.insert(i++, '.');
						j = 0;
					}
					i++;
					j++;
				}
				sb = sb.reverse();
				
				if (segno != ' ') {
					sb.insert(0,segno);
				}
				outValore = sb.toString() + "," + decimali + RecordBase;
			}
			else {
				outValore = "0,00" + RecordBase;
			}
			// The padded result is cut to the field width, so an amount wider than lunghezza loses
			// its rightmost characters.
			return outValore.substring(0, lunghezza);
		}
		else {
			throw new Exception("Formato '" + formato + "' non previsto.");
		}
	}

	/** Restituisce il contenuto del campo. */
	public String getContenutoCampo(int progInvio, int progRecV, char TpRec, String NomeCampo) throws Exception {
		// Recupero il valore in relazione alla posizione
		String Area = "";
		int inizio = 0;
		int fine = 0;
		StrProps strField = new StrProps();
		// For A and Z the progInvio and progRecV arguments are ignored; M and V take a 1-based
		// invio index, and an index outside the list makes Vector.elementAt throw.
		switch (TpRec) {
			case 'A':
				Area = RecA;
				strField = (StrProps) strRecA.get(NomeCampo);
				break;
			case 'M':
				if (vInvii.elementAt(progInvio - 1) != null) {
					Area = ((InvioF24) getInvio(progInvio)).getRecM();
					strField = (StrProps) strRecM.get(NomeCampo);
				}
				else {
					return null;
				}
				break;
			case 'V':
				if (vInvii.elementAt(progInvio - 1) != null) {
					// progRecV is handed to InvioF24.getRecV unchanged; salva and renumerate count
					// V records from 1 up to getNumRecV.
					Area = ((InvioF24) getInvio(progInvio)).getRecV(progRecV);
					strField = (StrProps) strRecV.get(NomeCampo);
				}
				else {
					return null;
				}
				break;
			case 'Z':
				Area = RecZ;
				strField = (StrProps) strRecZ.get(NomeCampo);
				break;
			default:
				throw new Exception("F24Interm.getContenutoCampo(): Tipo Record '"
						+ String.valueOf(TpRec).toString() + "' non previsto.");
		}
		// The raw slice is returned with its padding, so callers trim where needed; an unknown
		// name ends in an exception naming the field and record type.
		if (strField != null) {
			inizio = strField.getInizio();
			fine = inizio + strField.getLunghezza();
			return Area.substring(inizio, fine);
		}
		else {
			throw new Exception("F24Interm.getContenutoCampo(): Campo '" + NomeCampo
					+ "' sconosciuto nel record '" + String.valueOf(TpRec).toString() + "'.");
		}
	}

	/** Restituisce il valore di default della stringa. */
	private String getDefault(String tipo, int lunghezza, String range) throws Exception {
		// A default is taken from the allowed values only when they are a single bracketed value
		// of exactly the field width: "[A]" for a 1-char field gives A, "[001]" for 3 chars gives
		// 001, while "[04],[14]" for 2 chars falls back to blanks.
		if (range.trim().length() == lunghezza + 2 && range.substring(0, 1).equals("[")) {
			return range.substring(1, range.length() - 1);
		}
		else {
			// Any other format, IMP included, throws; VALUTA does not reach here because its
			// "[EURO]" matches its 4-char width.
			if (tipo.equals("AN")) {
				return RecordBase.substring(0, lunghezza);
			}
			else if (tipo.equals("NU")) {
				return NumericDefault.substring(0, lunghezza);
			}
			else {
				throw new Exception("FlussoF24.getDefault(): Formato non previsto.");
			}
		}
	}

	/** Restituisce il riferimento all'invio del modello. */
	public InvioF24 getInvio(int progInvio) {
		// progInvio is 1-based; 0 or a value above getNRecM() makes Vector.elementAt throw.
		return (InvioF24) vInvii.elementAt(progInvio - 1);
	}
	
	/** Resituisce il numero di moduli degli invii. */
	public int getNRecM() {
		// Each element of vInvii is one invio with a single M record, so this equals the number of
		// M records.
		return vInvii.size();
	}

	/** Getter della percentuale di lavoro sul modello F24. */
	public int getPercentWork() {
		return percentWork;
	}
	
	/** Getter della riga da formattare sulla grid. */
	@SuppressWarnings("unchecked")
	public Vector getRowsForGrid() {
		String cfContrib, denom, tpVers, valore;
		// Built only when the cache is empty; later calls return the same Vector.
		if (RowsForGrid == null) {
			F24Properties hideRow = null;
			long saldo;
			RowsForGrid = new Vector(getNRecM());
			for (int n = 1; n <= getNRecM(); n++) {
				// n = riga di pertinenza
				hideRow = new F24Properties();
				Vector visibleRow = new Vector(4);
				visibleRow.addElement("");// comando di apetura

				try {
					// The grid file name is the trimmed CONTR_CF value plus .F24.
					cfContrib = getContenutoCampo(n, 0, 'M', "CONTR_CF").trim();
					hideRow.setFileName(cfContrib + ".F24");
					hideRow.setCfContribuente(cfContrib);

					tpVers = getContenutoCampo((int) n, 0, 'M', "FLAG_VERS");
					denom = getContenutoCampo((int) n, 0, 'M', "CONTR_DENOM").trim();
					// The payer is taken as CONTR_CF when FLAG_VERS is 0, or 1 with CONTR_DENOM
					// filled; otherwise VERS_CF is used and the row is marked as having another
					// payer.
					if (tpVers.equals("0") || (tpVers.equals("1") && denom.length() > 0)) {
						hideRow.setAltroVersante(false);
						hideRow.setCfVersante(hideRow.getCfContribuente());
					}
					else {
						valore = getContenutoCampo((int) n, 0, 'M', "VERS_CF")
								.trim();
						hideRow.setAltroVersante(true);
						hideRow.setCfVersante(valore);
					}

					// With no CONTR_DENOM the shown name is CONTR_COGN, a space, then CONTR_NOME.
					if (denom.length() == 0) {
						denom = getContenutoCampo((int) n, 0, 'M', "CONTR_COGN").trim();
						denom += " " + getContenutoCampo((int) n, 0, 'M', "CONTR_NOME").trim();
					}

					hideRow.setDenominazione(denom);

					// DT_VERSAMENTO
					valore = getContenutoCampo((int) n, 0, 'M', "DT_VERSAMENTO");
					hideRow.setDataVersamento(valore);

					// Trimmed because the IMP format pads on the right, and getSaldoLong expects
					// the comma exactly three places from the end.
					valore = getContenutoCampo((int) n, 0, 'M', "DISPLAY_SALDO_TOT").trim();
					saldo = getSaldoLong(valore);
					// Adds to whatever SaldoTotale already holds; it is not zeroed first.
					SaldoTotale = SaldoTotale + saldo;
					hideRow.setImportoCent(saldo);

					// aggiungo i dati nascosti in hideRow alla griglia
					visibleRow.addElement(hideRow.getFileName());
					visibleRow.addElement(hideRow.getDenominazione());
					visibleRow.addElement(hideRow.getDataVersamento());
					visibleRow.addElement(Stringhe.formattaEuro(hideRow.getImportoCent()));
					visibleRow.addElement("");

					// Visible columns are the empty command cell, file name, name, payment date,
					// formatted amount and an empty cell; the F24Properties travels with them
					// inside the ItemGrid.
					RowsForGrid.addElement(new ItemGrid(visibleRow, hideRow));
				}
				catch (Exception e) {
					// errori di lettura file
					System.out.println(e.toString());
				}
			}
		}
		// A row whose fields fail to read is printed to the console and skipped, so grid positions
		// can differ from invio positions.
		return RowsForGrid;
	}

	/** Getter del saldo. */
	private static long getSaldoLong(String SaldoDisplay) {
		// Parses a displayed amount into hundredths: "1.234,56" passes the checks and keeps only
		// its digits, giving 123456; null, fewer than four chars, or no comma three from the end
		// give 0 with a console message.
		if (SaldoDisplay == null) {
			System.out.println("SaldoDisplay è null.");
			return 0;
		}
		int lung = SaldoDisplay.length();
		if (lung < 4) {
			System.out.println("SaldoDisplay lunghessa errata ("+SaldoDisplay+").");
			return 0;
		}
		if(!SaldoDisplay.substring(lung-3, lung-2).equals(",")) {
			System.out.println("SaldoDisplay formato errato ("+SaldoDisplay+").");
			return 0;
		}
		
		// Starting from "0" keeps the string parseable even if no digit survives; the leading zero
		// does not change the value.
		String appoggio = "0";
		String valoriAmmessi = "0123456789"; 
		String CH;
		// da 0 a lung (escluso)
		for (int i = 0; i < lung; i++) {
			CH = SaldoDisplay.substring(i, i+1);
			if (valoriAmmessi.indexOf(CH) > -1) {
				appoggio += CH;
			}
		}
		return Long.valueOf(appoggio).longValue();
	}
	
	/** Getter dello stato del documento F24. */
	public int getStato() {
		return Stato;
	}

	/** Inizializza il file F24. */
	@SuppressWarnings("unchecked")
	private void inizialize() {
		NumericDefault = new String("");
		RecordBase = new String("");
		Stato = CLOSED;
		fileName								= new String("");
		RecA = new String("");
		vInvii								= new Vector();
		RecZ = new String("");
		RowsForGrid							= null;
		SaldoTotale = 0;
		stop								= false;
		percentWork							= 0;
		// Layouts are loaded before the padding loop because loadStrutture sets lRec, which fixes
		// the padding length.
		loadStrutture();
		// Both strings grow to lRec characters, 1898 for the built-in layouts.
		for (int i = 0; i < lRec; i++) {
			RecordBase = RecordBase + " ";
			NumericDefault = NumericDefault + "0";
		}
	}

	/** Restituisce 'true' se la stringa è un numero. */
	private boolean isNumeric(String valore) {
		// Accepts only non-empty strings of ASCII digits 0-9 (codes 48 to 57); signs, spaces and
		// separators make it false.
		if (valore == null)
			return false;
		int i = 0;
		int max = valore.length();
		if (max == 0)
			return false;
		while (i < max) {
			if (valore.charAt(i) < 48 || valore.charAt(i) > 57) {
				return false;
			}
			i++;
		}
		return true;
	}

	/** Getter di stop. */
	public static boolean isStop() {
		// Static flag that apri checks before each record; setStop(true) asks a running apri to
		// stop and discard its data.
		return stop;
	}

	/** Carica le strutture dati del file. */
	@SuppressWarnings("unchecked")
	private static synchronized void loadStrutture() {
		// Synchronized and guarded so the four tables are built once per class; later calls return
		// at once.
		if (strRecA != null && strRecM != null && strRecV != null && strRecZ != null) {
			return;
		}

		// *** Struttura dei tracciati dati del F24
		// Struttura del record di testa
		String[][] strA = new String[][] {
																// AREA DI CONTROLLO
				{ "TP_REC", "0001", "AN", "[A]" }, // 01
				{ "FILLER1", "0014", "AN", "" }, // 02
						// DATI FORNITORE
				{ "COD_FORN", "0005", "AN", "[F24A0]" }, // 03
				{ "FORN_TIPO", "0002", "AN", "[04],[14]" }, // 04-- 04 --Persona fisica
				{ "FORN_CF", "0016", "AN", "" }, // 05
				{ "FORN_COGN", "0024", "AN", "" }, // 06--
				{ "FORN_NOME", "0020", "AN", "" }, // 07--
				{ "FORN_SESSO", "0001", "AN", "[ ],[M],[F]" }, // 08--
				{ "FORN_DT_NASC", "0008", "AN", "" }, // 09--
				{ "FORN_COM_NASC", "0040", "AN", "" }, // 10--
				{ "FORN_PROV_NASC", "0002", "AN", "" }, // 11--
				{ "FORN_COM_RESID", "0040", "AN", "" }, // 12--- 12 ---Persona Fisica
				{ "FORN_PROV_RESID", "0002", "AN", "" }, // 13-- 13 ---Persona Fisica
				{ "FORN_INDIR_RESID", "0035", "AN", "" }, // 14--- 14 ---Persona Fisica
				{ "FORN_CAP_RESID", "0005", "NU", "" }, // 15-- 15 ---Persona Fisica
				{ "FORN_DENOM", "0060", "AN", "" }, // 16--- 16 ---Persona Giuridica
				{ "FORN_COM_SEDE", "0040", "AN", "" }, // 17-- 17 ---Persona Giuridica
				{ "FORN_PROV_SEDE", "0002", "AN", "" }, // 18-- 18 ---Persona Giuridica
				{ "FORN_INDIR_SEDE", "0035", "AN", "" }, // 19-- 19 ---Persona Giuridica
				{ "FORN_CAP_SEDE", "0005", "NU", "" }, // 20-- 20 ---Persona Giuridica
				{ "FORN_COM_DOMFISC", "0040", "AN", "" }, // 21-- 21 ---Persona Giuridica
				{ "FORN_PROV_DOMFISC", "0002", "AN", "" }, // 22-- 22 ---Persona Giuridica
				{ "FORN_INDIR_DOMFISC", "0035", "AN", "" }, // 23-- 23 ---Persona Giuridica
				{ "FORN_CAP_DOMFISC", "0005", "NU", "" }, // 24-- 24 ---Persona Giuridica
		// DATI DEL FILE
		{ "FLAG_ORIGINE", "0001", "AN", "[I]" }, // 25
				{ "VER_PACCH_COMPILAZ", "0006", "AN", "" }, // 26
				{ "DT_PACCH_COMPILAZ", "0008", "AN", "" }, // 27
				{ "FORN_TELEFONO", "0012", "AN", "" }, // 28
				{ "FORN_EMAIL", "0055", "AN", "" }, // 29
				{ "PROG_INVIO_TELEM", "0003", "NU", "[001]" }, // 30
				{ "NUM_INVII_TELEM", "0003", "NU", "" }, // 31
				{ "CAMPO_UTENTE", "0100", "AN", "" }, // 32
				{ "FLAG_ACCETTAZIONE", "0001", "AN", "" }, // 33
				{ "FILLER2", "1044", "AN", "" }, // 34
		// FLAG_COORD_BANCA 1 Presente, 0 Assente
		{ "FLAG_COORD_BANCA", "0001", "NU", "" }, // 35
				{ "FLAG_SALDO_ZERO", "0001", "NU", "[1]" }, // 36
				{ "COORD_BANCA", "0023", "AN", "" }, // 37
		// FILLER3 + AREA DI CONTROLLO CHE SARA' AZZERATE ALLA CHIUSURA o MODIFICA DEL FILE
		{ "VER_MOD_CONTROLLI", "0006", "AN", "" }, // 38
				{ "DT_MOD_CONTROLLI", "0008", "AN", "" }, // 39
				{ "FLAG_CONTROLLATO", "0001", "AN", "" }, // 40
				{ "HASC_CODE_CONTR", "0008", "AN", "" }, // 41
				{ "PINCODE", "0010", "AN", "" }, // 42
				{ "HASC_CODE_AUTENTICA", "0040", "AN", "" }, // 43
				{ "COD_APPLICAZIONE", "0016", "AN", "" }, // 44
				{ "FILLER5", "0111", "AN", "" }, // 45
				{ "FILLER6", "0001", "AN", "[A]" } // 46
		};
		// absPos accumulates field lengths, so each field starts where the previous one ends and
		// the order of rows in the array is the order in the record.
		int absPos = 0;
		int lun = 0;
		StrProps strField;
		int max = strA.length;
		strRecA = new Hashtable();

		// ****Struttura record F24
		for (int r = 0; r < max; r++) {

			strField = new StrProps();

			// ATTENZIONE STRINGHE_CAMPO DEVONO SEMPRE ESSERE CREATE
			lun = Integer.parseInt(strA[r][1]);
			strField.setInizio(absPos);
			strField.setLunghezza(lun);
			strField.setFormato(strA[r][2]);
			strField.setValoriAmmessi(strA[r][3]);
			strField.setYPrint(0);
			strField.setXPrint(0);
			strField.setFontsizePrint(0);
			strField.setFormatPrint("");
			// A field name appearing twice in one array would keep only its last entry in the
			// table, while both lengths still count toward absPos.
			strRecA.put(strA[r][0], strField);
			absPos = absPos + lun;
		}

		// Only the A layout sets lRec; the M, V and Z layouts are compared with it.
		lRec = absPos;

		String[][] strM = new String[][] {
																
		// DATI CONTRIBUENTE
		{ "TP_REC", "0001", "AN", "[M]" }, // 01
				{ "CONTR_CF", "0016", "AN", "" }, // 02
				{ "PROG_MOD", "0008", "NU", "" }, // 03
				{ "FILLER1", "0003", "AN", "" }, // 04
				{ "FILLER2", "0025", "AN", "" }, // 05
				{ "FILLER3", "0020", "AN", "" }, // 06
				{ "FILLER4", "0016", "AN", "" }, // 07
				{ "FILLER5", "0001", "AN", "" }, // 08
				// DIVISA ('euro', 'lire')
				{ "DIVISA", "0001", "AN", "[E]" }, // 09
				// APPARTENENZA AD UN GRUPPO DI VERSANTI 0: NO, 1: SI
				{ "ESERC_CAV", "0001", "NU", "[0],[1]" }, // 10
				// DATI VERSANTE SE DIVERSO DAL CONTRIBUENTE
				{ "FLAG_VERS", "0001", "NU", "[0],[1]" }, // 11
				{ "VERS_CF", "0016", "AN", "" }, // 12
				{ "VERS_TIPO", "0001", "NU", "" }, // 13
				{ "VERS_COGN", "0024", "AN", "" }, // 14
				{ "VERS_NOME", "0020", "AN", "" }, // 15
				{ "VERS_SESSO", "0001", "AN", "[ ],[M],[F]" }, // 16
				{ "VERS_DT_NASC", "0008", "NU", "" }, // 17
				{ "VERS_COM_NASC", "0040", "AN", "" }, // 18
				{ "VERS_PROV_NASC", "0002", "AN", "" }, // 19
				{ "VERS_COM_RESID", "0040", "AN", "" }, // 20
				{ "VERS_PROV_RESID", "0002", "AN", "" }, // 21
				{ "VERS_CAP_RESID", "0005", "NU", "" }, // 22
				{ "VERS_INDIR_RESID", "0035", "AN", "" }, // 23
				// DATI CONTRIBUENTE
				{ "CONTR_COM_RESID", "0040", "AN", "" }, // 24
				{ "CONTR_PROV_RESID", "0002", "AN", "" }, // 25
				{ "CONTR_CAP_RESID", "0005", "NU", "" }, // 26
				{ "CONTR_INDIR_RESID", "0035", "AN", "" }, // 27
				{ "CONTR_TEL", "0012", "AN", "" }, // 28
				{ "FILLER6", "0056", "AN", "" }, // 29
				{ "CONTR_COGN", "0024", "AN", "" }, // 30
				{ "CONTR_NOME", "0020", "AN", "" }, // 31
				{ "CONTR_DT_NASC", "0008", "NU", "" }, // 32
				{ "CONTR_SESSO", "0001", "AN", "" }, // 33
				{ "CONTR_COM_NASC", "0025", "AN", "" }, // 34
				{ "CONTR_PROV_NASC", "0002", "AN", "" }, // 35
				{ "CONTR_DENOM", "0055", "AN", "" }, // 36
				// SCELTA DI PAGAMENTO
				{ "FILLER7", "1195", "AN", "" }, // 37
				{ "OLD_FORN_TIPO", "0002", "AN", "" }, // 38
				{ "OLD_FORN_CF", "0016", "AN", "" }, // 39
				{ "CONTO_ABI", "0005", "NU", "" }, // 40
				{ "CONTO_CAB", "0005", "NU", "" }, // 41
				{ "CONTO_NUMERO", "0012", "AN", "" }, // 42
				{ "CONTO_CIN", "0001", "AN", "" }, // 43
				{ "CONTR_EMAIL", "0060", "AN", "" }, // 44
				{ "DESC_VALUTA", "0004", "VALUTA", "[EURO]" }, // 45
				// RIPETO IL SALDO COME E' APPARSO SUL MODELLO F24
				{ "DISPLAY_SALDO_TOT", "0015", "IMP", "" }, // 46
				// DATA DI VERSAMENTO
				{ "DT_VERSAMENTO", "0010", "AN", "" }, // 47
				{ "FILLER8", "0001", "AN", "[A]" } // 48
		};
		absPos = 0;
		lun = 0;
		max = strM.length;
		strRecM = new Hashtable();
		for (int r = 0; r < max; r++) {
			strField = new StrProps();

			// ATTENZIONE STRINGHE_CAMPO DEVONO SEMPRE ESSERE CREATE
			lun = Integer.parseInt(strM[r][1]);
			strField.setInizio(absPos);
			strField.setLunghezza(lun);
			strField.setFormato(strM[r][2]);
			strField.setValoriAmmessi(strM[r][3]);
			strField.setYPrint(0);
			strField.setXPrint(0);
			strField.setFontsizePrint(0);
			strField.setFormatPrint("");
			strRecM.put(strM[r][0], strField);
			absPos = absPos + lun;
		}
		// A length mismatch for M, V or Z is only reported on the console; loading continues.
		if (lRec != absPos) {
			System.out.println("LoadStrutture: Impostazioni Lunghezza record M errate.");
		}
		String[][] strV = new String[][] {
				{ "TP_REC", "0001", "AN", "[V]" }, // 01
				{ "CONTR_CF", "0016", "AN", "" }, // 02
				// PROGRESSIVO DI MODIFICA ALLINTERNO DEL FILE
				// Pari al progrssivo di modifica del modello F24 di cui quesro record e' un sottoinsieme
				{ "PROG_MOD", "0008", "NU", "" }, // 03
				{ "FILLER1", "0064", "AN", "" }, // 04
				{ "TIPO_MOD", "0001", "AN", "" }, // 05
				{ "FILLER2", "1807", "AN", "" }, // 06
				{ "FILLER3", "0001", "AN", "[A]" } // 07
		};
		absPos = 0;
		lun = 0;
		max = strV.length;
		strRecV = new Hashtable();
		for (int r = 0; r < max; r++) {
			strField = new StrProps();

			// ATTENZIONE STRINGHE_CAMPO DEVONO SEMPRE ESSERE CREATE
			lun = Integer.parseInt(strV[r][1]);
			strField.setInizio(absPos);
			strField.setLunghezza(lun);
			strField.setFormato(strV[r][2]);
			strField.setValoriAmmessi(strV[r][3]);
			strField.setYPrint(0);
			strField.setXPrint(0);
			strField.setFontsizePrint(0);
			strField.setFormatPrint("");
			strRecV.put(strV[r][0], strField);
			absPos = absPos + lun;
		}
		if (lRec != absPos) {
			System.out.println("LoadStrutture: Impostazioni Lunghezza record V errate.");
		}
		String[][] strZ = new String[][] {
				{ "TP_REC", "0001", "AN", "[Z]" }, // 01
				{ "FILLER1", "0014", "AN", "" }, // 02
				// NUM REC V DA SOMMARE AL FLUSSO TOTALE
				{ "N_REC_V", "0009", "NU", "" }, // 03
				// NUM REC M DA SOMMARE AL FLUSSO TOTALE
				{ "N_REC_M", "0009", "NU", "" }, // 04
				{ "FILLER2", "1864", "AN", "" }, // 05
				{ "FILLER3", "0001", "AN", "[A]" } // 06
		};
		absPos = 0;
		lun = 0;
		max = strZ.length;
		strRecZ = new Hashtable();
		for (int r = 0; r < max; r++) {
			strField = new StrProps();

			// ATTENZIONE STRINGHE_CAMPO DEVONO SEMPRE ESSERE CREATE
			lun = Integer.parseInt(strZ[r][1]);
			strField.setInizio(absPos);
			strField.setLunghezza(lun);
			strField.setFormato(strZ[r][2]);
			strField.setValoriAmmessi(strZ[r][3]);
			strField.setYPrint(0);
			strField.setXPrint(0);
			strField.setFontsizePrint(0);
			strField.setFormatPrint("");
			strRecZ.put(strZ[r][0], strField);
			absPos = absPos + lun;
		}
		if (lRec != absPos) {
			System.out.println("LoadStrutture: Impostazioni Lunghezza record Z errate.");
		}
	}

	/** Crea il record di testa per un nuovo file. */
	private void newRecA() {
		// Starts from lRec spaces and overwrites every field slot with its default; slots do not
		// overlap, so the Hashtable iteration order does not matter.
		RecA = new String(RecordBase);
		StrProps strField = null;
		Enumeration e = strRecA.keys();
		while (e.hasMoreElements()) {
			String k = (String) e.nextElement();
			strField = (StrProps) strRecA.get(k);
			try {
				// A field whose default cannot be derived is reported and left blank.
				RecA = RecA.substring(0, strField.getInizio()) +
						getDefault(strField.getFormato(), strField.getLunghezza(), strField
								.getValoriAmmessi())
						+ RecA.substring(strField.getInizio() + strField.getLunghezza());
			}
			catch (Exception ex) {
				System.out.println(ex.getMessage());
			}
		}
	}

	/** Crea il record di coda per un nuovo file. */
	private void newRecZ() {
		// Same construction as newRecA for the Z layout, giving TP_REC Z, FILLER3 A and
		// zero-filled N_REC_V and N_REC_M.
		RecZ = new String(RecordBase);
		StrProps strField = null;
		Enumeration e = strRecZ.keys();
		while (e.hasMoreElements()) {
			String k = (String) e.nextElement();
			strField = (StrProps) strRecZ.get(k);
			try {
				RecZ = RecZ.substring(0, strField.getInizio()) +
						getDefault(strField.getFormato(), strField.getLunghezza(), strField
								.getValoriAmmessi())
						+ RecZ.substring(strField.getInizio() + strField.getLunghezza());
			}
			catch (Exception ex) {
				System.out.println(ex.getMessage());
			}
		}
	}

	/** Crea un nuovo file F24. */
	public void nuovo() throws Exception {
		// An open file is discarded without saving.
		if (Stato != CLOSED) {
			chiudi();
		}
		// The new A gets its bracketed defaults, e.g. TP_REC A, COD_FORN F24A0, FLAG_ORIGINE I,
		// PROG_INVIO_TELEM 001 and FLAG_SALDO_ZERO 1.
		newRecA();
		vInvii = new Vector();
		newRecZ();
		// The object is OPENED with no invii; salva can write it, but apri rejects a file without
		// any M.
		Stato = OPENED;
	}

	/** Stampa i dati sulla struttura del record. */
	public void printListField(char TipoRecord) {
		// Descriptions are stored by start offset so they print in record order rather than
		// Hashtable order; an unknown record type prints nothing.
		String[] stampa = new String[lRec];
		StrProps strField = null;
		int i;
		switch (TipoRecord) {
			case 'A':
				Enumeration e = strRecA.keys();
				while (e.hasMoreElements()) {
					String k = (String) e.nextElement();
					strField = (StrProps) strRecA.get(k);
					// A and Z report 0-based start offsets while M and V add 1; all values are
					// zero-padded to four digits, e.g. 0015.
					String start = "0000" + Integer.toString(strField.getInizio());
					start = start.substring(start.length() - 4);
					String lung = "0000" + Integer.toString(strField.getLunghezza());
					lung = lung.substring(lung.length() - 4);
					stampa[strField.getInizio()] = "Record A: Pos=" + start
							+ " Lung=" + lung + " campo=" + k;
				}
				break;
			case 'M':
				e = strRecM.keys();
				while (e.hasMoreElements()) {
					String k = (String) e.nextElement();
					strField = (StrProps) strRecM.get(k);
					String start = "0000" + Integer.toString(strField.getInizio() + 1);
					start = start.substring(start.length() - 4);
					String lung = "0000" + Integer.toString(strField.getLunghezza());
					lung = lung.substring(lung.length() - 4);
					stampa[strField.getInizio()] = "Record M: Pos=" + start
							+ " Lung=" + lung + " campo=" + k;
				}
				break;
			case 'V':
				e = strRecV.keys();
				while (e.hasMoreElements()) {
					String k = (String) e.nextElement();
					strField = (StrProps) strRecV.get(k);
					String start = "0000" + Integer.toString(strField.getInizio() + 1);
					start = start.substring(start.length() - 4);
					String lung = "0000" + Integer.toString(strField.getLunghezza());
					lung = lung.substring(lung.length() - 4);
					stampa[strField.getInizio()] = "Record V: Pos=" + start
							+ " Lung=" + lung + " campo=" + k;
				}
				break;
			case 'Z':
				e = strRecZ.keys();
				while (e.hasMoreElements()) {
					String k = (String) e.nextElement();
					strField = (StrProps) strRecZ.get(k);
					String start = "0000" + Integer.toString(strField.getInizio());
					start = start.substring(start.length() - 4);
					String lung = "0000" + Integer.toString(strField.getLunghezza());
					lung = lung.substring(lung.length() - 4);
					stampa[strField.getInizio()] = "Record Z: Pos=" + start
							+ " Lung=" + lung + " campo=" + k;
				}
				break;
		}
		for (i = 0; i < (int) lRec; i++) {
			if (stampa[i] != null && stampa[i].trim().length() > 0) {
				System.out.println(stampa[i]);
			}
		}
	}

	private String printValue(String valore, int xPos, int yPos) {
		// Double quotes become single quotes and CR or LF become spaces, so the text stays within
		// one quoted script string; null prints as empty text.
		String testo = (valore == null) ? "" : valore.replace('"', '\'').replace('\r', ' ').replace('\n', ' ');
		// Emits one PjScript block: set y, set x, set the text, then drawtext.
		return new StringBuffer("$y ").append(yPos).append("\n")
				.append("$x ").append(xPos).append("\n")
				.append("$text \"").append(testo).append("\"\n")
				.append("drawtext \n\n") .toString();
	}
	
	/** Rimuove la rata dal modello. */
	public void removeInvio(int progInvio) throws Exception {
		// progInvio is 1-based; later invii shift down by one, and their PROG_MOD values stay as
		// they were until renumerate.
		vInvii.removeElementAt(progInvio - 1);
		Stato = MODIFIED;
	}
	
	/** Rinumera le righe dei moduli F24. */
	public void renumerate() throws Exception {
		// Rewrites PROG_MOD of every M and its V records to the invio's 1-based position (NU
		// format, so 3 becomes 00000003), recomputes SaldoTotale and, when any invio exists,
		// stores the counts in A and Z.
		int totRecV = 0;
		SaldoTotale = 0;
		for (int pI = 1; pI <= getNRecM(); pI++) {
			int NRecV = getInvio(pI).getNumRecV();
			for (int pV = 1; pV <= NRecV; pV++) {
				setContenutoCampo(pI, pV, 'V', "PROG_MOD", Integer.toString(pI));
			}
			totRecV = totRecV + NRecV;
			setContenutoCampo(pI, 0, 'M', "PROG_MOD", Integer.toString(pI));
			// The display total is passed through Stringhe.rimuoviFormato, parsed as a double and
			// added; the cast truncates the running total to a long after each addition.
			SaldoTotale = (long)(SaldoTotale + Double.valueOf(Stringhe.rimuoviFormato(getContenutoCampo(pI, 0, 'M', "DISPLAY_SALDO_TOT"))).doubleValue());
		}
		if (getNRecM() > 0) {
			// progInvio 1 is ignored for A and Z; with no invii these counters keep their earlier
			// values.
			setContenutoCampo(1, 0, 'A', "NUM_INVII_TELEM", Integer.toString(getNRecM()));
			setContenutoCampo(1, 0, 'Z', "N_REC_M", Integer.toString(getNRecM()));
			setContenutoCampo(1, 0, 'Z', "N_REC_V", Integer.toString(totRecV));
		}
	}
	

	/** Salva il file F24 aperto. */
	public void salva(String NomeFile) throws Exception {
		String msg = "";
		// A null or empty name means the current file name.
		if (NomeFile == null || NomeFile.length() == 0) {
			NomeFile = fileName;
		}
		File f = new File(NomeFile);
		// An existing file is deleted first; if the delete fails the method stops before opening
		// anything.
		if (f.exists()) {
			if (!f.delete()) {
				throw new Exception("Il file '" + NomeFile
						+ "' è in uso da un'altra applicazione, impossibile continuare.");
			}
		}
		f = null;

		File myFileF24 = null;
		FileOutputStream myFileOs = null;
		OutputStreamWriter myOs = null;
		try {
			myFileF24 = new File(NomeFile);
			myFileOs = new FileOutputStream(myFileF24);
			myOs = new OutputStreamWriter(myFileOs, "windows-1252");
			int nRecM = getNRecM();
			// Records go out in the order apri expects: A, then each M followed by its V records,
			// then Z, each ended by CR LF; apri reads back only files where every invio has at
			// least one V.
			myOs.write(RecA + '\r' + '\n');
			myOs.flush();
			for (int i = 1; i <= nRecM; i++) {
				InvioF24 F24 = getInvio(i);
				myOs.write(F24.getRecM() + '\r' + '\n');
				myOs.flush();
				int maxV = F24.getNumRecV();
				for (int nv = 1; nv <= maxV; nv++) {
					myOs.write(F24.getRecV(nv) + '\r' + '\n');
					myOs.flush();
				}
			}
			myOs.write(RecZ + '\r' + '\n');
			myOs.flush();
			
			// State changes only after every record is written; on an I/O error Stato and fileName
			// keep their previous values and a partial file may remain.
			Stato = SAVED;
			fileName = NomeFile;
		}
		catch (IOException e) {
			msg = "Salvataggio interrotto!\n" + e.toString();
			throw new Exception(msg);
		}
		finally {
			try {
				if (myOs != null)
					myOs.close();
			}
			catch (IOException e) {
			}
			try {
				if (myFileOs != null)
					myFileOs.close();
			}
			catch (IOException e) {
			}
		}
	}

	/** Imposta il contenuto del campo. */
	public void setContenutoCampo(int progInvio, int progRecV, char TpRec, String NomeCampo, String Valore) throws Exception {
		// Writing to an authenticated file clears its authentication: Stato drops to OPENED and
		// the nested call sets FLAG_CONTROLLATO to 0, which does not recurse again because Stato
		// is now below AUTENTICATO.
		if (Stato >= AUTENTICATO) {
			Stato = OPENED;
			// azzero i dati sull'autenticazione del file
			setContenutoCampo(0, 0, 'A', "FLAG_CONTROLLATO", "0");
		}
		String Area = "";
		int inizio = 0;
		int fine = 0;
		StrProps strField = new StrProps();
		switch (TpRec) {
			case 'A':
				strField = (StrProps) strRecA.get(NomeCampo);
				break;
			case 'M':
				strField = (StrProps) strRecM.get(NomeCampo);
				break;
			case 'V':
				// Only the V case checks the invio in this first pass; M is checked when the value
				// is written.
				if (vInvii.elementAt(progInvio - 1) != null) {
					strField = (StrProps) strRecV.get(NomeCampo);
				}
				else {
					throw new Exception("F24Interm.setContenutoCampo(): Invio non valorizzato!.");
				}
				break;
			case 'Z':
				strField = (StrProps) strRecZ.get(NomeCampo);
				break;
			default:
				throw new Exception("F24Interm.setContenutoCampo(): Tipo Record non previsto.");
		}
		// The field's slot is replaced by the formatted value; AN, NU and IMP are padded or cut to
		// the field width so the record keeps its length, while formats such as VALUTA make
		// formatta throw.
		if (strField != null) {
			inizio = strField.getInizio();
			fine = inizio + strField.getLunghezza();

			switch (TpRec) {
				case 'A':
					RecA = RecA.substring(0, inizio) +
							formatta(Valore, strField.getLunghezza(),
									strField.getFormato()) + RecA.substring(fine);
					break;
				case 'M':
					if (vInvii.elementAt(progInvio - 1) != null) {
						Area = getInvio(progInvio).getRecM();
						Area = Area.substring(0, inizio) +
								formatta(Valore, strField.getLunghezza(),
								strField.getFormato()) + Area.substring(fine);
						((InvioF24) getInvio(progInvio)).setRecM(Area);
					}
					else {
						throw new Exception("F24Interm.setContenutoCampo(): Rata non valorizzata!.");
					}
					break;
				case 'V':
					if (vInvii.elementAt(progInvio - 1) != null) {
						Area = getInvio(progInvio).getRecV(progRecV);
						Area = Area.substring(0, inizio) +
								formatta(Valore, strField.getLunghezza(),
								strField.getFormato()) + Area.substring(fine);
						// progRecV is passed to InvioF24 unchanged.
						getInvio(progInvio).setRecV(progRecV, Area);
					}
					else {
						throw new Exception("F24Interm.setContenutoCampo(): Rata non valorizzata!.");
					}
					break;
				case 'Z':
					RecZ = RecZ.substring(0, inizio) +
							formatta(Valore, strField.getLunghezza(),
									strField.getFormato()) + RecZ.substring(fine);
					break;
			}
			// Every successful write leaves Stato MODIFIED, including the nested FLAG_CONTROLLATO
			// write.
			Stato = MODIFIED;
		}
		else {
			throw new Exception("F24Interm.setContenutoCampo(): Campo '" + NomeCampo
					+ "' sconosciuto per il tipo record '"
					+ String.valueOf(TpRec).toString() + "'.");
		}
	}
	
	/** Setter di PercentWork.
	 * @param newPercentWork
	 */
	public void setPercentWork(int newPercentWork) {
		// Stored as given, with no range check.
		percentWork = newPercentWork;
	}
	
	/** Setter di Stop. */
	public static void setStop(boolean newStop) {
		// Static, so it affects apri on every instance.
		stop = newStop;
	}
	
	/** Stampa il file F24. */
	@SuppressWarnings("unchecked")
	public void stampa(String nomefile) throws Exception {
		String msg = new String("");

		// Only a .PDF output name, in any letter case, is accepted; an existing file of that name
		// is deleted first.
		if (nomefile.toUpperCase().endsWith(".PDF") == false) {
			throw new Exception("Stampa Interrotta! Tipo File non previsto.");
		}
		else {
			File f = new File(nomefile);
			if (f.exists()) {
				if (f.delete() == false) {
					msg = "Il file '" + nomefile
							+ "'  è in uso da un'altra applicazione, impossibile continuare.";
					throw new Exception(msg);
				}
			}
			f = null;
			// The banner choice comes from CheckAuth for fileName, the last opened or saved file,
			// not from Stato.
			boolean sw_autenticato = false;
			if (CheckAuth.isAutenticato(fileName)) {
				sw_autenticato = true;
			}
			boolean suProprioCC = false;
			// A J in FLAG_ORIGINE switches on per-date subtotals and the account-debit banner.
			if (getContenutoCampo(0, 0, 'A', "FLAG_ORIGINE").equals("J")) {
				suProprioCC = true;
			}
			// The first-page template is chosen by FORN_TIPO: 14 selects riepilogo_pnf.pdf, any
			// other value riepilogo_pf.pdf; both paths start from the PATH_RESOURCES property.
			String NomeModello = System.getProperty("PATH_RESOURCES") +
			"riepilogo_pf.pdf";
			if (getContenutoCampo(0, 0, 'A', "FORN_TIPO").equals("14")) {
				NomeModello = System.getProperty("PATH_RESOURCES") + "riepilogo_pnf.pdf";
			}
			// Stringhe PDFScript
			int maxM = getNRecM();
			// Row capacity is 25 on page 1, starting at y 455, and 46 on later pages, starting at
			// y 768; at 15 points per row that ends near y 80 and y 78.
			int nRowOfFirstPage = 25;
			int nRowOfOthersPages = 46;

			// Command blocks in page order: the first is the page-1 header, each middle block
			// holds rows and ends with the header of the page it opens, and the last holds the
			// closing rows and the write command.
			Vector lstCmdXPage = new Vector();
			String defModel = "";
			String bloccoAppend = "";

			String valore = "";
			int nPage = 1;

			// Definizione del modello comune alle 2 pagine
			defModel = "";
			// defModel loads the first template; each page break appends another load of
			// riepilogo_2pag.pdf with appendpdf.
			defModel += new StringBuffer("\n$file \"")
					.append(NomeModello).append("\"\n").toString();
			defModel += "readpdf \n";
			defModel += "initxy \n\n";
			defModel += "$font Courier-Bold \n";
			defModel += "$fontsize 12\n";

			// **********PAGINA 1
			bloccoAppend = "$page 1\n";
			// Banner at y 810: unauthenticated files get the completion notice, authenticated ones
			// with FLAG_ORIGINE J get the debit notice, others none.
			if (!sw_autenticato) {
				bloccoAppend += printValue("F L U S S O   D A   C O M P L E T A R E",
								140, 810);

			}
			else if (suProprioCC) {
				bloccoAppend += printValue(
								"* * * FLUSSO CON ADDEBITO SUL CONTO DELL'INTERMEDIARIO * * *",
								100, 810);

			}
			// The page number goes at x 500; the total page count is added later at x 530, once it
			// is known.
			bloccoAppend += printValue(Integer.toString(nPage), 500, 474);
			lstCmdXPage.addElement(bloccoAppend);

			// **********FINE PAGINA 1
			bloccoAppend = "";
			// The supplier block printed matches the template chosen above.
			if (NomeModello
					.equals(System.getProperty("PATH_RESOURCES") + "riepilogo_pf.pdf")) {
				// Persona Fisica
				valore = getContenutoCampo(0, 0, 'A', "FORN_CF");

				bloccoAppend += printValue(valore, 160, 664);

				valore = getContenutoCampo(0, 0, 'A', "FORN_COGN");
				valore = valore.trim() + " " + getContenutoCampo(0, 0, 'A', "FORN_NOME");

				bloccoAppend += printValue(valore, 160, 645);

				valore = formatta(getContenutoCampo(0, 0, 'A', "FORN_DT_NASC"), 10, "GG/MM/AAAA");

				bloccoAppend += printValue(valore, 120, 609);

				valore = getContenutoCampo(0, 0, 'A', "FORN_SESSO");

				bloccoAppend += printValue(valore, 490, 609);

				valore = getContenutoCampo(0, 0, 'A', "FORN_PROV_NASC");

				// Province codes are turned into descriptions through ListaProvincie, with
				// getProvEE for the birth province and getProv elsewhere.
				bloccoAppend += printValue((ListaProvincie.getProvEE(valore))
								.getDescrizione(), 120, 591);

				valore = getContenutoCampo(0, 0, 'A', "FORN_COM_NASC");

				bloccoAppend += printValue(valore, 120, 573);

				valore = getContenutoCampo(0, 0, 'A', "FORN_PROV_RESID");

				bloccoAppend += printValue((ListaProvincie.getProv(valore))
								.getDescrizione(), 120, 533);

				valore = getContenutoCampo(0, 0, 'A', "FORN_CAP_RESID");

				bloccoAppend += printValue(valore, 490, 533);

				valore = getContenutoCampo(0, 0, 'A', "FORN_COM_RESID");

				bloccoAppend += printValue(valore, 120, 515);

				valore = getContenutoCampo(0, 0, 'A', "FORN_INDIR_RESID");

				bloccoAppend += printValue(valore, 120, 498);

			}
			if (NomeModello
					.equals(System.getProperty("PATH_RESOURCES") + "riepilogo_pnf.pdf")) {
				// Persona Non Fisica
				valore = getContenutoCampo(0, 0, 'A', "FORN_CF");

				bloccoAppend += printValue(valore, 160, 661);

				valore = getContenutoCampo(0, 0, 'A', "FORN_DENOM");

				bloccoAppend += printValue(valore, 160, 645);

				valore = getContenutoCampo(0, 0, 'A', "FORN_PROV_SEDE");

				bloccoAppend += printValue((ListaProvincie.getProv(valore))
								.getDescrizione(), 120, 609);

				valore = getContenutoCampo(0, 0, 'A', "FORN_CAP_SEDE");

				bloccoAppend += printValue(valore, 490, 609);

				valore = getContenutoCampo(0, 0, 'A', "FORN_COM_SEDE");

				bloccoAppend += printValue(valore, 120, 591);

				valore = getContenutoCampo(0, 0, 'A', "FORN_INDIR_SEDE");

				bloccoAppend += printValue(valore, 120, 573);

				valore = getContenutoCampo(0, 0, 'A', "FORN_PROV_DOMFISC");

				bloccoAppend += printValue((ListaProvincie.getProv(valore))
								.getDescrizione(), 120, 533);

				valore = getContenutoCampo(0, 0, 'A', "FORN_CAP_DOMFISC");

				bloccoAppend += printValue(valore, 490, 533);

				valore = getContenutoCampo(0, 0, 'A', "FORN_COM_DOMFISC");

				bloccoAppend += printValue(valore, 120, 515);

				valore = getContenutoCampo(0, 0, 'A', "FORN_INDIR_DOMFISC");

				bloccoAppend += printValue(valore, 120, 498);

			}

			// nRow counts rows on the current page and yPos, starting at 455, is the baseline
			// moving down the page.
			int nRow = 0;

			// ****************************STAMPA IL FOGLIO DI RIEPILOGO ***********************
			int yPos = 455; // posizione di partenza del riepilogo
			
			String cf_vers;
			String dt_vers;
			String old_dt_vers = "";
			String saldo_del;
			long tot_parz = 0;
			long totale = 0;
			long impDelega;
			int nInvio = 1;
			// Each invio prints one line: CONTR_CF at x 50, DT_VERSAMENTO at x 250 and the
			// right-aligned display total at x 420.
			while (nInvio <= maxM) {
				cf_vers = getContenutoCampo(nInvio, 0, 'M', "CONTR_CF");
				dt_vers = getContenutoCampo(nInvio, 0, 'M', "DT_VERSAMENTO");
				saldo_del = formatta(getContenutoCampo(nInvio, 0,
						'M', "DISPLAY_SALDO_TOT"), 15, "DESTRA");

				// The first invio seeds the current date group.
				if (old_dt_vers.equals("")) {
					old_dt_vers = dt_vers;
				}

				// Grouping applies only with FLAG_ORIGINE J, and groups are runs of consecutive
				// invii with equal DT_VERSAMENTO, so invii must already be in date order to get
				// one subtotal per date.
				if (suProprioCC && !dt_vers.equals(old_dt_vers)) {
					// A group whose subtotal is zero closes without printing anything.
					if (tot_parz == 0) {
						old_dt_vers = dt_vers;
					}
					else {
						// The subtotal needs two rows, so the page breaks first if they would not
						// fit.
						if ((nPage == 1 && (nRow + 2) > nRowOfFirstPage)
								|| (nPage > 1 && (nRow + 2) > nRowOfOthersPages)) {
							nPage++;
							nRow = 0;
							yPos = 768;

							// Definizione del modello
							defModel += new StringBuffer("\n$file \"")
									.append(System.getProperty("PATH_RESOURCES"))
									.append("riepilogo_2pag.pdf").append("\"\n").toString();
							defModel += "appendpdf \n";

							bloccoAppend += new StringBuffer("$page ").append(nPage)
									.append("\n").toString();
							if (!sw_autenticato) {
								bloccoAppend += printValue(
												"F L U S S O   D A   C O M P L E T A R E",
												140, 810);
							}
							else if (suProprioCC) {
								bloccoAppend += printValue(
												"* * * FLUSSO CON ADDEBITO SUL CONTO DELL'INTERMEDIARIO * * *",
												100, 810);
							}

							bloccoAppend += printValue(Integer.toString(nPage), 500, 788);

							lstCmdXPage.addElement(bloccoAppend);
							bloccoAppend = "";
						}
						yPos -= 7;
						nRow += 1;
						bloccoAppend += printValue("---------------", 420, yPos);

						yPos -= 8;
						nRow += 1;
						bloccoAppend += printValue("Addebito del " + old_dt_vers, 215, yPos);

						valore = formatta(Stringhe.formattaEuro(tot_parz), 15, "DESTRA");

						// DESTRA makes values 15 wide; each character beyond 15 shifts the x start
						// 8 points left, e.g. 17 chars start at 404.
						bloccoAppend += printValue(valore, 420 - (8 * (valore.length() - 15)), yPos);

						yPos -= 15;
						tot_parz = 0;
						old_dt_vers = dt_vers;
					}
				}
				// impDelega is the display total after Stringhe.rimuoviFormato, parsed as a long;
				// it feeds tot_parz and totale, while the final line prints SaldoTotale.
				impDelega = Long.parseLong(Stringhe.rimuoviFormato(saldo_del));
				// With FLAG_ORIGINE J, a blank row is left before the first non-zero amount.
				if (suProprioCC && totale == 0 && impDelega > 0) {
					yPos -= 15;
					nRow += 1;
				}
				// A new page opens when one more row would exceed the current page's capacity.
				if ((nPage == 1 && (nRow + 1) > nRowOfFirstPage)
						|| (nPage > 1 && (nRow + 1) > nRowOfOthersPages)) {
					nPage++;
					nRow = 0;
					yPos = 768;
					// Definizione del modello
					defModel += new StringBuffer("\n$file \"")
							.append(System.getProperty("PATH_RESOURCES"))
							.append("riepilogo_2pag.pdf").append("\"\n").toString();
					defModel += "appendpdf \n";
					bloccoAppend += new StringBuffer("$page ").append(nPage)
							.append("\n").toString();

					if (!sw_autenticato) {
						bloccoAppend += printValue(
										"F L U S S O   D A   C O M P L E T A R E",
										140, 810);

					}
					else if (suProprioCC) {
						bloccoAppend += printValue(
										"* * * FLUSSO CON ADDEBITO SUL CONTO DELL'INTERMEDIARIO * * *",
										100, 810);

					}
					bloccoAppend += printValue(Integer.toString(nPage),
								500, 788);

					lstCmdXPage.addElement(bloccoAppend);
					bloccoAppend = "";
				}
				yPos -= 15;

				bloccoAppend += printValue(cf_vers, 50, yPos);

				bloccoAppend += printValue(dt_vers, 250, yPos);

				bloccoAppend += printValue(saldo_del, 420, yPos);

				tot_parz = tot_parz + impDelega;
				totale = totale + impDelega;
				nRow += 1;
				nInvio++;
			}
			// Closes the last date group in FLAG_ORIGINE J mode, again breaking the page if its
			// two rows would not fit.
			if (suProprioCC) {
				if ((nPage == 1 && (nRow + 2) > nRowOfFirstPage)
						|| (nPage > 1 && (nRow + 2) > nRowOfOthersPages)) {
					nPage++;
					nRow = 0;
					yPos = 768;
					// Definizione del modello
					defModel += new StringBuffer("\n$file \"")
							.append(System.getProperty("PATH_RESOURCES"))
							.append("riepilogo_2pag.pdf").append("\"\n").toString();
					defModel += "appendpdf \n";
					bloccoAppend += new StringBuffer("$page ").append(nPage)
							.append("\n").toString();

					if (!sw_autenticato) {
						bloccoAppend += printValue(
										"F L U S S O   D A   C O M P L E T A R E",
										140, 810);

					}
					else if (suProprioCC) {
						bloccoAppend += printValue(
										"* * * FLUSSO CON ADDEBITO SUL CONTO DELL'INTERMEDIARIO * * *",
										100, 810);

					}
					bloccoAppend += printValue(Integer.toString(nPage),
									500, 788);

					lstCmdXPage.addElement(bloccoAppend);
					bloccoAppend = "";
				}
				if (tot_parz > 0) {
					yPos -= 7;
					nRow += 1;
					bloccoAppend += printValue("---------------", 420, yPos);

					yPos -= 8;
					nRow += 1;
					bloccoAppend += printValue("Addebito del " + old_dt_vers, 215, yPos);

					valore = formatta(Stringhe.formattaEuro(tot_parz), 15, "DESTRA");

					bloccoAppend += printValue(valore, 420 - (8 * (valore.length() - 15)), yPos);

					yPos -= 15;
				}
			}
			// Two rows are reserved for the grand total block.
			if ((nPage == 1 && (nRow + 2) > nRowOfFirstPage)
					|| (nPage > 1 && (nRow + 2) > nRowOfOthersPages)) {
				nPage++;
				nRow = 0;
				yPos = 768;
				// Definizione del modello
				defModel += new StringBuffer("\n$file \"")
						.append(System.getProperty("PATH_RESOURCES"))
						.append("riepilogo_2pag.pdf").append("\"\n").toString();
				defModel += "appendpdf \n";
				bloccoAppend += new StringBuffer("$page ").append(nPage)
						.append("\n").toString();

				if (!sw_autenticato) {
					bloccoAppend += printValue("F L U S S O   D A   C O M P L E T A R E", 140, 810);

				}
				else if (suProprioCC) {
					bloccoAppend += printValue("* * * FLUSSO CON ADDEBITO SUL CONTO DELL'INTERMEDIARIO * * *", 100, 810);

				}
				bloccoAppend += printValue(Integer.toString(nPage), 500, 788);
				lstCmdXPage.addElement(bloccoAppend);
				bloccoAppend = "";
			}
			yPos -= 15;

			bloccoAppend += printValue("===============", 420, yPos);

			yPos -= 15;

			bloccoAppend += printValue("Totale Complessivo", 250, yPos);

			// The grand total is SaldoTotale as last computed by renumerate or getRowsForGrid, not
			// the local totale summed above.
			valore = formatta(Stringhe.formattaEuro(SaldoTotale), 15, "DESTRA");

			bloccoAppend += printValue(valore, 420 - (8 * (valore.length() - 15)), yPos);

			// The last block names the output file and writes the PDF.
			bloccoAppend += new StringBuffer("$file \"").append(nomefile).append("\"\n").toString();
			bloccoAppend += "writepdf \n\n"; // scrivi fino ad ora
			lstCmdXPage.addElement(bloccoAppend);
			bloccoAppend = "";

			StringBuffer strBuff = new StringBuffer();

			// nPage is final here, so the total page count is now known.
			int nPages = nPage;
			// Applico i comandi restanti con il rispettivo numero di pagina
			strBuff.append(defModel);
			strBuff.append((String) lstCmdXPage.elementAt(0));
			// Total page count on page 1, beside its page number.
			strBuff.append(printValue(Integer.toString(nPages), 530, 474));
			for (int i = 1; i < lstCmdXPage.size(); i++) {
				strBuff.append((String) lstCmdXPage.elementAt(i));
				if (i < lstCmdXPage.size() - 1) {
					// Block i ends by opening page i+1, so the count printed here lands on that
					// page; the last block opens no page and gets none.
					strBuff.append(printValue(Integer.toString(nPages), 530, 788));
				}
			}
			StringReader sr = new StringReader(strBuff.toString());
			final BufferedReader br = new BufferedReader(sr);
			try {
				// PjScript runs the assembled script, which writes nomefile.
				PjScript.script(nomefile, br, new String[0]);
				// The return codes -1111, -2222 and -9999 become exceptions with the messages
				// below; other codes count as success.
				int rc = ListaPDF.exOSCmd(nomefile);
				if (rc == -1111) {
					throw new Exception("Errore durante l'esecuzione del comando.");
				}
				else if (rc == -2222) {
					throw new Exception("Errore durante la chiusura della 'SCHELL'.");
				}
				else if (rc == -9999) {
					throw new Exception("L'applicazione non è autorizzata ad eseguire questo comando.");
				}
			}
			catch (PjScriptException exc) {
				throw new Exception(exc.getFullMessage());
			}
			catch (Throwable t) {
				// The exceptions thrown above for those return codes are also caught here, so they
				// reach the caller rewrapped with their toString text.
				t.printStackTrace(System.out);
				throw new Exception(t.toString());
			}
		}
	}

}
