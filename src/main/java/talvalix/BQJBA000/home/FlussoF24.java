/*
 * Loads a fixed-width F24 payment file into memory, lets callers read or change fields by name,
 * and produces PjScript command text that is rendered to PDF. apri checks the record order and
 * keeps the header A record, then one InvioF24 per payment (an M record plus its V records), then
 * the trailer Z record. getTipoRecord and getElencoCampi pick a StruttureF24 layout from the
 * record type, the header's user kind, the M record's currency character and the V record's model
 * character. The layout gives each field's offset, length and format. stampa fills PDF templates
 * with one page per V record. stampaDettaglio lists every raw field on blank pages. Both print
 * paths reset the shared counters oldFontSize and numPagina at the start of each build.
 */
package talvalix.BQJBA000.home;

import com.etymon.pj.exception.PjScriptException;
import com.etymon.pj.tools.PjScript;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Vector;

import talvalix.BQJAA000.models.StrField;
import talvalix.BQJAA000.models.StruttureF24;
import talvalix.BQJAA000.utility.ListaPDF;
import talvalix.BQJAA000.utility.Stringhe;

/**
 * The record strings, the payment list and the two page or font counters are instance state, so
 * one instance handles one file and one print build at a time.
 */
public class FlussoF24 {
	/**
	 * Last font size written into the script by printFields, so that a $fontsize command is
	 * emitted only when the size changes; creazione resets it to 0 so the first drawn field always
	 * emits one.
	 */
	private int oldFontSize = 0;
	public final static int	CLOSED	= 0;				// stato file chiuso
	public final static int	OPENED	= 1;				// stato file aperto
	public final static int	CORRECT	= 2;				// stato file corretto	
	public final static int	SAVED	= 3;				// stato file salvato
	public final static int	AUTENTICATO	= 4;			// stato file autenticato
	/**
	 * apri sets this to OPENED only after a whole file has been read and checked, and chiudi sets
	 * it back to CLOSED.
	 */
	private int		Stato		= CLOSED;
	private String	FileName	= "";						// Nome File
	private String	RecA		= "";						// Modello F24 Unip(Record A)
	/**
	 * Holds one InvioF24 per payment in file order; the public accessors take 1-based payment
	 * numbers, so payment n is element n-1.
	 */
	private Vector	Invii		= new Vector();	// Gestione Multipli Pagamenti (Vector di Records M)
	private String	RecZ		= "";						// Modello F24 Unip(Trailer)
	
	/**
	 * Page counter shared by the detail listing: printRecA sets it to 1 and printRecM, printRecV
	 * and printRecZ increment it, so printRecA must run first.
	 */
	private int numPagina = 0;
	/**
	 * Rows start at y 700 and step down 12 points, so the 57th row sits at 700 - 56*12 = 28 before
	 * appendpage starts a new page.
	 */
	private final int NumRigheXPag = 57;
	
