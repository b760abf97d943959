package zallavo.BQJCB102.main;

import zallavo.BQJCB102.generale.MakeDgn;
import zallavo.BQJCB102.strutture.FileF24;
import zallavo.BQJCB102.strutture.StrErroreF24;
import zallavo.BQJCB102.utility.CheckAuth;
import zallavo.BQJCB102.utility.F24Controllo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.TimeZone;
import java.util.Vector;

import talvalix.BQJAA000.models.CtrlSysException;
import talvalix.BQJAA000.utility.Stringhe;

/**
 * Classe principale del controllo del file <code>F24</code>.
 */
public class CtrlFile
{
	// Costanti relativa al record del file F24
	public static final int    lRecF24   = 1900;           

	private static final String ApplVers        	= "010400"; // 01.04
	private static final String ApplData        	= "01082008";

	public  static final int    MaxRecM     	= 999;      // numero massimo dei record M ammessi in un file f24
	public  static final int    esitoOK         	= 0;        // File OK, può dar corso agli invii successivi
	public  static final int    esitoNOK        	= 1;        // File con errori bloccanti
	
	public static Vector<StrErroreF24> _vErrori= new Vector<StrErroreF24>();             // errori riscontrati durante i controlli (array di StrErroreF24)
	private static Integer	_percentuale=new Integer(0);// traccia del progresso nell'operazione di controllo
	private static String 	_mainException=new String(""); // memorizzazione delle sole eccezioni di sistema (ad esempio problemi in fase di lettura del file da elaborare) 
	private static String 	_riepilogo=new String(""); // memorizzazione della stringa di riepilogo dei controlli effettuati
	private static int 		_esito=esitoNOK;           		 // memorizzazione dell'esito dei controlli: OK=0, NOK=1
	private static Boolean  _autentica=new Boolean(false);    // Flag che indica se alla fine del controllo deve procedere con l'autenticazione dei file
	

	/**
	 * Restituisce la descrizione dell'applicazione (versione e data), lunga 53 caratteri.
	 * @return Descrizione dell'applicazione
	 */
	public static String descrizione()
	{
		// estrazione della versione
		int p1=Integer.parseInt(ApplVers.substring(0,2));
		// parseInt drops leading zeros, so "010400" is shown as "1.4.0".
		int p2=Integer.parseInt(ApplVers.substring(2,4));
		int p3=Integer.parseInt(ApplVers.substring(4,6));
		String gg = ApplData.substring(0,2);
		String mm = ApplData.substring(2,4);
		String aaaa = ApplData.substring(4,8);
		String ApplDesc = new StringBuffer("Pagamenti con Modello F24          ")
							  .append(p1).append(".").append(p2).append(".")
							  .append(p3).append(" ") .append(gg).append("/")
							  .append(mm).append("/") .append(aaaa)
							  .append("...............................")
							  .toString();
        // The dot padding makes the text longer than 53 characters, so the cut never throws.
        return ApplDesc.substring(0,53);
	}
	/**
     * Restituisce l'esito prodotto dall'applicazione.
	 * @return Esito prodotto dall'applicazione
     */
	public static int getEsito()
	{
		return _esito;
	}

  /**
     * Restituisce l'eccezione di sistema verificatasi durante l'elaborazione.
	 * @return Eccezione verificatasi durante l'elaborazione
     */
	public static String getMainException()
	{
		return _mainException;
	}

  /**
     * Restituisce il vettore contenente i parametri di tipo booleano, da utilizzare in fase di progressione del lavoro.
	 * @return Vettore dei parametri di tipo booleano
     */
	public static Vector getParametri()
	{
		// A new vector with two false flags is built on every call.
		Vector x = new Vector();
		x.addElement(new Boolean(false));
		x.addElement(new Boolean(false));
		return x;
	}

