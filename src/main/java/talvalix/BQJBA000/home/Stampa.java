/*
 * Command-line tool that prints an F24 file to PDF. main reads the arguments, fills in defaults
 * and calls getF24. getF24 checks the input file, publishes the resource directory as the
 * PATH_RESOURCES system property (also read by GestisciErrore for its log location) and hands the
 * actual output to FlussoF24. Every outcome, failures included, is appended as text to _riepilogo
 * instead of being thrown, and main prints that summary before exiting. getTracciato follows the
 * same steps but calls stampaDettaglio.
 */
package talvalix.BQJBA000.home;

import java.io.File;

import talvalix.BQJAA000.utility.Stringhe;

/**
 * 
 * Classe di supporto ... usa talvalix.BQJBA000.home.FlussoF24
 */
public class Stampa {

    /**
     * Accumulated CRLF-terminated summary lines; it is never cleared, so repeated calls on one
     * instance keep appending.
     */
    private String _riepilogo = new String("");
    public static void main(String[] args) throws Exception {
          
        String f24="";
        String pdf="";
        // Used when the third argument is absent, not numeric or not positive.
        int prPag = 99999;
        
        if(args!=null) {
            if(args.length>0 && args[0].length()>0) f24=args[0].trim();
            if(args.length>1 && args[1].length()>0) pdf=args[1].trim();
        	if(args.length>2 && args[2].length()>0 && Stringhe.isNumeric(args[2])) prPag=Integer.parseInt(args[2]);
        }
        
        // Only the F24 file name is required; without it main throws rather than printing a
        // summary.
        if(f24.length()==0) {
            String msg = "Errore di attivazione!\r\nParametro 1 = Nome File F24 da stampare;\r\nParametro 2 = Nome File PDF da creare (facoltativo);\r\nParametro 3 = Progressivo pagamento da stampare (facoltativo).";
            throw new Exception(msg);
        }
        
        // Replaces the last three characters with pdf, so archivio.f24 becomes archivio.pdf; the
        // extension is checked only later, in getF24.
        if(pdf.length()==0) pdf=new StringBuffer(f24.substring(0,f24.length()-3)).append("pdf").toString();
        
        if(prPag<=0) prPag=99999;
        
        //
        //Passa i parametri per la stampa
        //
        Stampa aStampa = new Stampa();
        String ApplPath = System.getProperty("user.dir");
        aStampa.getF24(ApplPath,f24,pdf,prPag);
        //
        //Stampa il riepilogo
        //
        System.out.println(aStampa.getRiepilogo());
        // Exits explicitly even after failures, which are reported only in the printed summary.
        System.exit(0);
    }
    /**
     * 
     * @return Ritorna una stringa contenente l'elenco dei problemi riscontrati nell'emissione di un F24 Progressivo 
     */
    public String getRiepilogo() {
        return _riepilogo;
    }
    /**
     * Stampa
     */
    public void getF24(String ApplPath, String NomeF24, String NomePDF, int progPagamento) {
 
        try {
            
            //
            //Inizializza le risorse e stampa
            //
            if(!ApplPath.endsWith(java.io.File.separator)) ApplPath=new StringBuffer(ApplPath).append(java.io.File.separator).toString();
            // With ApplPath /opt/app this gives /opt/app/F24Prog/Resources/, ending in a separator
            // as GestisciErrore expects when it appends its log file name.
            String PATH_RESOURCES = new StringBuffer(ApplPath).append("F24Prog").append(java.io.File.separator).append("Resources").append(java.io.File.separator).toString();
            // Set as a JVM-wide system property, so it affects every later reader in the process,
            // not just this instance.
            java.lang.System.getProperties().put("PATH_RESOURCES",PATH_RESOURCES);
            this._riepilogo += "Variabili d'ambiente:\r\n" 
			+ "ApplPath=" + ApplPath + "\r\n" 
			+ "NomeF24=" + NomeF24 + "\r\n" 
			+ "NomePDF=" + NomePDF + "\r\n" 
			+ "progPagamento=" + progPagamento + "\r\n" 
			+ "PATH_RESOURCES=" + PATH_RESOURCES + "\r\n"; 
            // Case-insensitive check: data.F24 and data.f24 both pass.
            if(!NomeF24.toUpperCase().endsWith(".F24")) {
            	this._riepilogo += "File '" + NomeF24 + "' non valido, atteso '*.F24'.\r\n";
                return;
            }
            java.io.File f = new java.io.File(NomeF24);
            if(f==null) {
            	this._riepilogo += "Errore nell'individuazione del file '" + NomeF24 + "'.\r\n";
                return;
            }
            if(!f.exists()) {
            	this._riepilogo += "Il file '" + NomeF24 + "' non esiste.\r\n";
                return;
            }
            if(!f.canRead()) {
            	this._riepilogo += "Il file '" + NomeF24 + "' non può essere letto.\r\n";
                return;
            }
            FlussoF24 flusso = new FlussoF24();
            try {
            	flusso.apri(NomeF24);
            	// Printing is attempted only when getStato returns 1; any other state ends with no
            	// further summary line.
            	if(flusso.getStato() == 1) {
            	    this._riepilogo += "Avvio creazione '" + NomePDF + "'\r\n";
	                // The result carries its outcome in the first character: '0' means success,
	                // with the PDF file name following it, and any other leading character marks
	                // the rest as an error message. A null or empty result adds nothing.
	                String rc = flusso.stampa(NomePDF,progPagamento,false);
	                if(rc!=null && rc.length()>0) {
			            if(rc.charAt(0)=='0') {
			            	this._riepilogo += "OK! E' stato prodotto il file '" + rc.substring(1) + "'." + "\r\n";
		            	} else {
		            		this._riepilogo += "ERRORE! " + rc.substring(1) + "\r\n";
		            	}
		            }
		            flusso.chiudi();
	            }
            }
            catch(Exception e) 
            {
            	// Failures from FlussoF24 are recorded using the message, or the exception's
            	// toString when the message is null.
            	this._riepilogo += (e.getMessage()==null ? e.toString() : e.getMessage());
            	this._riepilogo += "\r\n";
            }
            flusso=null;
            
            f=null;
            
        }
        catch(Throwable t) 
        {
        	// Catches anything else, including errors, so the method always returns normally with
        	// the problem recorded.
        	this._riepilogo += t.toString();
        	this._riepilogo += "\r\n";
        }
    }
    /**
     * Stampa
     */
    public void getTracciato(String ApplPath, String NomeF24, String NomePDF, int progPagamento) {
 
        try {
            
            //
            //Inizializza le risorse e stampa
            //
            if(!ApplPath.endsWith(java.io.File.separator)) ApplPath=new StringBuffer(ApplPath).append(java.io.File.separator).toString();
            String PATH_RESOURCES = new StringBuffer(ApplPath).append("F24Prog").append(java.io.File.separator).append("Resources").append(java.io.File.separator).toString();
            java.lang.System.getProperties().put("PATH_RESOURCES",PATH_RESOURCES);
            this._riepilogo += "Variabili d'ambiente:\r\n" 
			+ "ApplPath=" + ApplPath + "\r\n" 
			+ "NomeF24=" + NomeF24 + "\r\n" 
			+ "NomePDF=" + NomePDF + "\r\n" 
			+ "progPagamento=" + progPagamento + "\r\n" 
			+ "PATH_RESOURCES=" + PATH_RESOURCES + "\r\n"; 
            if(!NomeF24.toUpperCase().endsWith(".F24")) {
            	this._riepilogo += "File '" + NomeF24 + "' non valido, atteso '*.F24'.\r\n";
                return;
            }
            java.io.File f = new java.io.File(NomeF24);
            if(f==null) {
            	this._riepilogo += "Errore nell'individuazione del file '" + NomeF24 + "'.\r\n";
                return;
            }
            if(!f.exists()) {
            	this._riepilogo += "Il file '" + NomeF24 + "' non esiste.\r\n";
                return;
            }
            if(!f.canRead()) {
            	this._riepilogo += "Il file '" + NomeF24 + "' non può essere letto.\r\n";
                return;
            }
            FlussoF24 flusso = new FlussoF24();
            try {
            	flusso.apri(NomeF24);
            	if(flusso.getStato() == 1) {
            	    this._riepilogo += "Avvio creazione '" + NomePDF + "'\r\n";
	                // Same handling as getF24, but the detailed output comes from stampaDettaglio.
	                String rc = flusso.stampaDettaglio(NomePDF,progPagamento,false);
	                if(rc!=null && rc.length()>0) {
			            if(rc.charAt(0)=='0') {
			            	this._riepilogo += "OK! E' stato prodotto il file '" + rc.substring(1) + "'." + "\r\n";
		            	} else {
		            		this._riepilogo += "ERRORE! " + rc.substring(1) + "\r\n";
		            	}
		            }
		            flusso.chiudi();
	            }
            }
            catch(Exception e) 
            {
            	this._riepilogo += (e.getMessage()==null ? e.toString() : e.getMessage());            	
            	this._riepilogo += "\r\n";
            }
            flusso=null;
            
            f=null;
            
        }
        catch(Throwable t) 
        {
        	this._riepilogo += t.toString();
        	this._riepilogo += "\r\n";
        }
    }
	
}