	//============================================================================================================================================
	/**
	 *	APRI F24
	 */
	public void apri(String NomeFile) throws Exception {
		// The previous file's data is dropped before any check, so a failed open never leaves the
		// old content in place; if reading stops partway, fields may hold part of the new file but
		// Stato stays CLOSED.
		chiudi();
		if(NomeFile==null) throw new Exception("Apri F24: Nome File obbligatorio.");
		NomeFile = NomeFile.trim();
		// The extension test is case-insensitive and accepts only .F24, .A24 or .T24.
		if (!NomeFile.toUpperCase().endsWith(".F24") &&
			!NomeFile.toUpperCase().endsWith(".A24") &&
			!NomeFile.toUpperCase().endsWith(".T24"))
			throw new Exception("Apri F24: Tipo file non congruente");
		
		File f = new File(NomeFile);
		if (f != null && f.exists()) {
			// An existing but unreadable file is reported with the bare code "E003", unlike the
			// other messages.
			if(!f.canRead())
				throw new Exception("E003");
		} else
			throw new Exception("Apri F24: File non trovato.");

		// These counters enforce the record order: exactly one A first, then groups of one M
		// followed by at least one V, then exactly one Z.
		int cntRecA = 0;
		int cntRecM = 0;
		int cntRecV = 0;
		int cntRecZ = 0;
		// Holds the payment being built; it is added to Invii only when the next M or the Z
		// arrives, so its V records are complete by then.
		InvioF24 F24 = null;

		File myFile = null;
		FileInputStream myFileIs = null;
		InputStreamReader myIs = null;

		try {
			F24 = new InvioF24();
			myFile = new File(NomeFile);
			myFileIs = new FileInputStream(myFile);
			// windows-1252 maps each byte to one char, so a buffer of 1900 chars covers 1898 data
			// bytes plus CR LF; the loop ends at the first read that does not fill the whole
			// buffer.
			myIs = new InputStreamReader (myFileIs,"windows-1252");
			char rec[] = new char[1900];
			while (myIs.read(rec) == 1900) {
				//Controllo sezione record
				if (rec[1898] != 13 || rec[1899] != 10)
					throw new Exception("Apri F24: Lunghezza record non prevista.");
				// The first character of each record selects its type.
				switch (rec[0]) {
					// An A record is accepted only as the very first record.
					case 'A' : if(cntRecA + cntRecM + cntRecV + cntRecZ > 0)
									throw new Exception("Apri F24: Record Fuori Sequenza.");
								RecA = new String(rec, 0, 1898);
								cntRecA++;
								break;
					// An M record needs the A record before it and must come before the Z record.
					case 'M' : if(cntRecA != 1 || cntRecZ != 0)
									throw new Exception("Apri F24: Record Fuori Sequenza.");
								// A second or later M record closes the previous payment, which
								// must have at least one V record; the V counter then restarts for
								// the new payment.
								if(cntRecM > 0) {
									if(cntRecV == 0) throw new Exception("Apri F24: Record Fuori Sequenza.");
									Invii.addElement(F24);
									cntRecV = 0;
								}
								cntRecM++;
								F24 = new InvioF24();
								F24.setRecM(new String(rec, 0, 1898));
								break;
					case 'V' : if(cntRecA != 1 || cntRecM == 0)
									throw new Exception("Apri F24: Record Fuori Sequenza.");
								F24.setRecV(99999, new String(rec, 0, 1898));
								cntRecV++;
								break;
					// The Z record closes the last payment, which must have V records, and only
					// one Z record is allowed.
					case 'Z' : if(cntRecA != 1 || cntRecM == 0 || cntRecV == 0 || cntRecZ != 0)
									throw new Exception("Apri F24: Record Fuori Sequenza.");
								Invii.addElement(F24);
								RecZ = new String(rec, 0, 1898);
								cntRecZ++;
								break;
					// Any other leading character rejects the whole file.
					default:  		throw new Exception("Apri F24: Tipo Record non previsto.");
				}
			}
			// Checked after the last full record: for example A, M, V, V, M, V, Z passes and gives
			// two payments, while a file without Z fails here.
			if (cntRecA != 1 || cntRecM == 0 || cntRecZ != 1)
				throw new Exception("Apri F24: Formato File non congruente.");
			// The name and the OPENED state are set only when every check has passed.
			FileName = NomeFile;
			Stato = OPENED;
		} catch (FileNotFoundException nf) {
			// Only I/O errors are turned into these generic messages; the sequence exceptions
			// thrown inside the loop pass through unchanged.
			throw new Exception("Apri F24: File non trovato.");
		} catch (IOException ie) {
			throw new Exception("Apri F24: Errore durante la lettura del file.");
		} finally {
			// The reader is closed before its underlying stream, and errors while closing are
			// ignored so they cannot hide an exception already thrown.
			try { if(myIs != null) myIs.close(); } catch (IOException ie) {};
			try { if(myFileIs != null) myFileIs.close(); } catch (IOException ie) {};
		}
	}
	//============================================================================================================================================
	/**
	 * Chiudi File F24 e resetta variabili.
	 */
	public void chiudi() {
		// oldFontSize and numPagina are not reset here; the print builders reset them themselves.
		FileName	= "";						// Nome File
		RecA		= "";						// Modello F24 Unip(Record A)
		Invii	= new Vector();		// Gestione Multipli Pagamenti (Vector di Records M)
		RecZ		= "";						// Modello F24 Unip(Trailer)
		Stato 	= CLOSED;
	}
	//============================================================================================================================================
	/**
	 *	Verifica la tipologia di utenza contenuta nel RecA
	 */
	private boolean isIntermediari() {
		// The character at 0-based offset 439 of the header selects the layouts: I, E or R choose
		// the AI and MI layouts, and any other value or a short header chooses AC and MC.
		if (RecA.length() > 440) {
			char tipo = RecA.charAt(439);
			if (tipo == 'I' || tipo == 'E'|| tipo == 'R') {return true;}
		}
		return false;
	}
	//============================================================================================================================================
	/**
	 *	Restituisce il Tipo di Modello F24 richiesto.
	 *
	 *	@param	prPagam	Indica il pagamento per il quale si richiede il modello.
	 *	@param	prRecV	Indica il record V per il quale si richiede il modello.
	 *	@return Stringa componente il Tipo Modello richiesto.
	 */
	private String getTipoMod(int prPagam, int prRecV) {
		// prPagam is 1-based and only its upper bound is checked here. The result is the single
		// character at offset 89 of the chosen V record, or "" when the payment or the record is
		// missing or too short.
		if (Invii.size() >= prPagam) {
			InvioF24 F24 = (InvioF24) Invii.elementAt (prPagam-1);
			String RecV = F24.getRecV(prRecV);
			if(RecV == null || RecV.length() <= 90) return "";	
			return RecV.substring(89,90);
		}
		return "";
	}
	//============================================================================================================================================
	/**
	 *	Restituisce la Divisa di Modello F24 richiesto.
	 *
	 *	@param	prPagam	Indica il pagamento per il quale si richiede la divisa.
	 *	@return Stringa componente la Divisa richiesta.
	 */
	private String getDivisa(int prPagam) {
		// Returns the character at offset 90 of the payment's M record; the callers treat "E" as
		// the euro layout and anything else as the lire layout.
		if (Invii.size() >= prPagam) {
			InvioF24 F24 = (InvioF24) Invii.elementAt (prPagam-1);
			String RecM = F24.getRecM();
			if(RecM == null || RecM.length() <= 90) return "";	
			return RecM.substring(90,91);
		}
		return "";
	}
	//============================================================================================================================================
	/**
	 *	Restituisce la Stringa PDF corrispondente al Modello richiesto.
	 *
	 *	@param	prPagam	Indica il pagamento per il quale si richiede il modello.
	 *	@param	prRecV	Indica il record V per il quale si richiede il modello.
	 *	@return Stringa PDF.
	 *
	 */	
	public String creaPdf(int prPagam, int prRecV) {
		// Builds the field-fill commands for one template page: an optional protocol header, then
		// the M fields, then the fields of the chosen V record.
		String listaIstruzioni = "";
		InvioF24 F24 = (InvioF24) Invii.elementAt (prPagam-1);
		Vector listaCampi = null;
		String NomeFile = FileName;
		int idx = 0;
		
		// Strips the directory (either separator) and the extension from the loaded file name.
		idx = Math.max(NomeFile.lastIndexOf("\\"), NomeFile.lastIndexOf("/"));
		if(idx > -1) NomeFile = NomeFile.substring(idx +1);
		idx = NomeFile.lastIndexOf(".");
		if(idx > -1) NomeFile = NomeFile.substring(0,idx);

		// For example, a loaded name "in/12345678901234567.f24" gives 17 digits, so payment 2
		// prints "Prot. 12345678901234567 / 2" at x 50, y 820; any other name prints no header.
		if(Stringhe.isNumeric(NomeFile) && NomeFile.length() == 17) {
			NomeFile = "Prot. " + NomeFile + " / " + Integer.toString(prPagam);
			listaIstruzioni = listaIstruzioni + "$y 820\n";	
			listaIstruzioni = listaIstruzioni + "$x 50\n";	
			listaIstruzioni = listaIstruzioni + "$text \"" + NomeFile + "\"\n";	
			listaIstruzioni = listaIstruzioni + "drawtext \n\n";	
		}
		
		// The M layout does not depend on a V record, so 0 is passed; a null list (payment out of
		// range) skips the section.
		listaCampi = getElencoCampi('M', prPagam, 0);
		if (listaCampi != null) 
			listaIstruzioni = listaIstruzioni + printFields(listaCampi,F24.getRecM(),prPagam,prRecV);
		
		// The V section uses the same oldFontSize state as the M section, so a font size already
		// set by an M field is not repeated.
		listaCampi = getElencoCampi('V', prPagam, prRecV);
		if (listaCampi != null) 
			listaIstruzioni = listaIstruzioni + printFields(listaCampi,F24.getRecV(prRecV),prPagam,prRecV);

		return listaIstruzioni;
	}
	//============================================================================================================================================
	private String printFields(Vector listaCampi, String record, int prPagam, int prRecV) {
		String valore = "";
		String ret = "";
		
		int nFields = listaCampi.size();
		StrField strField = null;
		for (int i = 0; i < nFields; i++) {
			strField = (StrField) listaCampi.elementAt(i);
			if(strField.getPrintY() > 0) {
				// The raw value is cut by the layout's offset and length, so the record must be at
				// least offset plus length long.
				valore = record.substring(strField.getInizio(),strField.getInizio() + strField.getLunghezza());
				// perScript runs before formatting so that formatted text, which for NOTA carries
				// deliberate quotes, is left untouched.
				valore = perScript(valore);
				valore = formatta(strField.getCodice(),valore,strField.getLunghezza(),strField.getPrintFormat(),prPagam,prRecV);
				// Fields that format to blank, such as zero amounts, hidden flags or empty codes,
				// produce no commands at all.
				if(valore.trim().length() > 0) {
					int fs = strField.getPrintFontSize();
					// A padded IM amount is lunghezza+1 characters long, so the length test passes
					// for any drawn amount and the 15-character test decides. For example, a
					// 16-character amount becomes 21 characters with the 5 spaces and is cut to
					// its last 20 characters, then drawn at size 7.
					if ((strField.getPrintFormat().equalsIgnoreCase("IM") || strField.getPrintFormat().equalsIgnoreCase("SALDO")) && 
						valore.length() > strField.getLunghezza() && valore.trim().length() > 15) {
						fs = 7;
						valore = "     " + valore;
						valore = valore.substring(valore.length() - 20);
					}
					// oldFontSize carries over between fields and between calls within one build,
					// so only changes are written.
					if (oldFontSize != fs) {
						ret = ret + "$fontsize " + fs +"\n";	
						oldFontSize = fs;
					}
					// Each value is emitted as $y, $x and $text, then drawtext, which draws the
					// text at that point.
					ret = ret + "$y " + strField.getPrintY() +"\n";	
					ret = ret + "$x " + strField.getPrintX() +"\n";
					ret = ret + "$text \"" + valore + "\"\n";	
					ret = ret + "drawtext \n\n";	
				}
			}
		}
		return ret;
	}

	//0         1         2         3         4         5         6         7         8         9         0
	//12345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890
	//          1         2         3         4         5         6         7         8         9