		/**
	 * Restituisce il valore della percentuale di lavoro svolto.
	 * @return Percentuale di lavoro svolto, esprimibile compresa tra 0 (iniziale) e 100 (finale)
	 */
	public static Integer getPercentuale()
	{
		return _percentuale;
	}
	private static Boolean isAutentica()
	{
		return _autentica;
	}
	public static int majorVersion(String v)
	{
		int i = 0;
		while (i < v.length() && Character.isDigit(v.charAt(i)))
			i++;
		return i == 0 ? 0 : Integer.parseInt(v.substring(0, i));
	}
	
	/** 
	 * Processo principale di controllo di un <code>F24</code>.
	 */
	public static void  main(String[] args) {
	    
		String system_name = System.getProperty("os.name");
		system_name = (system_name == null ? "" : system_name.toUpperCase());
		String version = System.getProperty("os.version");
		// Missing properties become "" and "0.0", so the check fails instead of throwing.
		version 	   = (version   == null ? "0.0" : version.toUpperCase());
		// The Europe/Rome default time zone is forced only on Windows NT with os.version of "6.0"
		// or higher.
		if(system_name.startsWith("WINDOWS NT") && majorVersion(version) >= 6){
		    TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
		}
		
		boolean           isENTRATEL = false;
		String SEP = File.separator;
        String PATH_APPL = new StringBuffer(String.valueOf(System.getProperty("user.dir"))).append(SEP).toString();
		    String PATH_RESOURCES = new StringBuffer(PATH_APPL).append("zallavo").append(SEP).append("BQJCB102").append(SEP).append("Resources").append(SEP).toString();

		String key = System.getProperty("APPL_KEY");
		// The properties are set only when no host application set its own key; makeAutentica
		// later reads APPL_KEY, APPL_VERS and APPL_DATA.
		if(key == null ||key.trim().length() == 0 || key.equals("F24EPCONTROLLI")){
		    System.setProperty("APPL_KEY",			"F24CONTROLLI");
		    System.setProperty("APPL_VERS",			ApplVers);
		    System.setProperty("APPL_DATA",			ApplData);
		    System.setProperty("APPL_TITLE",			descrizione());
		    System.setProperty("PATH_RESOURCES",		PATH_RESOURCES);
		}
				
		// Ausiliari
    	_vErrori       = new Vector<StrErroreF24>();				// Errori riscontrati durante la lettura e il controllo del file
		_percentuale   = new Integer(0);    
		_mainException = new String("");
        _esito         = esitoNOK;
        _riepilogo     = new String("");
					
		String      inFile = "";      // Nome file input (Tracciato*)
		String      outFile = "";      // Nome file output (Tracciato*)
		String outFileAT = "";      // Nome file autenticazione F24 (Tracciato*)

		// Argument errors accumulate instead of stopping, so every missing or invalid parameter is
		// reported together.
		if (args.length > 0 && args[0] != null){
		    if (isFile(args[0], 'r')){
				inFile = args[0].trim();
		    }
		    else{
		    	setMainException(new StringBuffer("File telematico '").append(args[0].trim()).append("' non Trovato.").toString());
		    }
		}
		else{
		   	setMainException("Parametro 'Nome File Telematico' obbligatorio.");
		}

		if (args.length > 1 && args[1] != null){
		    if (isFile(args[1], 'w')){
				outFile = args[1].trim();
		    }
		    else{
		    	    setMainException(new StringBuffer("File dei diagnostici '").append(args[1].trim())
		                                                                 	 .append("' non valido o bloccato in scrittura da altra applicazione.")
		                                                                 	 .toString());
		    }
		}
		else{
		   	setMainException("Parametro 'Nome File dei diagnostici' obbligatorio.");
		}
		// Any diagnostics name other than the temporary TEMPF24A0.DGN, including a missing one,
		// counts as ENTRATEL, and then system exceptions are not written to the diagnostics file.
		if(! outFile.toUpperCase().endsWith("TEMPF24A0.DGN")){
		        isENTRATEL = true;
		}

		if (args.length > 2 && args[2] != null){
		        if (isFile(args[2], 'w')){
		                outFileAT = args[2].trim();
		                // Authentication is enabled only by a valid, non-blank third argument.
		                if(outFileAT.length() > 0){
		                setAutentica(new Boolean(true));
		            }
		        }
		        else{
		                setMainException(new StringBuffer("File dei documenti conformi '").append(args[2].trim())
						             		                                                 .append("' non valido o bloccato da altra applicazione.")
							                                                                 .toString());
		        }
		}

		                
		// _autentica is not reset by main, so a caller may enable it through setAutentica without
		// a third argument; the input file is then marked in place.
		if(isAutentica() && outFileAT.length() == 0){
		        outFileAT = inFile;
		}
		
		if(getMainException().equals("")){
				FileF24     F24=null;
				String msg="";
				try{
					_esito = esitoNOK;
					F24 = new FileF24(inFile);
					refreshPercentuale(100, 10);

					if(F24.isFileAgenzia()){
							// Si effettua la verifica se un file 'dell'agenzia' è stato modificato da altre applicazioni.
					       	if(! CheckAuth.isAutenticato(inFile)){
						       	if(inFile.toUpperCase().endsWith(".F24")){
						       		msg = "File prodotto con applicazioni dell'Agenzia delle Entrate e modificato da altra applicazione. Operazione interrotta!";
						       	}
						       	else{
						       		msg = new StringBuffer("I file '").append(inFile).append("' non \u00e8 un 'Modello F24 Telematico', selezionare i file di tipo '*.F24'.").toString();
						       	}
						       	throw new CtrlSysException(msg);
						}
				    }
				    else{
					    // Outside the intermediary flow a file may hold only one payment record M.
					    if(!F24.isFlussoIntermediari() && F24.getNumeroPagamenti() > 1){
					    	msg = new StringBuffer("Non \u00e8 possibile inviare pi\u00f9 di un pagamento (Record M) con la presente tipologia di file (FLAG_ORIGINE='").append(F24.getFlagOrigine())
						                            .append("'), contattare il produttore del software con cui si produce il file telematico.")
		                    .toString();
					    	throw new CtrlSysException(msg);
					    }
				    }
					if(F24.getNumeroPagamenti() > MaxRecM){
						// The limit in this message must match MaxRecM.
						msg = "Numero di pagamenti eccedente il massimo consentito (max 999).";
						throw new CtrlSysException(msg);
					}

					F24Controllo CTRL = null;
					CTRL = new F24Controllo(F24);
					// Agency files skip the detailed checks, but the final outcome and the summary
					// are still computed from _vErrori.
					if (! F24.isFileAgenzia())
						CTRL.controlla(_vErrori);
					CTRL.setEsitoFinale(_vErrori);
					_riepilogo=CTRL.getRiepilogo(_vErrori);
					// A maximum return code above 4 is blocking; up to 4 the file is OK and may be
					// authenticated.
					if(CTRL.getMaxRc(_vErrori)>4){
						_esito = esitoNOK;
					}
					else{
						_esito = esitoOK;
						    // AUTENTICAZIONE
						    // se l'esito è OK e l'utente ha richiesto l'autenticazione, allora autentichiamo
						if(isAutentica()){
								if(!F24.isFileAgenzia())
								    makeAutentica(F24, outFileAT);
								else if(!inFile.equalsIgnoreCase(outFileAT))
								    copiaFile(inFile, outFileAT);
							}
						}
						// Diagnostics are saved whether the outcome is OK or NOK.
						MakeDgn.saveErrors(_vErrori,outFile);
					}
						catch(CtrlSysException e){		    
								// On these errors the diagnostics file is not saved here; only the
								// non-ENTRATEL branch below writes the exception.
								msg = new StringBuffer("*** Controllo F24 Telematici ***\n").append(e.getMessage()).toString();
								setMainException(msg);
							}
				}
			  

		// Se il file dei diagnostici è quello temporaneo (TEMPF24A0.DGN), l'eventuale eccezione di sistema
		// viene registrata come errore nel file dei diagnostici, con lo stesso meccanismo dei veri errori.
		if(!isENTRATEL && getMainException().length()>0){
		            StrErroreF24 errore = new StrErroreF24(getMainException());
		        _vErrori.addElement(errore);
		        MakeDgn.saveErrors(_vErrori,outFile);
		}
		// Completamento della progressione
		refreshPercentuale(100, 100);
     }
	/**
	 * Aggiorna la percentuale del processo svolta.
	 * @param  tot     Valore totale
	 * @param  actual  Valore attuale (rispetto al totale)
	 */
	public static void refreshPercentuale(long tot, long actual)
	{   
		// Example: (100, 10) gives 10. With tot 0, actual/0 gives Infinity and is clamped to 100,
		// while 0/0 gives NaN and rounds to 0.
		_percentuale = new Integer(Math.round((float)actual/(float)tot*100));
		if(_percentuale.intValue() < 0){
			_percentuale = new Integer(0);
		}
		if(_percentuale.intValue() > 100){
			_percentuale = new Integer(100);
		}
	}
	/**
	 * Restituisce il riepilogo dei controlli effettuati.
	 * @return Riepilogo costruito dalla lettura del file in input
	 */
	public static String restituisciRiepilogo()
	{
		return _riepilogo;
	}
	/**
	 * 
	 * @param newAnnulla The new boolean to be stored as the <code>_annulla</code> attribute. 
	 */
	public static void setAnnulla(Boolean newAnnulla) {
		FileF24.setAnnulla(newAnnulla);
		F24Controllo.setAnnulla(newAnnulla);
	}

