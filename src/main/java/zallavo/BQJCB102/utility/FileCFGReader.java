/*
 * Reads a configuration table line by line, either from a file on disk or, when the JNDI name
 * java:comp/env/jdbc/oracleF24 resolves, from the database through CfgOracleReader. For files,
 * open resolves the path, restores a missing file from its .bak copy, and verifies a header record
 * by CRC32 before exposing the content. It also skips that header so getLine starts at the data.
 * The constructor runs open then close once to fill the authentication state, so callers must call
 * open again before getLine and close when done. Errors are reported through getLastError rather
 * than thrown.
 */
package zallavo.BQJCB102.utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.CRC32;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class FileCFGReader {
	
	// *** Attributi privati ***
	private File 				myFile = null;
	/**
	 * Character reader used by getLine; for files it wraps myFileIs, for the database it wraps an
	 * in-memory copy of the content.
	 */
	private InputStreamReader 	myIs   = null;
	private FileInputStream     myFileIs   = null;
	private String 				myFileName = "";
	private String 				myFullName = "";
	/**
	 * True between a successful open and close; getLine refuses to read otherwise.
	 */
	private boolean 			isFileOpened = false;
	private boolean 			autenticato = false;
	private String 				LastError = "";
	/**
	 * Version and release date taken from the header, meaningful only while autenticato is true.
	 */
	private String				versione = "000000";
	private Date				versioneData = new Date(0);
	/**
	 * Cached database-mode check: empty means not yet checked, "1" means database mode, "0" means
	 * file mode.
	 */
	private String				isOracle = "";
	
	
	// *** Costruttore ***
	public FileCFGReader(String nf) {
		myFileName = nf;
		// In database mode nothing is opened here; the content is only fetched when open is
		// called.
		if ( !getIsOracle() ) {
			open();
	        close();
		}
	}
	
	
	// *** checkAutentica
	private void checkAutentica() {
		
		// State is reset first, so any early return leaves the file not authenticated with default
		// version values.
		autenticato = false;
		versione    = "000000";
		versioneData = new Date(0);
		
		String AppoVers = "000000";
		Date   AppoData = new Date(0);
        final byte[] bVers = new String("000000").getBytes();
        final byte[] bVersData = new String("01/01/1990").getBytes();
        final byte[] bHash = new String("        ").getBytes();
        String recordAutentica = "";
		
		// Controllo che esista il nome del file
		if ( myFullName.trim().length()==0 ) {
			LastError = "checkAutentica(): Nome File obbligatorio.";
			return;
		}
		
		File inFile = new File ( myFullName );
		if ( !inFile.exists() ) {
			LastError = new StringBuffer("File '").append(myFullName).append("' non esistente.").toString();
			inFile = null;
			return;
		}

		
		// Controllo che il file sia autenticato
		// STEP 1 - Legge l'autentica
		// [VERSIONE=xxxxxx] [DATA=dd/mm/yyyy] [FIRMA=AAAAAAAA] seguito da 3 byte

		String nf = inFile.getName();
		// The header is 54 bytes: 10 + 6 + 8 + 10 + 9 + 8 + 3, read as consecutive fixed fields.
		int nBytesRead = 0;
		byte[] filler = (byte[])null;
		
        FileInputStream inStream = null;
        try {
        	inStream = new FileInputStream( inFile );

        	filler = new byte[10];
            nBytesRead = inStream.read(filler); // leggo 10 bytes
            if ( nBytesRead!=10 )		{ throw new Exception( new StringBuffer("Errore durante la verifica del file '").append(nf).append("', lunghezza file errata.").toString() ); }
            // Each literal segment must match exactly, or the file is rejected as malformed.
            if ( !new String(filler).equals("[VERSIONE=") ) { throw new Exception( new StringBuffer("Formato del file '").append(nf).append("' non congruente. E' necessario ripetere l'installazione del software.").toString() ); }
            recordAutentica+=new String(filler);
           	
            nBytesRead = inStream.read(bVers); // leggo 6 bytes xVer
            if ( nBytesRead!=6 )	{ throw new Exception( new StringBuffer("Errore durante la verifica del file '").append(nf).append("', lunghezza file errata.").toString() ); }
            AppoVers = new String(bVers);
            // The version is compared as text, so "000000" and anything sorting below it are
            // rejected.
            if ( AppoVers.compareTo("000000")<=0 ) { throw new Exception( new StringBuffer("Errore nella determinazione della versione del file '").append(nf).append("'.").toString() ); }
            recordAutentica+=AppoVers;
           	
            filler = new byte[8];
           	nBytesRead = inStream.read(filler); // leggo 8 bytes
            if ( nBytesRead!=8 )		{ throw new Exception( new StringBuffer("Errore durante la verifica del file '").append(nf).append("', lunghezza file errata.").toString() ); }
            if ( !new String(filler).equals("] [DATA=") ) { throw new Exception( new StringBuffer("Formato del file '").append(nf).append("' non congruente. E' necessario ripetere l'installazione del software.").toString() ); }
            recordAutentica+=(new String(filler));

            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN );
            nBytesRead = inStream.read(bVersData); // leggo 10 bytes
            if ( nBytesRead!=10 ) { throw new Exception( new StringBuffer("Errore durante la verifica del file '").append(nf).append("', lunghezza file errata.").toString() ); }
            try {
            	AppoData = fmt.parse( new String(bVersData) );
            	Date dataMinima = fmt.parse( "01/12/2004" );
            	// Release dates earlier than the fixed minimum are rejected.
            	if ( dataMinima.after(AppoData) ) { throw new Exception( new StringBuffer("Errore nella determinazione della Data di Rilascio del file '").append(nf).append("'.").toString() ); }
            } catch ( ParseException e ) {
            	throw new Exception( new StringBuffer("Errore nella determinazione della Data di Rilascio del file '").append(nf).append("'.").toString() );
            }
            
            recordAutentica+=(new String(bVersData));
           	
           	filler = new byte[9];
           	nBytesRead = inStream.read(filler); // leggo 9 bytes
            if ( nBytesRead!=9 ) { throw new Exception( new StringBuffer("Errore durante la verifica del file '").append(nf).append("', lunghezza file errata.").toString() ); }
            if ( !new String(filler).equals("] [FIRMA=") ) { throw new Exception( new StringBuffer("Formato del file '").append(nf).append("' non congruente. E' necessario ripetere l'installazione del software.").toString() ); }
            recordAutentica+=(new String(filler));
           	
           	nBytesRead = inStream.read(bHash); // leggo 8 bytes
            if ( nBytesRead!=8 ) { throw new Exception( new StringBuffer("Errore durante la verifica del file '").append(nf).append("', lunghezza file errata.").toString() ); }
            // The stored hash bytes are replaced by eight spaces in the copy fed to the CRC,
            // because the hash was computed while that slot held blanks.
            recordAutentica+="        ";

            filler = new byte[3];
           	nBytesRead = inStream.read(filler); // leggo 3 bytes
            if ( nBytesRead!=3 ) { throw new Exception( new StringBuffer("Errore durante la verifica del file '").append(nf).append("', lunghezza file errata.").toString() ); }
            recordAutentica+=(new String(filler));
           	
  			// STEP 3 - Calcola il CRC32
            String CRCHex = "";
			CRC32 crc =  new CRC32();
			crc.reset();
			crc.update(recordAutentica.getBytes());

    		byte[] buffer = new byte[65335]; // per leggere i dati del file ora che ho il CRC
 
    		// Leggo il resto del file, dopo il record di autentica
    		long size = inFile.length();
    		// Starts counting at the 54 header bytes already consumed, so the loop reads exactly
    		// the remainder of the file.
    		long bytesScritti = recordAutentica.length();
    		int bytesLetti = 0;
            while(bytesScritti < size) {
               bytesLetti = inStream.read(buffer);
               crc.update(buffer, 0, bytesLetti);
               bytesScritti += bytesLetti;
            }            

    		inStream.close();
    		inStream = null;
    		
	        // Pads then keeps the last eight characters, so 0x1A2B becomes "00001A2B", matching
	        // the fixed 8-byte stored form.
	        CRCHex = new StringBuffer("0000000000").append(Long.toHexString(crc.getValue()).toUpperCase()).toString();
	        CRCHex = CRCHex.substring(CRCHex.length()-8);
	        crc.reset();
	        crc=null;
	        
            // Verifico il CRC
            if ( CRCHex.equals(new String(bHash)) ) {
                // Version and date are published only when the computed hash equals the stored
                // one.
                autenticato = true;
                versione = AppoVers; // valorizzo la versione e la data
                versioneData = AppoData;
            } else {
            	LastError = new StringBuffer("Il file '").append(nf).append("' risulta essere alterato. E' necessario ripetere l'installazione del software.").toString();
           		return;
            }
            
        } catch (FileNotFoundException e) {
          	LastError = new StringBuffer("File '").append(myFullName).append("' non esistente.").toString();
        } catch (IOException e) {
        	String msg = e.getMessage();
        	if ( msg==null || msg.length()==0 ) { msg=e.toString(); }
        	LastError = msg;
        } catch (Exception e) {
        	// Every format or length exception thrown above ends here, so LastError gets this
        	// generic message instead of the specific one.
        	LastError = new StringBuffer("Formato del file '").append(nf).append("' non congruente. E' necessario ripetere l'installazione del software.").toString();
        } finally {
          	try {
           		if ( inStream!=null ) { inStream.close(); }
        	} catch (IOException e1) {
          		;
       	 	};
      	}
		
	}

	// *** close ***
	public void close() {
		
		// In database mode the reader wraps only memory, so the streams are not closed, only
		// dropped below.
		if ( isFileOpened && !getIsOracle() ) {
			try {
				myIs.close();
			} catch (IOException e) {
			}
			try {
				myFileIs.close();
				isFileOpened = false;
			} catch (IOException e) {
			}
		}
		myFileIs = null; 
		myIs   = null;
		isFileOpened = false;
	}

	
	// *** finalize ***
	protected void finalize() throws Throwable {

		close();
		super.finalize();
	}

	
	// *** getFileName ***
	public String getFileName() { return myFileName; }
	
	
	// *** getLastError ***
	public String getLastError() { return LastError; }
	
	
	// *** getVersione ***
	public String getVersione() { return versione; }
	
	
	// *** getVersioneData ***
	public Date getVersioneData() { return versioneData; }
	
	
	// *** isAutenticato ***
	public boolean isAutenticato() { return autenticato; }
	
	
	// *** open ***
	public void open() {
		
		if ( getIsOracle() ) {
			openOracle();
		}
		else {
			String path   = "";
	
			close();
	
			// Controllo che esista il nome completo del file
			if ( myFullName.trim().length()>0 ) {
				// After a first open the resolved absolute path is reused, so a second open does
				// not look up the directory again.
				myFileName = myFullName;
			}
			
			// Ripulisco
			myFullName    = "";
			LastError     = "";
			autenticato   = false;
			versione      = "000000";
			SimpleDateFormat frm = new SimpleDateFormat( "dd/MM/yyyy", Locale.ITALIAN );
			try {
				versioneData  = (Date)frm.parse("01/01/1900");
			} catch (ParseException e) {
				versioneData  = new Date();
			}
			
	
			// Se non viene specificato il path, usa l'environment della macchina
			if ( myFileName.indexOf(File.separator)==-1 ) {
				
				// The directory comes from the PATH_RESOURCES system property, falling back to
				// user.dir, and is used only when the name has no separator.
				path = System.getProperty("PATH_RESOURCES");
				if ( path==null ) {
					path = System.getProperty("user.dir");
				}
				if ( path==null ) {
					path = "";
				}
			}
			
	
			// Bufferizzo e controllo che il file esista
			myFile = new File ( new StringBuffer(path).append(myFileName).toString() );
			myFullName = myFile.getAbsolutePath();
			myFileName = myFile.getName();
			if ( !myFile.exists() ) {
				
				// Replaces the last four characters with ".bak", e.g. "uffici.cfg" becomes
				// "uffici.bak", and renames that copy into place when it exists.
				File bak = new File(new StringBuffer(myFullName.substring(0,myFullName.length()-4)).append(".bak").toString());
				if ( bak.exists() ) 
					bak.renameTo( myFile );
				bak = null;
				
				myFile = new File ( myFullName );
				if ( !myFile.exists() ) {
					LastError = new StringBuffer("File '").append(myFileName).append("' non esistente.").toString();
					return;
				}
			}
			
			// Valido il file
			if ( !myFile.canRead() ) {
				LastError = new StringBuffer("Il file '").append(myFileName).append("' non può essere letto.").toString();
				return;
			}
				
			// Controllo che il file sia autenticato
			checkAutentica();
			if ( !autenticato ) {			
				return;
			}
	        
			
			// lettura e scrittura ...
			try {
				myFileIs = new FileInputStream ( myFile );
				myIs = new InputStreamReader(myFileIs, "windows-1252");
			} catch (UnsupportedEncodingException e1)  {
				LastError = new StringBuffer("Lettura del file '").append(myFullName).append("', decodifica 'windows-1252' non supportata.").toString();
				return;
			} catch (FileNotFoundException e) {
				LastError = new StringBuffer("File '").append(myFullName).append("' non trovato.").toString();
				return;
			}
			isFileOpened = true;
	
			// scarto la prima linea (record di autentica)
			try {
				// The first line is the authentication header, so it is consumed here and callers
				// see only data lines.
				getLine();
			} catch (IOException e) {
				LastError = e.toString();
			}
		}
	}

	// *** openOracle ***
	private void openOracle() {
		try {
			CfgOracleReader loader = new CfgOracleReader();
			// Database content has no header, so nothing is skipped and it is marked authenticated
			// without a CRC check. An unrecognised name yields null from leggiConf, so toByteArray
			// throws, and the catch below records the error with the reader left closed.
			ByteArrayOutputStream os = (ByteArrayOutputStream)loader.leggiConf(myFileName);		
			ByteArrayInputStream bais = new ByteArrayInputStream(os.toByteArray());
			// Uses the platform default charset, whereas file mode decodes as windows-1252.
			InputStreamReader isap = new InputStreamReader(bais);
			os = null;
			bais = null;
			myIs = isap;
			isap = null;
			autenticato = true;
			isFileOpened = true;
		}
		catch (Throwable t) {
			LastError = t.toString();
			t.printStackTrace(System.out);
		}
	}
	
	
	// *** getIsOracle ***
	public boolean getIsOracle() {
		
		// The JNDI lookup runs once per instance; any failure, not only NamingException, selects
		// file mode.
		if ( isOracle.equals("") ) {
			
			try {
				InitialContext ic = new InitialContext();
				ic.lookup("java:comp/env/jdbc/oracleF24");
				isOracle = "1";
			}
			catch (NamingException n) {
				isOracle = "0";
			}
			catch (Throwable n) {
				isOracle = "0";
			}
		}
		
		return ( isOracle.equals("1") );
	}
	
	
	// *** getLine ***
	public String getLine() throws IOException {
		if ( !isFileOpened ) 
			throw new IOException(new StringBuffer("Il file '").append(myFileName).append("' è chiuso.").toString()); 
	
		String line = "";
		
		int c = 0;
		// Reads one character at a time up to LF (10) and drops CR (13), so "AB\r\n" returns "AB".
		while ( (c=myIs.read())!= -1 && c!=10 ) {
			if ( c!=13) {
				line += (char)c;
			}
		}
		
		// Returns null only at end of stream with nothing read, so a last line without a newline
		// is still returned, and an empty line before the end comes back as "".
		return ( c==-1 && line.equals("") ) ? null : line;   
	}
	
}