	/** Il valore di un campo dentro $text "...": doppi apici e a capo chiuderebbero la stringa. */
	private static String perScript(String valore) {
		// Each replacement swaps one character for one character, so the value keeps its length
		// and the fixed-width padding done by formatta still lines up.
		return valore.replace('"', '\'').replace('\r', ' ').replace('\n', ' ');
	}

	/**
	 * Chooses a conversion by format name, and the first matching test wins. The formats checked
	 * before the blank test (dates, NU_PDF, SALDO, IM, AN, NU) handle blank input themselves. The
	 * later ones return "" for blank input, and an unknown format is printed to standard output
	 * and returned unchanged.
	 */
	private String formatta(String nomeCampo, String valore, int lunghezza, String formato, int prPagam, int prRecV) {
	    String outValore = "";
		String segno = "";
		String VERS_TIPO = "";
		String nomeCampoSegno = "";
		
		// An 8-digit non-zero value is spread out one digit per slot, for example "12345678"
		// becomes "1 2 3 4 5 6 7 8 "; anything else is hidden.
		if (formato.equals("DT_NASC")) {
			valore = valore.trim();
			// isNumeric is tested first, so parseLong only runs on values that pass it.
			if(Stringhe.isNumeric(valore) && Long.parseLong(valore) != 0 && valore.length() == 8) {
				for (int i = 0; i <  8; i += 1) {
					outValore = outValore + valore.substring(i, i + 1) + " "; 
				}
				return outValore;
			}
			return "";
		}
		// A non-zero number is zero-padded on the left and keeps its rightmost lunghezza digits,
		// for example "42" with length 5 becomes "00042"; zero or non-numeric values are hidden.
		if (formato.equals("NU_PDF")) {
			valore = valore.trim();
			if(Stringhe.isNumeric(valore) && Long.parseLong(valore) != 0) {
				outValore = StruttureF24.getZeri(lunghezza) + valore;
				outValore = outValore.substring(outValore.length()-lunghezza);
				return outValore;
			}
			return "";
		}
		// A six-character value is split into slots. "123456" becomes "1 2   3456"; a leading "00"
		// is replaced by six spaces, as in "001234" becoming "      1234"; and "000000" becomes
		// empty.
		if (formato.equals("DT_ACC")) {
			if (valore.trim().length() == 6) {
				if (valore.substring(0,2).equals("00")){
					if (valore.substring(2).equals("0000")) 
						valore = "";
					else
						valore = "      " + valore.substring(2);
				} else {
					valore = valore.substring(0,1) + " " + valore.substring(1,2) + "   " +  valore.substring(2);
				}
			}
			return valore;
		}
		// A six-digit non-zero value gets a space after its first two digits, for example "123456"
		// becomes "12 3456".
		if (formato.equals("MM AAAA")) {
			valore = valore.trim();
			if(Stringhe.isNumeric(valore) && Long.parseLong(valore) != 0 && valore.length() == 6) {
				return valore.substring(0,2) + " " +  valore.substring(2); 
			}
			return "";
		}
		// A zero balance formats to "" as IM. In that case the sign field is looked up: its name
		// is this field's name with characters 2-3 replaced by "SG", so "ABCDEF" becomes "ABSGEF".
		// If that sign is anything but a single space, an explicit zero is printed. Errors during
		// the lookup are printed and ignored.
		if (formato.equalsIgnoreCase("SALDO")) {
			outValore = formatta(nomeCampo, valore, lunghezza, "IM", prPagam, prRecV);
			if(outValore.equals("")) {
				nomeCampoSegno = nomeCampo.substring(0,2) + "SG" + nomeCampo.substring(4);
				try {
					segno = getContenutoCampo(prPagam, prRecV, 'V', nomeCampoSegno);
					if(!segno.equals(" "))
						outValore	= "            0 00";
				} catch (Exception e1) {e1.printStackTrace();}
			}			
			return outValore;
		}
		if (formato.equalsIgnoreCase("IM")) {
			// The decimal comma from formattaEuro is shown as a space, so an amount written "0,00"
			// becomes "0 00".
			outValore = Stringhe.replace(Stringhe.formattaEuro(valore),",", " ");
			// A zero amount is hidden unless the field itself is named SALDO.
			if(!nomeCampo.equals("SALDO") && outValore.equals("0 00")) return "";
			// An amount wider than its field is returned unpadded, and printFields shrinks the
			// font for it.
			if(outValore.length() > lunghezza) return outValore;
			outValore = StruttureF24.getSpazi(lunghezza) + outValore;
			// Right-aligns the amount to lunghezza and then adds one leading space, so the result
			// is lunghezza+1 characters long.
			outValore = " " + outValore.substring(outValore.length() - lunghezza);
			return outValore;
		}
		// Left-aligned text, padded with spaces or cut to exactly lunghezza, for example "ABC"
		// with length 5 becomes "ABC  ".
		if (formato.equalsIgnoreCase("AN")) {
			outValore = valore + StruttureF24.getSpazi(lunghezza);
			outValore = outValore.substring(0,lunghezza);
			return outValore;
		}
		// Zero-padded on the left to exactly lunghezza with no zero check, so a blank or zero
		// value still prints zeros.
		if (formato.equalsIgnoreCase("NU")) {
			outValore = StruttureF24.getZeri(lunghezza) + valore;
			outValore = outValore.substring(outValore.length()-lunghezza);
			return outValore;
		}
		// Every format below returns "" for an all-blank value.
		if(valore.trim().length() == 0) return "";
		
		int max = valore.length();
		// Each character is followed by a space, for example "AB" becomes "A B ".
		if (formato.equals("AS")) {
			for (int i = 0; i <  max; i += 1) {
				outValore = outValore + valore.substring(i, i + 1) + " "; 
			}
			return outValore;
		}
		// A non-zero number is zero-padded to lunghezza and then spaced like AS, for example "7"
		// with length 3 becomes "0 0 7 ".
		if (formato.equals("NS") || formato.equals("NS_PDF")) {
			
			if(Stringhe.isNumeric(valore) && Long.parseLong(valore) != 0) {

				valore = "000000000000000000000000000000000000000000000000" + valore.trim(); // 48 zeri
				// The padded string is 48 zeros plus the trimmed value, so lunghezza must not
				// exceed that combined length.
				valore = valore.substring(valore.length()-lunghezza);
				max = lunghezza;
				
				for (int i = 0; i <  max; i += 1) {
					outValore = outValore + valore.substring(i, i + 1) + " "; 
				}
				return outValore;
			}
			return "";
		}
		// P prints "+", N prints "-", and any other value prints nothing.
		if (formato.equalsIgnoreCase("SG")) {
			if(valore.equals("P")) outValore = "+";
			else if(valore.equals("N")) outValore = "-";
			return outValore;
		}
		// "1" prints an X and "0" prints a single space, which printFields does not draw; any
		// other value prints nothing.
		if (formato.equals("FL")) {
			if(valore.equals("1")) outValore = "X";
			if(valore.equals("0")) outValore = " ";
			return outValore;
		}
		if (formato.equals("CF_VERS")) {
			try {
				// VERS_TIPO comes from the same payment's M record. If the lookup fails, a single
				// space is returned, which printFields does not draw.
				VERS_TIPO  = getContenutoCampo(prPagam, 0, 'M', "VERS_TIPO").trim();
				// CF_COOBBLIGATO is shown only when VERS_TIPO is 0 or 1, and VERS_CF is hidden
				// when it is 1; whatever is shown is spaced like AS.
				if(nomeCampo.equals("CF_COOBBLIGATO")) {
					if(!VERS_TIPO.equals("0") && !VERS_TIPO.equals("1")) return "";
				}
				else if(nomeCampo.equals("VERS_CF") && VERS_TIPO.equals("1")) return "";
				return formatta(nomeCampo, valore, lunghezza, "AS", prPagam, prRecV);
			} catch (Exception e) {e.printStackTrace(); return " ";}
		}
		if (formato.equals("TP_VERS")) {
			// The value is normalised to its last two characters, for example "5" becomes "05" and
			// prints as "0 5 "; the values 00 and 01 are hidden.
			valore = "00" + valore.trim();
			valore = valore.substring(valore.length()-2);
			if(valore.equals("00") || valore.equals("01")) return "";
			else return formatta(nomeCampo, valore, 2, "NS", prPagam, prRecV);			
		}
		if (formato.equals("ANNO")) {			
			// The value "0000" is hidden, and any other value prints as it is.
			if (!valore.equals("0000")) return valore;
			else return "";
		}
		if (formato.equals("RATEAZ")) {			
			// "0000" is hidden and a leading "00" is dropped, for example "0012" prints as "12".
			if (valore.equals("0000")) return "";
			else if(valore.substring(0,2).equals("00")) return valore.substring(2);
			else return valore;
		}
		if (formato.equals("NOTA")) {			
			// The result is spliced into the $text "..." line written by printFields. It closes
			// that quote and draws, then draws "Scadenza del" plus the value in Times-Roman. It
			// then switches back to Courier-Bold and opens a new $text quote, which the caller
			// closes.
			outValore = "\"\n";
			outValore = outValore + "drawtext \n\n";	
			outValore = outValore + "$font Times-Roman \n";	
			outValore = outValore + "$text \"Scadenza del " + valore + "\"\n";
			outValore = outValore + "drawtext \n\n";	
			outValore = outValore + "$font Courier-Bold \n";	
			outValore = outValore + "$text \"";	
			return outValore;
		}
		System.out.println("Formato '" + formato + "' non previsto.");
		return valore;
	}
	//============================================================================================================================================
	private String getTipoRecord(int prPagam, int prRecV,  char TpRec) {
        // Maps a record type and its indices to a StruttureF24 layout code. It returns "" when the
        // payment or V index is past the counts or the type is unknown, and callers treat "" as
        // invalid.
        String tipoRecord	= "";
		switch (TpRec) {
			case 'A':  	if(isIntermediari()) tipoRecord="AI"; else tipoRecord="AC"; break;
			case 'M':  	if(prPagam <= getNRecM()) {if(isIntermediari()) tipoRecord="MI"; else tipoRecord="MC";} break;
			// getNRecV returns -1 for a missing payment, so this check fails for any positive
			// prRecV as well.
			case 'V': 	if(prPagam <= getNRecM() && prRecV <= getNRecV(prPagam)) {
							String divisa = getDivisa(prPagam);
							String tivoMod = getTipoMod(prPagam, prRecV);
							// The same model and currency decision appears in getElencoCampi and
							// getModelloPDF, so the layout code, the field list and the template
							// file stay paired only if all three match.
							if(tivoMod.equals(" ") || tivoMod.equals("1")) 
								if (divisa.equals("E")) {tipoRecord="VE"; break;}
								else {tipoRecord="VL"; break;}
							else if(tivoMod.equals("2")) {tipoRecord="V2"; break;}							
								 else if(tivoMod.equals("4")) {tipoRecord="V4"; break;}							
									  else if(tivoMod.equals("5")) {tipoRecord="V5"; break;}							
							// Any model character other than space, 1, 2, 4 or 5 selects the V3
							// layout.
							tipoRecord="V3"; break;
						}
						break;
			// This is the last case, so no break is needed.
			case 'Z':  	tipoRecord="Z0"; 
		}
		return tipoRecord;
	}
	//============================================================================================================================================
	public String getContenutoCampo(int prPagam, int prRecV,  char TpRec, String NomeCampo) throws Exception
    {
		// The returned text is the raw field content, unformatted and untrimmed.
		String tipoRecord=getTipoRecord(prPagam, prRecV, TpRec);

		if(tipoRecord.length()==0) throw new Exception("Tipo Record '"+TpRec+"' non valido per il modello '"+prRecV+"' del pagamento n°'"+prPagam+"'.");
	    
		String record="";
		switch (TpRec) {
			case 'A':  	record = RecA; break;
			case 'M':  	record = getInvio(prPagam).getRecM(); break;				
			case 'V': 	record = getInvio(prPagam).getRecV(prRecV); break;
			case 'Z':  	record = RecZ;
		}
		// Stored records hold 1898 characters (the record without CR LF); records set through
		// setRecA, setRecZ or InvioF24 with another length are rejected here.
		if(record.length() != 1898) 
		    throw new Exception("Lunghezza del record '"+TpRec+"', non valido per il modello '"+prRecV+"' del pagamento n°'"+prPagam+"'.");
		
		// A field name is looked up within its layout code, so the same name can sit at different
		// offsets in, for example, VE and V2.
		StrField strField = StruttureF24.getStrField(tipoRecord, NomeCampo);
		if (strField != null) {
			int inizio = strField.getInizio();
			int fine = inizio + strField.getLunghezza();
			return record.substring(inizio, fine);
		} else 
			throw new Exception("FlussoF24.getContenutoCampo(): Campo '" + NomeCampo +
								 "' sconosciuto nel record '"+String.valueOf(TpRec).toString()+"'.");
	}
	//============================================================================================================================================
	/**
	 *
	 *
	 *	@param	nInvio		Indica quale pagamento si desidera (nInvio = 1..Max)
	 *	@return Restituisce il Pagamento richiesto.
	 *
	 */	
	public InvioF24 getInvio(int nInvio) {return (InvioF24) Invii.elementAt(nInvio-1);};
	//============================================================================================================================================
	/**
	 *	Aggiunge il Pagamento passato come parametro al flusso F24.
	 *
	 *	@param	F24		Pagamento che si vuole inserire nel F24.
	 *
	 */	
	public void addInvio(InvioF24 F24) {Invii.addElement(F24);};
	//============================================================================================================================================
	/**
	 *	Restituisce la Stringa PDF corrispondente al Modello richiesto.
	 *
	 *	@param	prPagam	Indica il pagamento per il quale si richiede il modello.
	 *	@param	prRecV	Indica il record V per il quale si richiede il modello.
	 *	@return Stringa nome file PDF.
	 *
	 */	
	private String getModelloPDF(int prPagam, int prRecV) {
		// The PATH_RESOURCES property is joined directly to the file name, so it must end with a
		// separator; when it is unset or blank, a Resources folder under the working directory is
		// used.
		String path = System.getProperty("PATH_RESOURCES");
		if(path == null || path.trim().length() == 0) path = System.getProperty("user.dir") + File.separator + "F24Prog" + File.separator + "Resources" +  File.separator;
		String divisa = getDivisa(prPagam);
		String tivoMod = getTipoMod(prPagam, prRecV);
		// Each V layout has its own template file, chosen by the same model and currency rules as
		// getTipoRecord.
		if(tivoMod.equals(" ") || tivoMod.equals("1")) 
			if (divisa.equals("E")) 
				return path + "ModF24Euro1.pdf";
			else
				return path + "ModF24Lire1.pdf";
		else if(tivoMod.equals("2"))
				return path + "ModF24AE1.pdf";
			 else if(tivoMod.equals("4"))
			 		 return path + "ModF24AeN1.pdf";
				 else if(tivoMod.equals("5"))
				 		 return path + "ModF24auto1.pdf";
		 			  else 
						 return path + "ModF24eICI1.pdf";
	}
	