	/**
	 * 
	 * @param newAutentica The new boolean to be stored as the <code>_autentica</code> attribute. (Con il valore <i>true</i> si richiede la conversione del 'file da controllo' in 'file da firmare elettronicamente').
	 */
	public static void setAutentica(Boolean newAutentica) {
		_autentica = newAutentica;
	}

	private static void setMainException(String newMainException)
	{
		_esito = esitoNOK;
		// Messages are joined with a newline; each one also forces the outcome to NOK.
		if(_mainException.length()>0)
			_mainException=new StringBuffer(_mainException).append("\n").toString();
		_mainException=new StringBuffer(_mainException).append(newMainException).toString();
	}


	private static boolean isFile(String nomefile, char IOType) {
		File f = new File(nomefile);
		// lettura/scrittura
		if (IOType == 'r') {
			// Reading needs an existing, readable, regular file.
			if (f.exists()) {
				if (f.isFile() && f.canRead())
					return true;
				else
					return false;
			}
			else
				return false;
		}
		else if (IOType == 'w') {
			// A path that does not exist yet is accepted for writing; a directory is rejected.
			if (f.exists()) {
				if (f.isFile()){
		    		// An existing output file is deleted here, so merely validating an output
		    		// argument removes its old content; the check succeeds only if the deletion
		    		// does.
		    		return f.delete();
				}
				else
					return false;
			}
			else
				return true;
		}
		else
			return false;
		
	}
	public static void makeAutentica(FileF24 f24, String nomeFileFirmato)
	throws CtrlSysException	{
		if(f24 == null)
			throw new CtrlSysException("Non \u00e8 possibile autenticare un file non ancora controllato.");
		else if (f24.getFileName().trim().length()==0)
			throw new CtrlSysException("Non \u00e8 possibile autenticare un file non ancora salvato.");
		
		String msg="";
		// si effettua la copia file
		if(! nomeFileFirmato.equalsIgnoreCase(f24.getFileName())){
		    copiaFile(f24.getFileName(),nomeFileFirmato);
		 }
		
		char fl_orig=f24.getFlagOrigine();
		
		// calcolo del saldo complessivo dei pagamenti
		long saldo=0;
		// Files with origin flag 'E', 'I' or 'R' skip the sum, so saldo stays 0 and they always
		// get marker "1".
		if(fl_orig != 'E' && fl_orig != 'I' && fl_orig != 'R'){
	            for(int nP=1;nP<=f24.getNumeroPagamenti();nP++)
		            	saldo+= Long.parseLong(Stringhe.rimuoviFormato(f24.getPagamento(nP).getSaldoDisplay()));
		}


		boolean	  soloENTRATEL	= false;
        	byte[]       b_y          = "0".getBytes();
	        if(saldo==0) 
	        		b_y = "1".getBytes();

		if(f24.isFlussoIntermediari())
		            soloENTRATEL = true;
		
		try{
	            RandomAccessFile F = new RandomAccessFile(nomeFileFirmato, "rw");
	            // seek(1672+1) writes at zero-based offset 1673, inside the first 1900-character
	            // record: "1" when the summed balance is zero, otherwise "0".
	            F.seek(1672+1);	// si inserisce il marcatore in corrispondenza della posizione 1673.
	            F.write(b_y);
	            // Chiudo il file
	            F.close();
	            F = null;
		}catch(IOException e){
		    msg = (e.getMessage()==null) ? e.toString() : e.getMessage() ;
		    throw new CtrlSysException(new StringBuffer("Riscontrato un errore bloccante durante la fase di applicazione del marcatore della TIPOLOGIA DI SALDO, ").append(msg).toString());
		}
		
		String appl_key  = System.getProperty("APPL_KEY");
		String appl_vers = System.getProperty("APPL_VERS");
		String appl_data = System.getProperty("APPL_DATA");
	
		if(appl_vers==null || appl_vers.trim().length()==0 || appl_data==null || appl_data.trim().length()==0){
		    msg = "Riscontrato un errore bloccante durante la fase di validazione del file, VERSIONE e/o DATA dell'applicazione mancanti.";
		    throw new CtrlSysException(msg);
		}
		else if(appl_key.equals("F24CONTROLLI") || appl_key.equals("F24INTERM") || appl_key.equals("F24ONLINE")){
		            String packType = "CONTROLLI";
		            // F24INTERM and F24ONLINE authenticate as COMPILAZIONE, F24CONTROLLI as
		            // CONTROLLI.
		            if(appl_key.equals("F24INTERM") || appl_key.equals("F24ONLINE"))
		            		packType = "COMPILAZIONE";
	
				if(CheckAuth.makeAutentica(nomeFileFirmato, soloENTRATEL, packType,appl_vers,appl_data)==false){
				msg = "Riscontrato un errore bloccante durante la fase di validazione del file.";
				throw new CtrlSysException(msg);
	            }
		}

	}