	//============================================================================================================================================
	/**
	 *	Restituisce il nome del file F24.
	 */
	public String getNomeFile() {return FileName;}
	
	//============================================================================================================================================
	/**
	 *	Restituisce il numero di pagamenti contenuti nel file F24.
	 */
	public int getNRecM() {return Invii.size();}
	
	//============================================================================================================================================
	/**
	 *	Restituisce un array contenente il numero di dettagli tributi di ogni singolo pagamento contenuto nel file F24.
	 */
	public int[] getNRecV() {int ritorno[] = new int[getNRecM()]; int max = getNRecM();
								// One entry per payment, in file order.
								for(int i=0; i<max; i++) ritorno[i] = ((InvioF24) Invii.elementAt(i)).getNumRecV();
								return ritorno;}

								
	//============================================================================================================================================
	/**
	 *	Restituisce il numero di dettagli tributi contenuti nel singolo pagamento del file F24.
	 *
	 *	@param	prPagam	Indica il pagamento del quale si richiede il numero di dettagli tributi (prPagam = 1..Max).
	 *
	 */
	public int getNRecV(int prPagam) {int ritorno = -1;
								// Returns -1 when prPagam is past the last payment.
								if(prPagam <= getNRecM())
									ritorno = ((InvioF24) Invii.elementAt(prPagam-1)).getNumRecV();
								return ritorno;}
	//============================================================================================================================================
	public int getStato() {return Stato;}
	//============================================================================================================================================
	/**
	 *	Restituisce l'elenco dei campi previsti per il tipo record richiesto.
	 */
	private Vector getElencoCampi(char tpRec, int prPagam, int prRecV) {
		// Returns the field list for the layout that getTipoRecord would pick, or null when the
		// indices are out of range or the type is unknown.
		switch (tpRec) {
			case 'A': if(isIntermediari()) return StruttureF24.getLstFieldsRecAI();
					  		return StruttureF24.getLstFieldsRecAC();
			// When prPagam is out of range the M case falls through into the V case, whose own
			// range check fails, so the method ends with null.
			case 'M': if(prPagam <= getNRecM()) if(isIntermediari()) return StruttureF24.getLstFieldsRecMI();
					 								else return StruttureF24.getLstFieldsRecMC();
			case 'V': if(prPagam <= getNRecM() && prRecV <= getNRecV(prPagam)) {
						String divisa = getDivisa(prPagam);
						String tivoMod = getTipoMod(prPagam, prRecV);
						if(tivoMod.equals(" ") || tivoMod.equals("1")) 
						if (divisa.equals("E")) return StruttureF24.getLstFieldsRecV1Euro();
						else return StruttureF24.getLstFieldsRecV1Lire();
						else if(tivoMod.equals("2")) return StruttureF24.getLstFieldsRecV2();							
							else if(tivoMod.equals("4")) return StruttureF24.getLstFieldsRecV4();							
								else if(tivoMod.equals("5")) return StruttureF24.getLstFieldsRecV5();							
						return StruttureF24.getLstFieldsRecV3();
					} else break;
			// The Z case does not check any index.
			case 'Z': return StruttureF24.getLstFieldsRecZ0();
		}
		return null;
	}
	//============================================================================================================================================
	/**
	 *	Modifica il contenuto di un campo del flusso F24.
	 *
	 *	@param	prPagam		Indica quale pagamento si desidera (prPagam = 1..Max)
	 *	@param	prRecV		Indica quale modello si desidera (prRecV = 1..Max)
	 *	@param	TpRec		Indica quale tipo di Record si desidera
	 *  @param	NomeCampo	Nome del campo di cui si vuole modificare il contenuto
	 *  @param	Valore		Nuovo contenuto del campo
	 *
	 */
	public void setContenutoCampo(int prPagam, int prRecV,  char TpRec, String NomeCampo, String Valore) throws Exception
    {
		// The same layout choice as getContenutoCampo, so a field can only be set where it can be
		// read.
		String tipoRecord=getTipoRecord(prPagam, prRecV, TpRec);

		if(tipoRecord.length()==0) throw new Exception("Tipo Record '"+TpRec+"' non valido per il modello '"+prRecV+"' del pagamento n°'"+prPagam+"'.");
	    
		// The new value is written with the field's storage format (getTipologia), not the print
		// format used by printFields.
		StrField strField = StruttureF24.getStrField(tipoRecord, NomeCampo);
		if (strField != null) {
			int inizio = strField.getInizio();
			int fine = inizio + strField.getLunghezza();
			String Area = "";
		    switch (TpRec) {
				case 'A':  	if(RecA.length()!=1898) throw new Exception("Lunghezza del record 'A' non valida.");
							// The formatted text replaces exactly the field's slice. It must be
							// exactly lunghezza long, or the record's length changes and later
							// 1898-character checks fail.
							RecA = RecA.substring(0, inizio) + formatta(NomeCampo, Valore, strField.getLunghezza(), strField.getTipologia(), prPagam, prRecV) + RecA.substring(fine);
							break;
				// getTipoRecord has already checked that the payment exists.
				case 'M':  	if(Invii.elementAt(prPagam-1)==null) throw new Exception("FlussoF24.setContenutoCampo(): Pagamento pr."+prPagam+" non trovato!.");
							Area = ((InvioF24) Invii.elementAt(prPagam-1)).getRecM();
							if(Area.length()!=1898) throw new Exception("Lunghezza del record 'M', del pagamento n°"+prPagam+" non valida.");
							Area = Area.substring(0, inizio) + formatta(NomeCampo, Valore, strField.getLunghezza(), strField.getTipologia(), prPagam, prRecV) + Area.substring(fine);
							((InvioF24) Invii.elementAt(prPagam-1)).setRecM(Area);
							break;				
				case 'V':  	if(Invii.elementAt(prPagam-1)==null) throw new Exception("FlussoF24.setContenutoCampo(): Pagamento pr."+prPagam+" non trovato!.");
							Area = ((InvioF24) Invii.elementAt(prPagam-1)).getRecV(prRecV);
							if(Area.length()!=1898) throw new Exception("Lunghezza del record 'V', modello n°"+prRecV+" del pagamento n°"+prPagam+" non valida.");
							Area = Area.substring(0, inizio) + formatta(NomeCampo, Valore, strField.getLunghezza(), strField.getTipologia(), prPagam, prRecV) + Area.substring(fine);
							((InvioF24) Invii.elementAt(prPagam-1)).setRecV(prRecV, Area);
							break;
				case 'Z':  	if(RecZ.length()!=1898) throw new Exception("Lunghezza del record 'Z' non valida.");
							// This is the last case, so no break is needed.
							RecZ = RecZ.substring(0, inizio) + formatta(NomeCampo, Valore, strField.getLunghezza(), strField.getTipologia(), prPagam, prRecV) + RecZ.substring(fine);	
			}
		} else 
			throw new Exception("FlussoF24.setContenutoCampo(): Campo '" + NomeCampo +
								 "' sconosciuto per il tipo record '"+String.valueOf(TpRec).toString()+"'.");
	}
	//============================================================================================================================================
	/**
	 *	Stampa il pagamento F24.
	 *
	 *	@param	nomefile		Nome del file nel quale memorizzare la pagina.
	 *	@param	rata			Numero di pagamento da stampare. (rata = 1..Max)
	 *							<br>Se rata supera il numero di pagamenti vengono stampate tutte le pagine, ma ciò
	 *							<br>è previsto solo se nel flusso sono presenti al massimo 20 pagamenti.
	 *	@param	openFileAtEnd	Se True apre il file PDF al termine della sua creazione, altrimenti no.
	 *
	 */
	public String stampa(String nomefile, int rata, boolean openFileAtEnd) throws Exception {

		// The result starts with "0" followed by the written path on success, or "1" followed by
		// the error message on failure.
		String msg = new String("");
		
		if(!nomefile.toUpperCase().endsWith(".PDF")) {
				msg = "Stampa interrotta!\nTipo File non previsto.";
				System.out.println(msg);
				return "1" + msg;
		}
		
		// A "*" in the name is replaced by the trimmed CONTR_CF of payment 1's M record. At
		// position 0 the PATH_PDF property is used as the prefix, so "*_f24.pdf" becomes PATH_PDF
		// + code + "_f24.pdf".
		int x = nomefile.indexOf("*");
			
		if(x>-1){
			try {
				if(x==0)
					nomefile = System.getProperty("PATH_PDF") + (getContenutoCampo(1,1,'M',"CONTR_CF").trim())+((nomefile).substring(x+1));
				else
					nomefile = ((nomefile).substring(0,x))+(getContenutoCampo(1,1,'M',"CONTR_CF").trim())+((nomefile).substring(x+1));
			} catch (Exception ex) {
				msg = ex.getMessage();
				System.out.println(msg);
				return "1" + msg;
			}
		}

		File f = new File(nomefile);
		// An existing target is deleted first, and if the delete fails, nothing is written.
		if(f.exists()){
			if(!f.delete()) {
				msg = "Il file '" + nomefile + "'  è in uso da un'altra applicazione, impossibile continuare.";
				System.out.println(msg);
				return "1" + msg;
			}
		}
		f = null;		
		// The template and field script is completed with the target file and the writepdf
		// command.
		StringBuffer sb = creazione(rata);
		sb.append("$file \"" + nomefile + "\"\n");	
	    sb.append("writepdf \n\n");	
		StringReader sr = new StringReader(sb.toString());
		BufferedReader br = new BufferedReader(sr);
		try {
			PjScript.script(nomefile, br, new String[0]);
			if(openFileAtEnd) {
				// Only the three listed codes are treated as failures; any other code returned by
				// ListaPDF.exOSCmd counts as success.
				int rc = ListaPDF.exOSCmd(nomefile);
				if (rc == -1111) {
					msg = "Errore durante l'esecuzione del comando.";
					System.out.println(msg);
					return "1" + msg;
				}
				if(rc == -2222) {
					msg = "Errore durante la chiusura della 'SCHELL'.";
					System.out.println(msg);
					return "1" + msg;
				}
				if(rc == -9999) {
					msg = "L'applicazione non è autorizzata ad eseguire questo comando.";
					System.out.println(msg);
					return "1" + msg;
				}
			}
		} catch (PjScriptException exc) {
			msg = exc.getFullMessage();
			System.out.println(msg);
			return "1" + msg;
		}
		return "0" + nomefile;
	}
	//============================================================================================================================================
	/**
	 *	Stampa il pagamento F24.
	 *
	 *	@param	out			Output Stream nel quale memorizzare la pagina.
	 *	@param	prPagam		Numero di pagamento da stampare. (prPagam = 1..Max)
	 *						<br>Se prPagam supera il numero di pagamenti vengono stampate tutte le pagine, ma ciò
	 *						<br>è previsto solo se nel flusso sono presenti al massimo 20 pagamenti.
	 *
	 */
	public void stampa(OutputStream out, int prPagam) throws Exception {
		// No $file target is added here; the PDF goes to the given stream.
		StringBuffer sb = creazione(prPagam);
	    sb.append("writepdf \n\n");	
		StringReader sr = new StringReader(sb.toString());
		BufferedReader br = new BufferedReader(sr);
		PjScript.script(out, "", br, new String[0]);
	}
	//============================================================================================================================================
	private StringBuffer creazione(int prPagam) {
		InvioF24 F24 = null;
		String oldNomeModello = "";
		String newNomeModello = "";
		int fromPagam = 1;
		int toPagam = 0;
		// Reset so that the first drawn field always writes its font size.
		oldFontSize = 0;

		// A payment within range prints alone. A number past the last payment prints all payments
		// if there are at most 20. Otherwise toPagam stays 0 and the script has no pages.
		if(prPagam <= getNRecM()) {fromPagam = prPagam; toPagam = prPagam;}
		else if (getNRecM() <= 20) {fromPagam = 1; toPagam = getNRecM();}
		
		StringBuffer sb = new StringBuffer();
		String bloccoAppend = "";
		
		oldNomeModello = "";
		// First pass: the first template is loaded with readpdf, and every further V record adds
		// appendpdf, preceded by $file when the template changes. For example, V models 1, 1, 2 in
		// euro give Euro1 readpdf, appendpdf, then AE1 appendpdf.
		for (int prPag=fromPagam; prPag <= toPagam; prPag++) {
			F24 = (InvioF24) Invii.elementAt (prPag-1);
			int maxRecV = F24.getNumRecV();
			for(int prRecV=1; prRecV <= maxRecV; prRecV++) {
				newNomeModello = getModelloPDF(prPag, prRecV);
				if(!newNomeModello.equals(oldNomeModello)) {
					bloccoAppend = bloccoAppend + "\n$file \""+newNomeModello+"\"\n";
					oldNomeModello = newNomeModello;	
					bloccoAppend = bloccoAppend + (bloccoAppend.indexOf("readpdf") < 0 ? "readpdf \n" : "appendpdf \n");
				} else 
					bloccoAppend = bloccoAppend + "appendpdf \n";
			}
		}
		sb.append(bloccoAppend);
		
		bloccoAppend = "";
		int nPag = 0;
		// The coordinate reset and the Courier-Bold font are set once for the whole document.
		bloccoAppend = bloccoAppend +"initxy \n\n";	
		bloccoAppend = bloccoAppend + "$font Courier-Bold \n";	
		sb.append(bloccoAppend);
		
		bloccoAppend = "";
		String pagina = "";
		// The second pass walks the same order as the first, so page n gets the fields of the n-th
		// template appended.
		for (int prPag=fromPagam; prPag <= toPagam; prPag++) {
			F24 = (InvioF24) Invii.elementAt (prPag-1);
			int maxRecV = F24.getNumRecV();
			for(int prRecV=1; prRecV <= maxRecV; prRecV++) {
				pagina = creaPdf(prPag, prRecV);
				nPag++;
				sb.append("$page "+nPag+"\n");	
				sb.append(pagina);
				sb.append("\n");	
			}
		}
		
		return sb;
	}
	