	private static void copiaFile(String source,String target) throws CtrlSysException {

		File sourceFile=null;
		FileInputStream sourceFileIs=null;
		InputStreamReader sourceIs=null;

		File targetFile=null;
		FileOutputStream targetFileOs=null;
		OutputStreamWriter targetOs=null;

		char[] rec = new char[lRecF24];
		
		try {
			sourceFile=new File(source);
			sourceFileIs=new FileInputStream(sourceFile);
			// windows-1252 is used both for reading and for writing, so each byte maps to one char
			// and record offsets stay the same.
			sourceIs=new InputStreamReader(sourceFileIs, "windows-1252");
			targetFile=new File(target);
			targetFileOs=new FileOutputStream(targetFile);
			targetOs=new OutputStreamWriter(targetFileOs, "windows-1252");
			
			// copia record per record (solo record completi)
			while(sourceIs.read(rec) == lRecF24){
				targetOs.write(rec,0,lRecF24);
				// Each record is flushed as soon as it is written.
				targetOs.flush();
		    }
		}
		catch (IOException e){
			String msg = (e.getMessage()==null) ? e.toString() : e.getMessage() ;
			throw new CtrlSysException(new StringBuffer("Riscontrato un errore bloccante durante la fase di duplicazione del file da firmare elettronicamente, ").append(msg).toString());
		}
		finally{
			try{
				// Each stream is closed on its own and close errors are ignored, so one failure
				// does not leave the others open.
				if(sourceIs != null)
					sourceIs.close();
			}
			catch(IOException e){
			}
			try{
				if(sourceFileIs != null)
					sourceFileIs.close();
			}
			catch(IOException e){
			}
		    try{
		    	if(targetOs != null)
		    		targetOs.close();
			}
		    catch(IOException e){
			}
			try{
				if(targetFileOs != null)
					targetFileOs.close();
			}
			catch(IOException e){
			}
	    }
	}
}