	//============================================================================================================================================
	/**
	 *	Stampa del dettaglio F24.
	 *
	 *	@param	out			Output Stream nel quale memorizzare la pagina.
	 *	@param	prPagam		Numero di pagamento da stampare. (prPagam = 1..Max)
	 *						<br>Se prPagam supera il numero di pagamenti vengono stampate tutte le pagine, ma ciò
	 *						<br>è previsto solo se nel flusso sono presenti al massimo 20 pagamenti.
	 *
	 */
	public void stampaDettaglio(OutputStream out, int prPagam) throws Exception {
		// Same as the stream version of stampa, but with the detail listing instead of filled
		// templates.
		StringBuffer sb = creazioneDettaglio(prPagam);
	    sb.append("writepdf \n\n");	
		StringReader sr = new StringReader(sb.toString());
		BufferedReader br = new BufferedReader(sr);
		PjScript.script(out, "", br, new String[0]);

	}	
	//============================================================================================================================================
	/**
	 *	Stampa del dettaglio F24.
	 *
	 *	@param	nomefile		Nome del file nel quale memorizzare la pagina.
	 *	@param	prPagam			Numero di pagamento da stampare. (prPagam = 1..Max)
	 *							<br>Se prPagam supera il numero di pagamenti vengono stampate tutte le pagine, ma ciò
	 *							<br>è previsto solo se nel flusso sono presenti al massimo 20 pagamenti.
	 *	@param	openFileAtEnd	Se True apre il file PDF al termine della sua creazione, altrimenti no.
	 *
	 */	
	public String stampaDettaglio(String nomefile, int prPagam, boolean openFileAtEnd) throws Exception {
		// Uses the same naming, delete and open rules as the file version of stampa, but builds
		// the detail listing.
		String msg = new String("");
		
		if(!nomefile.toUpperCase().endsWith(".PDF")) {
				msg = "Stampa interrotta!\nTipo File non previsto.";
				System.out.println(msg);
				return "1" + msg;
		}
				
		int x = nomefile.indexOf("*");
			
		if(x>-1){
			try {
				if(x==0)
					nomefile = System.getProperty("PATH_PDF") + (getContenutoCampo(1,1,'M',"CONTR_CF").trim())+((nomefile).substring(x+1));
				else
					nomefile = ((nomefile).substring(0,x))+(getContenutoCampo(1,1,'M',"CONTR_CF").trim())+((nomefile).substring(x+1));
			} catch (Exception ex) {
				msg = ex.getMessage();
				System.out.println(msg);
				return "1" + msg;
			}
		}

		File f = new File(nomefile);
		if(f.exists()){
			if(!f.delete()) {
				msg = "Il file '" + nomefile + "'  è in uso da un'altra applicazione, impossibile continuare.";
				System.out.println(msg);
				return "1" + msg;
			}
		}
		f = null;		

		StringBuffer sb = creazioneDettaglio(prPagam);
		sb.append("$file \"" + nomefile + "\"\n");	
	    sb.append("writepdf \n\n");	
		StringReader sr = new StringReader(sb.toString());
		BufferedReader br = new BufferedReader(sr);
		try {
			PjScript.script(nomefile, br, new String[0]);
			if(openFileAtEnd) {
				int rc = ListaPDF.exOSCmd(nomefile);
				if (rc == -1111) {
					msg = "Errore durante l'esecuzione del comando.";
					System.out.println(msg);
					return "1" + msg;
				}
				if(rc == -2222) {
					msg = "Errore durante la chiusura della 'SCHELL'.";
					System.out.println(msg);
					return "1" + msg;
				}
				if(rc == -9999) {
					msg = "L'applicazione non è autorizzata ad eseguire questo comando.";
					System.out.println(msg);
					return "1" + msg;
				}
			}
		} catch (PjScriptException exc) {
			msg = exc.getFullMessage();
			System.out.println(msg);
			return "1" + msg;
		}
		return "0" + nomefile;
	}	
	//============================================================================================================================================
	private StringBuffer creazioneDettaglio(int prPagam) {
		InvioF24 F24 = null;
		StringBuffer sb = new StringBuffer();
		String bloccoAppend = new String();
		int maxV = 0;
		// newpdf starts an empty document, unlike the template path.
		bloccoAppend="newpdf \n";
		bloccoAppend = bloccoAppend +"initxy \n\n";	
		bloccoAppend = bloccoAppend + "$font Courier-Bold \n";	
		bloccoAppend = bloccoAppend + "$fontsize 11\n";
		sb.append(bloccoAppend);
		// printRecA must come first because it sets numPagina to 1, and the later sections count
		// on from it.
		bloccoAppend = printRecA();
		sb.append(bloccoAppend);
		
		// Uses the same payment range rule as creazione; when no payment qualifies, only the A and
		// Z records are listed.
		if(prPagam <= Invii.size()) {
			bloccoAppend = printRecM(prPagam);
			sb.append(bloccoAppend);
			F24 = (InvioF24) Invii.elementAt (prPagam-1);
			maxV = F24.getNumRecV();
			for(int prRecV=1; prRecV <= maxV; prRecV++) {
				bloccoAppend = printRecV(prPagam, prRecV);
				sb.append(bloccoAppend);
			}
		} else if (getNRecM() <= 20) {
			int maxM = getNRecM();
			for(prPagam=1;prPagam<=maxM;prPagam++) {
				bloccoAppend = printRecM(prPagam);
				sb.append(bloccoAppend);
				F24 = (InvioF24) Invii.elementAt (prPagam-1);
				maxV = F24.getNumRecV();
				for(int prRecV=1; prRecV <= maxV; prRecV++) {
					bloccoAppend = printRecV(prPagam, prRecV);
					sb.append(bloccoAppend);
				}			
			}
		}
		bloccoAppend = printRecZ();
		sb.append(bloccoAppend);

		return sb;
	}
	//============================================================================================================================================
	private String printRecA() {
		// Lists the header's layout fields on their own page, with the field code at x 20 and the
		// raw value at x 200.
		String bloccoAppend = "";
		StrField strField = null;
		int spaziatura = 0;
		int numRighe = 0;
		// Starts the page numbering for the whole detail document.
		numPagina =1;
		bloccoAppend = bloccoAppend + "$page " + numPagina + "\n";
		bloccoAppend = bloccoAppend + "$fontsize 13\n";
		bloccoAppend = bloccoAppend + "$y "+750+"\n";
		bloccoAppend = bloccoAppend + "$x "+250+"\n";
		bloccoAppend = bloccoAppend + "$text "+"Record A" + "\n";
		bloccoAppend = bloccoAppend + "drawtext \n\n";
		bloccoAppend = bloccoAppend + "$fontsize 11\n";

		String valore = "";
		Vector listCampi = getElencoCampi('A', 0, 0);
		for (int i = 0; i < listCampi.size(); i++) {
			strField = (StrField) listCampi.elementAt(i);
			valore = perScript(RecA.substring(strField.getInizio(), strField.getInizio() + strField.getLunghezza()));
			// After 57 rows a new page is appended and the rows restart at y 700. For example, 60
			// fields put 57 rows on page 1 and 3 rows on page 2.
			if(numRighe == NumRigheXPag) {
				numPagina ++;
				bloccoAppend = bloccoAppend + "appendpage " + "\n";
				bloccoAppend = bloccoAppend + "$page " + numPagina + "\n";
				spaziatura = 0;
				numRighe = 0;
			}
			bloccoAppend = bloccoAppend + "$y "+(700 - spaziatura)+"\n";
			bloccoAppend = bloccoAppend + "$x "+20+"\n";
			bloccoAppend = bloccoAppend + "$text \"" + strField.getCodice()+"\"\n";
			bloccoAppend = bloccoAppend + "drawtext \n\n";
			bloccoAppend = bloccoAppend + "$y "+(700 - spaziatura)+"\n";
			bloccoAppend = bloccoAppend + "$x "+200+"\n";
			bloccoAppend = bloccoAppend + "$text \"" + valore + "\"\n";
			bloccoAppend = bloccoAppend + "drawtext \n\n";
			numRighe++;
			spaziatura = spaziatura + 12;
		}
		return bloccoAppend;
	}
	//============================================================================================================================================
	private String printRecM(int prPagam) {
		// getInvio throws for a missing payment, so the checks below only cover a payment with no
		// M record.
		InvioF24 F24 = getInvio(prPagam);
		String bloccoAppend = "";
		String RecM = "";

		// A missing record adds nothing and does not advance numPagina.
		if(F24 == null) {return bloccoAppend;}
		RecM = F24.getRecM();
		if(RecM == null || RecM.length() == 0) {return bloccoAppend;}

		StrField strField = null;
		int spaziatura = 0;
		int numRighe = 0;
		// Every record section starts on a fresh page appended after the previous one.
		numPagina ++;
		bloccoAppend = bloccoAppend + "appendpage " + "\n";
		bloccoAppend = bloccoAppend + "$page " + numPagina + "\n";
		bloccoAppend = bloccoAppend + "$fontsize 13\n";
		bloccoAppend = bloccoAppend + "$y "+750+"\n";
		bloccoAppend = bloccoAppend + "$x "+250+"\n";
		bloccoAppend = bloccoAppend + "$text "+"Record M" + "\n";
		bloccoAppend = bloccoAppend + "drawtext \n\n";
		bloccoAppend = bloccoAppend + "$fontsize 11\n";

		String valore = "";
		Vector listCampi = getElencoCampi('M', prPagam, 0);
		for (int i = 0; i < listCampi.size(); i++) {
			strField = (StrField) listCampi.elementAt(i);
			// Values are listed raw and not formatted; perScript only keeps quotes and line breaks
			// out of the $text string.
			valore = perScript(RecM.substring(strField.getInizio(), strField.getInizio() + strField.getLunghezza()));
			if(numRighe == NumRigheXPag) {
				numPagina ++;
				bloccoAppend = bloccoAppend + "appendpage " + "\n";
				bloccoAppend = bloccoAppend + "$page " + numPagina + "\n";
				spaziatura = 0;
				numRighe = 0;
			}
			bloccoAppend = bloccoAppend + "$y "+(700 - spaziatura)+"\n";
			bloccoAppend = bloccoAppend + "$x "+20+"\n";
			bloccoAppend = bloccoAppend + "$text \"" + strField.getCodice()+"\"\n";
			bloccoAppend = bloccoAppend + "drawtext \n\n";
			bloccoAppend = bloccoAppend + "$y "+(700 - spaziatura)+"\n";
			bloccoAppend = bloccoAppend + "$x "+200+"\n";
			bloccoAppend = bloccoAppend + "$text \"" + valore + "\"\n";
			bloccoAppend = bloccoAppend + "drawtext \n\n";
			numRighe++;
			spaziatura = spaziatura + 12;
		}
		return bloccoAppend;
	}
	//============================================================================================================================================
	private String printRecV(int prPagam, int prRecV) {
		// Same listing as printRecM, for one V record and with the field list chosen by that
		// record's model.
		InvioF24 F24 = getInvio(prPagam);
		String bloccoAppend = "";
		String RecV = "";

		if(F24 == null) {return bloccoAppend;}
		RecV = F24.getRecV(prRecV);
		if(RecV == null || RecV.length() == 0) {return bloccoAppend;}

		StrField strField = null;
		int spaziatura = 0;
		int numRighe = 0;
		numPagina ++;
		bloccoAppend = bloccoAppend + "appendpage " + "\n";
		bloccoAppend = bloccoAppend + "$page " + numPagina + "\n";
		bloccoAppend = bloccoAppend + "$fontsize 13\n";
		bloccoAppend = bloccoAppend + "$y "+750+"\n";
		bloccoAppend = bloccoAppend + "$x "+250+"\n";
		bloccoAppend = bloccoAppend + "$text "+"Record V" + "\n";
		bloccoAppend = bloccoAppend + "drawtext \n\n";
		bloccoAppend = bloccoAppend + "$fontsize 11\n";

		String valore = "";
		// The V layout is chosen per record, so two V records of the same payment can list
		// different fields.
		Vector listCampi = getElencoCampi('V', prPagam, prRecV);
		for (int i = 0; i < listCampi.size(); i++) {
			strField = (StrField) listCampi.elementAt(i);
			valore = perScript(RecV.substring(strField.getInizio(), strField.getInizio() + strField.getLunghezza()));
			if(numRighe == NumRigheXPag) {
				numPagina ++;
				bloccoAppend = bloccoAppend + "appendpage " + "\n";
				bloccoAppend = bloccoAppend + "$page " + numPagina + "\n";
				spaziatura = 0;
				numRighe = 0;
			}
			bloccoAppend = bloccoAppend + "$y "+(700 - spaziatura)+"\n";
			bloccoAppend = bloccoAppend + "$x "+20+"\n";
			bloccoAppend = bloccoAppend + "$text \"" + strField.getCodice()+"\"\n";
			bloccoAppend = bloccoAppend + "drawtext \n\n";
			bloccoAppend = bloccoAppend + "$y "+(700 - spaziatura)+"\n";
			bloccoAppend = bloccoAppend + "$x "+200+"\n";
			bloccoAppend = bloccoAppend + "$text \"" + valore + "\"\n";
			bloccoAppend = bloccoAppend + "drawtext \n\n";
			numRighe++;
			spaziatura = spaziatura + 12;
		}
		return bloccoAppend;
	}
	//============================================================================================================================================
	private String printRecZ() {
		// Always appends one more page, even when the Z record is empty.
		String bloccoAppend = "";
		StrField strField = null;
		int spaziatura = 0;
		int numRighe = 0;
		numPagina ++;
		bloccoAppend = bloccoAppend + "appendpage " + "\n";
		bloccoAppend = bloccoAppend + "$page " + numPagina + "\n";
		bloccoAppend = bloccoAppend + "$fontsize 13\n";
		bloccoAppend = bloccoAppend + "$y "+750+"\n";
		bloccoAppend = bloccoAppend + "$x "+250+"\n";
		bloccoAppend = bloccoAppend + "$text "+"Record Z" + "\n";
		bloccoAppend = bloccoAppend + "drawtext \n\n";
		bloccoAppend = bloccoAppend + "$fontsize 11\n";

		String valore = "";
		Vector listCampi = getElencoCampi('Z', 0, 0);
		for (int i = 0; i < listCampi.size(); i++) {
			strField = (StrField) listCampi.elementAt(i);
			valore = perScript(RecZ.substring(strField.getInizio(), strField.getInizio() + strField.getLunghezza()));
			if(numRighe == NumRigheXPag) {
				numPagina ++;
				bloccoAppend = bloccoAppend + "appendpage " + "\n";
				bloccoAppend = bloccoAppend + "$page " + numPagina + "\n";
				spaziatura = 0;
				numRighe = 0;
			}
			bloccoAppend = bloccoAppend + "$y "+(700 - spaziatura)+"\n";
			bloccoAppend = bloccoAppend + "$x "+20+"\n";
			bloccoAppend = bloccoAppend + "$text \"" + strField.getCodice()+"\"\n";
			bloccoAppend = bloccoAppend + "drawtext \n\n";
			bloccoAppend = bloccoAppend + "$y "+(700 - spaziatura)+"\n";
			bloccoAppend = bloccoAppend + "$x "+200+"\n";
			bloccoAppend = bloccoAppend + "$text \"" + valore + "\"\n";
			bloccoAppend = bloccoAppend + "drawtext \n\n";
			numRighe++;
			spaziatura = spaziatura + 12;
		}
		return bloccoAppend;
	}

	public String getRecA() {
		return RecA;
	}
	public String getRecZ() {
		return RecZ;
	}
	
	//----------------------------------------------------------------------------------------------------------------------------
	public void setRecA(String string) {
		// The string is stored as given, with no length check; field access later needs exactly
		// 1898 characters.
		RecA = string;
	}
	//----------------------------------------------------------------------------------------------------------------------------
	public void setRecZ(String string) {
		// The string is stored as given, with no length check; field access later needs exactly
		// 1898 characters.
		RecZ = string;
	}
	//----------------------------------------------------------------------------------------------------------------------------
}
