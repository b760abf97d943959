/*
 * A modal Swing dialog that checks for newer versions of the files listed by a ListaFileCfg, built
 * from the APPL_KEY system property, and can install them. initialize builds a console text area
 * and two buttons, then starts a StartCheck worker in check-only mode ("S"), which runs
 * eseguiDownload; the install button later starts a second worker in install mode ("N"). For each
 * listed file, the advertised version and release date are compared with the installed ones. The
 * two application jars only get a notice; other files are either noted (check mode) or downloaded
 * to a ".new" file and swapped into place by installa. The close button's label is shared state:
 * it reads "Annulla" while a worker runs and "Chiudi" otherwise, and the download loop polls it as
 * its cancel flag.
 */
package talvalix.BQJAP116.autoAggiornamento;

import zallavo.BQJCB102.config.ListaAltriEnti;
import zallavo.BQJCB102.config.ListaCausaliAltriEnti;
import zallavo.BQJCB102.config.ListaCausaliInps;
import zallavo.BQJCB102.config.ListaComuni;
import zallavo.BQJCB102.config.ListaCoobbligato;
import zallavo.BQJCB102.config.ListaEntiAccise;
import zallavo.BQJCB102.config.ListaEntiLocali;
import zallavo.BQJCB102.config.ListaEntiT3;
import zallavo.BQJCB102.config.ListaProvincie;
import zallavo.BQJCB102.config.ListaRegioni;
import zallavo.BQJCB102.config.ListaSediEnpals;
import zallavo.BQJCB102.config.ListaSediInail;
import zallavo.BQJCB102.config.ListaSediInps;
import zallavo.BQJCB102.config.ListaTributiAccise;
import zallavo.BQJCB102.config.ListaTributiEntiLocali;
import zallavo.BQJCB102.config.ListaTributiErario;
import zallavo.BQJCB102.config.ListaTributiIvaUe;
import zallavo.BQJCB102.config.ListaTributiRegioni;
import zallavo.BQJCB102.config.ListaUffici;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.ScreenUtil;
import talvalix.BQJAP116.utility.GestisciErrore;

/**
 * Holds the console and buttons as lazily created fields, so every getter returns the same
 * component instance on later calls.
 */
public class DlgDownLoad extends JDialog {
  private static final long serialVersionUID = -1806104740258921556L;
  /**
   * The worker currently running, or null; set by initialize and by the install button, and
   * cleared by StartCheck.stop.
   */
  private StartCheck Th1 = null;
  
  /**
   * Runs eseguiDownload on its own thread named "DOWNLOAD"; OnlyStart chooses between check-only
   * and install mode.
   */
  private class StartCheck implements Runnable {
    boolean OnlyStart = false;
    Thread runner = null;
    public StartCheck() { }
	  /**
	   * Any Throwable escaping eseguiDownload is written to the console, and stop runs in finally,
	   * so the button label and cursor are restored whether the run ends normally, early or by
	   * error.
	   */
	  public void run() {
	    try {
	      eseguiDownload(OnlyStart);
	   	} catch (Throwable t) {
        addMessageRow(t.getMessage());
      } finally {
        stop();
      }
	  }
	  /**
	   * Shows the wait cursor and relabels the close button "Annulla" before the thread starts, so
	   * the first label check in eseguiDownload sees a running job. Only an array holding exactly
	   * "S" selects check-only mode; {"N"}, an empty array or anything else means install mode.
	   */
	  public void start(String[] arg) {
      OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      getbtnChiudi().setText( "Annulla"); 
      OnlyStart = false;
      if (arg.length == 1 && arg[0].equals("S")) OnlyStart = true;
		  runner  =  new  Thread(this, "DOWNLOAD");
		  runner.start();
	  }
	  /**
	   * Called both from the worker's finally and from the cancel handler, so it can run twice for
	   * one job. It does not interrupt the thread: it only resets the label to "Chiudi", which
	   * eseguiDownload reads as a request to return. notify needs this object's monitor, which
	   * synchronized provides.
	   */
	  public synchronized void stop() {
  		runner = null;
      notify();
      Th1 = null;
      getbtnChiudi().setText( "Chiudi"); 
      getbtnChiudi().setEnabled(true); 
      OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	  }
  }
  
	/**
	 * Frame that receives the wait and default cursors and parents the message boxes.
	 */
	private JFrame OWNER = null;
	/**
	 * Default title, replaced only by a non-null, non-empty title passed to the constructor.
	 */
	private String TITOLO = "Ricerca ed Installazione Aggiornamenti";
	private JPanel ivjJDialogContentPane = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JTextArea ivjtxtAreaOut = null;
	private JButton ivjbtnChiudi = null;
	private JButton ivjbtnInstalla = null;

/**
 * Used by main. A fresh, never-shown JFrame becomes OWNER so the cursor calls have a target;
 * initialize then starts the check at once.
 */
public DlgDownLoad() {
	super();
	OWNER = new JFrame();
	initialize();
}
/**
 * Costruttore.
 *
 * @param     owner     finestra chiamante
 * @param     title     titolo
 * @param     modal     modalità
 */
public DlgDownLoad(JFrame owner, String title, boolean modal) {
  // initialize later calls setTitle(TITOLO) and setModal(true), so the dialog ends up modal
  // whatever value is passed here.
  super(owner, title, modal);
  OWNER = owner;
  if (title != null && title.length() > 0) TITOLO = title;
  initialize();
}
/**
 * Starts a new line only when the area already has text; carriage returns become spaces. The caret
 * is set to the old length, which is where the new row begins. Example: text "abc" and msg "x"
 * give "abc\nx" with the caret at 3.
 */
public void addMessageRow( String msg) {
	String appo = gettxtAreaOut().getText();
	if (appo.length() > 0)
		gettxtAreaOut().append("\n");
	gettxtAreaOut().append(msg.replace('\r',' '));
	gettxtAreaOut().setCaretPosition(appo.length());
}
/**
 * Only msg's length matters: that many characters are cut from the end, e.g. text "Scaricati 10%"
 * with msg "50%" becomes "Scaricati ". When the text is shorter than msg, nothing is removed.
 */
public void messageUpdateLastChars( String msg) {
	String appo = gettxtAreaOut().getText();
	if (appo.length() >= msg.length())  {
		appo = appo.substring(0, appo.length() - msg.length());
    gettxtAreaOut().setText(appo);
  }
  gettxtAreaOut().setCaretPosition(appo.length());
}
/**
 * Appends to the current line, but first breaks the line if it is over 80 characters. idx is the
 * position of the last "\n" (0 if none), so the count includes that newline. Example: 81
 * characters after a newline give 82 > 80, so the line breaks; 80 give 81 and also break; 79 give
 * 80 and do not.
 */
public void appendMessage( String msg) {
	msg = msg.replace('\r',' ');
	String appo = gettxtAreaOut().getText();
	int idx = appo.lastIndexOf("\n");
	if (idx == -1)
		idx = 0;
	if (appo.length() - idx > 80)
		msg = new StringBuffer("\n").append(msg).toString();
	gettxtAreaOut().append(msg.replace('\r',' '));
  gettxtAreaOut().setCaretPosition(appo.length());
}
/**
 * Used at the start of every run, so each check or install starts with an empty console.
 */
public void clearConsole() {
	gettxtAreaOut().setText("");
}
/**
 * OnlyTest true only reports what is newer; false downloads, verifies and installs. Both modes
 * share the same version comparison, so a file counts as updated identically in each.
 */
private void eseguiDownload( boolean OnlyTest) throws Throwable {
	
		// Key passed to ListaFileCfg, which provides the file count, each file's attributes and
		// the download.
		String appl = System.getProperty("APPL_KEY");
	  ListaFileCfg cfg = null;
	  
	  clearConsole();
    
    String msgForCfg = "";
    boolean isRestartRequest = false; // Indica se è stato scaricato almeno un eseguibile che richiede il riavvio
    boolean AnyUpdatesFound = false; // Indica se ci sono aggiornamenti
    boolean JarUpdatesFound = false; // Indica se ci sono aggiornamenti jar
    String esito = "0"; // possono essere: 0=OK, 9=errore
    
    int nFiles = 0;
    StrFileCfg attributi = null;
	  
	  // If fetching the list fails, the message is shown (toString when the message is null), a
	  // beep sounds and the method returns before the loop. No file is touched, and neither
	  // cfg.finalize nor the catalog refresh runs.
	  try {
      cfg = new ListaFileCfg(appl);
      nFiles = cfg.getFilesCount(this);
      if (nFiles == 0)
        addMessageRow("=> Nessun aggiornamento attualmente disponibile.");
      else
        addMessageRow("");
	  } catch (Throwable e) {
      addMessageRow( (e.getMessage() != null) ? e.getMessage() : e.toString());
      getToolkit().beep();
      return;
    }
    if (getbtnChiudi().getText().equals("Chiudi")) return; // Qualcuno ha interrotto forzatamente il download

    // Predispone i files per la scrittura
    File myFileOut = null;
    FileOutputStream myFileOs = null;
    OutputStreamWriter myOs = null;
    // Day-month-year format, used both to parse APPL_DATA and to truncate file timestamps to whole
    // days.
    SimpleDateFormat frm = new SimpleDateFormat("ddMMyyyy", Locale.ITALIAN);
	  
  	// Cancellation is checked only once per file, so a download already under way finishes before
  	// the loop stops at the next entry.
  	for (int i = 0; i < nFiles; i++) {
      if (getbtnChiudi().getText().equals("Chiudi")) return; // Qualcuno ha interrotto forzatamente il download
      attributi = cfg.getFileAttrib(i, this);
  		
      // Defaults when no branch below replaces them: an entry then counts as newer only if its
      // version sorts above "000000" or its release date lies after this moment.
      String oldVersione = "000000";
      Date oldDataRilascio = new Date();
      // Built from user.dir, the relative path and the file name with no separator added, so the
      // relative path must supply its own separators; a missing user.dir gives the text "null".
      String NomeFile = new StringBuffer(String.valueOf(System.getProperty("user.dir"))).
                          append(attributi.getRelativePath()).append(attributi.getFileName()).toString();
      // Entries whose canonical location does not fall under user.dir, such as a relative path
      // climbing out with "..", are reported and skipped before any download.
      if (!isNellaCartella(String.valueOf(System.getProperty("user.dir")), NomeFile)) {
        addMessageRow(new StringBuffer("+-> Percorso non valido per il file '").append(attributi.getFileName()).append("'.").toString());
        continue;
      }
  		
  		// Determino le caratteristiche dei files che aggiorniamo
      if (attributi.getFileName().equalsIgnoreCase("BQJAP116.jar") || attributi.getFileName().equalsIgnoreCase("BQJBQ100.jar")) {
        oldVersione = System.getProperty("APPL_VERS");
        try {
          oldDataRilascio = frm.parse(System.getProperty("APPL_DATA"));
     		} catch (ParseException e) { }
      } else if (attributi.getFileName().equalsIgnoreCase("ListaCoobbligato.cfg")) {
        oldVersione = ListaCoobbligato.getVersione();
        oldDataRilascio = ListaCoobbligato.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("CausaliContributiAltriEnti.cfg")) {
        oldVersione = ListaCausaliAltriEnti.getVersione();
        oldDataRilascio = ListaCausaliAltriEnti.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("CausaliInps.cfg")) {
        oldVersione = ListaCausaliInps.getVersione();
        oldDataRilascio = ListaCausaliInps.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("Enti.cfg")) {
        oldVersione = ListaEntiLocali.getVersione();
        oldDataRilascio = ListaEntiLocali.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("EntiAltri.cfg")) {
        oldVersione = ListaAltriEnti.getVersione();
        oldDataRilascio = ListaAltriEnti.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("EntiAccise.cfg")) {
        oldVersione = ListaEntiAccise.getVersione();
        oldDataRilascio = ListaEntiAccise.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("ListaComuni.cfg")) {
        oldVersione = ListaComuni.getVersione();
        oldDataRilascio = ListaComuni.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("ListaProvince.cfg")) {
        oldVersione = ListaProvincie.getVersione();
        oldDataRilascio = ListaProvincie.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("ListaEntiT3.cfg")) {
        oldVersione = ListaEntiT3.getVersione();
        oldDataRilascio = ListaEntiT3.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("Regioni.cfg")) {
        oldVersione = ListaRegioni.getVersione();
        oldDataRilascio = ListaRegioni.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("SediEnpals.cfg")) {
        oldVersione = ListaSediEnpals.getVersione();
        oldDataRilascio = ListaSediEnpals.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("SediInail.cfg")) {
        oldVersione = ListaSediInail.getVersione();
        oldDataRilascio = ListaSediInail.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("SediInps.cfg")) {
        oldVersione = ListaSediInps.getVersione();
        oldDataRilascio = ListaSediInps.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("TributiAccise.cfg")) {
        oldVersione = ListaTributiAccise.getVersione();
        oldDataRilascio = ListaTributiAccise.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("TributiEntiLocali.cfg")) {
        oldVersione = ListaTributiEntiLocali.getVersione();
        oldDataRilascio = ListaTributiEntiLocali.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("TributiErario.cfg")) {
        oldVersione = ListaTributiErario.getVersione();
        oldDataRilascio = ListaTributiErario.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("TributiRegioni.cfg")) {
        oldVersione = ListaTributiRegioni.getVersione();
        oldDataRilascio = ListaTributiRegioni.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("TributiIvaUe.cfg")) {
        oldVersione = ListaTributiIvaUe.getVersione();
        oldDataRilascio = ListaTributiIvaUe.getVersioneData();
      } else if (attributi.getFileName().equalsIgnoreCase("Uffici.cfg")) {
        oldVersione = ListaUffici.getVersione();
        oldDataRilascio = ListaUffici.getVersioneData();
      } else {
        if (attributi.getFileName().toUpperCase().endsWith(".CFG")) { // Non dovrebbe mai capitare
          System.out.println(new StringBuffer("ATTENZIONE! Il file '").append(attributi.getFileName()).append("' non \u00e8 gestito correttamente.").toString());
        }
        // Recupero la data dal file stesso
        oldVersione = "000000";
        try {
          // File.lastModified returns 0 for a missing file, so an absent target compares as the
          // 1970 epoch and almost any release date counts as newer. Format-then-parse drops the
          // time of day, so a file stamped on its release day is not judged older than a midnight
          // release date.
          oldDataRilascio = new Date(new File(NomeFile).lastModified());
          oldDataRilascio = frm.parse(frm.format(oldDataRilascio)); // Azzera l'orario, lasciando solo la data
        } catch (ParseException e) { }
      }
      
      // Prendo in considerazione solo le versioni successive a quella attualmente installata
      if (attributi.getVersione().compareTo(oldVersione) > 0 || attributi.getDataRilascio().after(oldDataRilascio) ) {
  
        //================================ 1 ================================
        if (NomeFile.toUpperCase().endsWith("BQJAP116.JAR")) {
      		String ver;
          SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN);
  
      		ver = attributi.getVersione();
      		// Splits a six-character version into dotted pairs, e.g. "010203" becomes "01.02.03".
      		// A shorter string throws StringIndexOutOfBoundsException, which run() catches and
      		// prints.
      		ver = new StringBuffer(ver.substring(0,2)).append(".").append(ver.substring(2,4)).append(".").append(ver.substring(4,6)).toString();
  
          String dt = fmt.format(attributi.getDataRilascio());
          
          addMessageRow("+---------------------------------------------------------------------+");
          addMessageRow("|          Applicazione \"F24 On Line\" (www.agenziaentrate.gov.it)     |");
          addMessageRow("+---------------------------------------------------------------------+");
          addMessageRow(new StringBuffer("| ATTENZIONE! E' ora disponibile la versione ").append(ver).
                        append(" del ").append(dt).append(". |").toString());
          addMessageRow("|             L'installazione di tale software deve essere effettuata |");
          addMessageRow("|             utilizzando l'apposito pacchetto d'installazione reperi-|");
          addMessageRow("|             bile sui Siti Internet ufficiali.                       |");
          addMessageRow("+---------------------------------------------------------------------+");
          addMessageRow("");
  
          JarUpdatesFound = true;
  
        //================================ 2 ================================
        } else if (NomeFile.toUpperCase().endsWith("BQJBQ100.JAR")) {
      		String ver;
          SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN);
  
      		ver = attributi.getVersione();
      		ver = new StringBuffer(ver.substring(0,2)).append(".").append(ver.substring(2,4)).append(".").append(ver.substring(4,6)).toString();
  
          String dt = fmt.format(attributi.getDataRilascio());
          addMessageRow("+---------------------------------------------------------------------+");
          addMessageRow("|              Applicazione \"F24 On Line per Intermediari\"            |");
          addMessageRow("|                 (telematici.agenziaentrate.gov.it)                  |");
          addMessageRow("+---------------------------------------------------------------------+");
          addMessageRow(new StringBuffer("| ATTENZIONE! E' ora disponibile la versione ").append(ver).
                        append(" del ").append(dt).append(". |").toString());
          addMessageRow("|             L'installazione di tale software deve essere effettuata |");
          addMessageRow("|             utilizzando l'apposito pacchetto d'installazione reperi-|");
          addMessageRow("|             bile sui Siti Internet ufficiali.                       |");
          addMessageRow("+---------------------------------------------------------------------+");
          addMessageRow("");
  
          JarUpdatesFound = true;
  
        //================================ 3 ================================
        } else if (NomeFile.toUpperCase().endsWith(".CFG")) {
          // Check mode only collects a line per file in msgForCfg for the summary printed after
          // the loop.
          if (OnlyTest) {
            msgForCfg = new StringBuffer(msgForCfg).append("+-> Trovato aggiornamento del file '").append(attributi.getFileName()).append("'\n").toString();
            AnyUpdatesFound = true; // Abbiamo individuato degli aggiornamenti
          } else {
    
            String rc = "9Errore in fase di Download";
            try {
              // The download goes to a sibling ".new" file, so the installed file stays intact
              // until installa swaps it.
              myFileOut = new File(new StringBuffer(NomeFile).append(".new").toString());
              myFileOs = new FileOutputStream(myFileOut);
              myOs = new OutputStreamWriter(myFileOs, "windows-1252");
    
              // rc carries the outcome in its first character: '0' for success, '9' for failure
              // (the rest is text), as in the default value above. The finally block closes both
              // writers and ignores errors on close.
              rc = cfg.downLoad(attributi, myFileOs, this);
              myOs.flush();
              
            } catch ( Exception e ) { // non dovrebbe capitare
              rc = "9Errore in fase di Download";
            } finally {
              try { if (myOs != null) myOs.close(); } catch (IOException e) { }
              myOs = null;
              try { if (myFileOs != null) myFileOs.close(); } catch (IOException e) { }
              myFileOs = null;
            }
      		
            // On success, the file's modification time is set to the release date, so the
            // timestamp branch above sees it as current next time. It is then authenticated with
            // FileCFGReader. On failure the ".new" file is deleted, and rc takes esito's leading
            // '9', which blocks the install step.
            if (( rc.charAt(0)) == '0') {
              myFileOut.setLastModified(attributi.getDataRilascio().getTime()); // Imposta data di rilascio
              
              // Controlla che il file sia valido
              addMessageRow(new StringBuffer("+-> Verifica integrit\u00e0 del file '").append(attributi.getFileName()).append("'.").toString());
              FileCFGReader fr = new FileCFGReader(new StringBuffer(NomeFile).append(".new").toString());
              if (!fr.isAutenticato()) {
                addMessageRow("+ !!! ERRORE riscontrato durante l'autenticazione del file.");
                esito = new StringBuffer("9checkAggiornamenti();").append(fr.getLastError()).toString();
                File f = new File(new StringBuffer(NomeFile).append(".new").toString());
                f.delete(); f = null;
                rc = esito;
              } else {
                attributi.setUpadesFound(true);
                AnyUpdatesFound = true; // Abbiamo individuato degli aggiornamenti
              }
              fr = null;
            }
            else {
              // substring(1) drops the leading status character before display.
              esito = new StringBuffer("9Errore durante il download di '").append(attributi.getFileName()).toString();
              addMessageRow(new StringBuffer("+ !!! ").append(esito.substring(1)).append("'.").toString());
            }

            // Checked again because authentication may have turned a successful download into an
            // error.
            if (( rc.charAt(0)) == '0') {
            
              // isRestartRequest stays true once any installed entry asks for a restart.
              if (installa(NomeFile)) {
                addMessageRow(new StringBuffer("+-> Installazione '").append(attributi.getFileName()).append("'. OK!" ).toString());
                if (attributi.isRestartRequest()) isRestartRequest = true;
              } else {
                addMessageRow(new StringBuffer("+-> ERRORE! Durante l'installazione di '").append(attributi.getFileName()).append("'").toString());
              }
            }
            addMessageRow("");
          }
    		
        //================================ 4 ================================
        } else if (!NomeFile.toUpperCase().endsWith(".PDF") && !NomeFile.toUpperCase().endsWith(".JAR")) { // PDF e JAR non sono gestiti, devono essere reinstallati
            if (OnlyTest) {
              msgForCfg = new StringBuffer(msgForCfg).append("+-> Trovato aggiornamento del file '").append(attributi.getFileName()).append("'\n").toString();
              AnyUpdatesFound = true; // Abbiamo individuato degli aggiornamenti
            } else {
              // Unlike .cfg files, these are installed without an authentication check.
              addMessageRow(new StringBuffer("+-> Esecuzione download del file '").append(attributi.getFileName()).append("'.").toString());

              String rc = "9Errore in fase di Download";
              try {
                myFileOut = new File(new StringBuffer(NomeFile).append(".new").toString());
                myFileOs = new FileOutputStream(myFileOut);
                myOs = new OutputStreamWriter(myFileOs, "windows-1252");
      
                rc = cfg.downLoad(attributi, myFileOs, this);
                myOs.flush();
                addMessageRow("+-> Download completato.");
              } catch ( Exception e ) { // non dovrebbe capitare
                rc = "9Errore in fase di Download";
              } finally {
                try { if (myOs != null) myOs.close(); } catch (IOException e) { }
                myOs = null;
                try { if (myFileOs != null) myFileOs.close(); } catch (IOException e) { }
                myFileOs = null;
              }
      
              if (( rc.charAt(0)) == '0') {
                // The release date is stamped before installing; the rename keeps the file's
                // modification time.
                myFileOut.setLastModified(attributi.getDataRilascio().getTime()); // Imposta data di rilascio
                if (installa(NomeFile)) {
                  addMessageRow("+-> Installazione '" + attributi.getFileName() + "'" );
                  if (attributi.isRestartRequest()) isRestartRequest = true;
                } else {
                  addMessageRow("+-> ERRORE! Durante l'installazione di '" + attributi.getFileName() + "'" );
                }
              }
              addMessageRow("");
            }
        }
  		  
      }
      // Cleared after each entry.
      myFileOut = null;
  	}
    
  	// Called explicitly once the loop ends; the early returns skip it.
  	cfg.finalize();
    
    // The summary appears only in check mode, only when the list was non-empty and only when no
    // application jar was newer. Finding anything enables the install button, which reruns this
    // method in install mode.
    if (nFiles > 0 && !JarUpdatesFound && OnlyTest) { // Riepilogo
      if (AnyUpdatesFound) { // Abbiamo individuato degli aggiornamenti
        addMessageRow(msgForCfg);
        getbtnInstalla().setEnabled(true);
        addMessageRow("+---------------------------------------------------------------+");
        addMessageRow("| Sono disponibili nuovi aggiornamenti.                         |");
        addMessageRow("| L'installazione del software aggiornato pu\u00f2 essere effettuata |");
        addMessageRow("| utilizzando l'apposito pulsante presente su questo pannello.  |");
        addMessageRow("+---------------------------------------------------------------+");
      } else {
        addMessageRow("+-----------------------------------------------------------+");
        addMessageRow("| La presente applicazione non ha bisogno di aggiornamenti. |");
        addMessageRow("+-----------------------------------------------------------+");
      }
    }
  
    // After an install run, every catalog reloads, whether or not a file was actually replaced, so
    // the in-memory lists match the files on disk.
    if (!OnlyTest) {
      ListaComuni.refresh();
      ListaEntiT3.refresh();
      ListaProvincie.refresh();
      ListaRegioni.refresh();
      ListaTributiErario.refresh();
      ListaSediInps.refresh();
      ListaCausaliInps.refresh();
      ListaTributiRegioni.refresh();
      ListaEntiLocali.refresh();
      ListaTributiEntiLocali.refresh();
      ListaCausaliAltriEnti.refresh();
      ListaSediEnpals.refresh();
      ListaSediInail.refresh();
      ListaAltriEnti.refresh();
      ListaEntiAccise.refresh();
      ListaTributiAccise.refresh();
      ListaTributiIvaUe.refresh();
      ListaUffici.refresh();

  
      // The restart notice depends only on entries whose installa succeeded and which asked for a
      // restart.
      if (isRestartRequest) {
        addMessageRow("");
        addMessageRow("Aggiornamenti installati correttamente!");
        addMessageRow("");
        addMessageRow("                        !!! ATTENZIONE !!!");
        addMessageRow("Per rendere operative le modifiche \u00e8 necessario riavviare l'applicazione.\n\n");
      } else {
        addMessageRow("");
        addMessageRow("Processo d'installazione terminato!\n\n");
      }
    }
    getToolkit().beep();
}
/**
 * Return the btnChiudi property value.
 */
private JButton getbtnChiudi() {
	// The label doubles as state: the worker and this listener compare it with "Annulla" and
	// "Chiudi", so changing these texts changes the cancel logic.
	if (ivjbtnChiudi == null) {
		try {
			ivjbtnChiudi = new JButton();
			ivjbtnChiudi.setName("btnChiudi");
			ivjbtnChiudi.setText("Chiudi");
			ivjbtnChiudi.setActionCommand("Chiudi");
			ivjbtnChiudi.setOpaque( true );
			ivjbtnChiudi.setBackground( talvalix.BQJAA000.models.GUIParms.btnBackground );
			ivjbtnChiudi.setForeground( talvalix.BQJAA000.models.GUIParms.btnForeground );
			ivjbtnChiudi.setFont( talvalix.BQJAA000.models.GUIParms.btnFont );
			ivjbtnChiudi.setMargin( new Insets( 0,0,0,0 ));
      ivjbtnChiudi.setMaximumSize(new Dimension(70, 25));
      ivjbtnChiudi.setMinimumSize(new Dimension(70, 25));
      ivjbtnChiudi.setPreferredSize(new Dimension(70, 25));
			ivjbtnChiudi.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
          // Cancel path: stop resets the label and cursor, but the worker thread keeps running
          // until its next label check, which happens before the next file.
          if (getbtnChiudi().getText().equals("Annulla")) {
            getbtnChiudi().setEnabled(false);
            addMessageRow( "Operazione annullata dall'utente!" );
            if (Th1 != null) Th1.stop();
            getbtnChiudi().setText( "Chiudi"); 
            getbtnChiudi().setEnabled(true); 
            OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          } else {
            // An enabled install button means the check found updates that were not installed, so
            // a warning is shown before the dialog hides.
            if (getbtnInstalla().isEnabled())
              talvalix.BQJAA000.utility.MessageBox.send(OWNER, getTitle(), "ATTENZIONE! Utilizzando un software non aggiornato, i Modelli F24 prodotti potranno essere soggetti a scarti.", 1);
            setVisible(false);
          }
				}
			});
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjbtnChiudi;
}
/**
 * Return the btnInstalla property value.
 */
  private JButton getbtnInstalla() {
    // Starts disabled (see initialize) and is enabled only by a check that found updates. Clicking
    // disables it again so a second install worker cannot start.
    if (ivjbtnInstalla == null) {
      try {
        ivjbtnInstalla = new JButton();
        ivjbtnInstalla.setName("btnInstalla");
        ivjbtnInstalla.setText("Installa Componenti");
        ivjbtnInstalla.setActionCommand("Installa Componenti");
        ivjbtnInstalla.setOpaque(true);
        ivjbtnInstalla.setBackground(talvalix.BQJAA000.models.GUIParms.btnBackground);
        ivjbtnInstalla.setForeground(talvalix.BQJAA000.models.GUIParms.btnForeground);
        ivjbtnInstalla.setFont(talvalix.BQJAA000.models.GUIParms.btnFont);
        ivjbtnInstalla.setMargin(new Insets(0, 0, 0, 0));
        ivjbtnInstalla.setMaximumSize(new Dimension(180, 25));
        ivjbtnInstalla.setMinimumSize(new Dimension(180, 25));
        ivjbtnInstalla.setPreferredSize(new Dimension(180, 25));
        ivjbtnInstalla.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            getbtnInstalla().setEnabled(false);
            OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            Th1 = new StartCheck();
            Th1.start(new String[]{"N"});  
          }
        });
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjbtnInstalla;
  }
/**
 * Return the JDialogContentPane property value.
 */
private JPanel getJDialogContentPane() {
	// Row 0 holds the console, spanning both columns and taking all extra space; row 1 holds the
	// close and install buttons side by side.
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(new GridBagLayout());
			ivjJDialogContentPane.setBackground( talvalix.BQJAA000.models.GUIParms.pnlBackground );
			ivjJDialogContentPane.setForeground( talvalix.BQJAA000.models.GUIParms.pnlForeground );

			GridBagConstraints constraintsJScrollPane1 = new GridBagConstraints();
			constraintsJScrollPane1.gridx = 0; constraintsJScrollPane1.gridy = 0;
			constraintsJScrollPane1.gridwidth = 2;
	  constraintsJScrollPane1.fill = GridBagConstraints.BOTH;
			constraintsJScrollPane1.weightx = 1.0;
			constraintsJScrollPane1.weighty = 1.0;
			constraintsJScrollPane1.insets = new Insets(5, 5, 0, 5);
      // The field is already assigned, so this getter call returns it rather than building a
      // second panel.
      getJDialogContentPane().add(getJScrollPane1(), constraintsJScrollPane1);  
      
			GridBagConstraints constraintsJButtonChiudi = new GridBagConstraints();
			constraintsJButtonChiudi.gridx = 0; constraintsJButtonChiudi.gridy = 1;
			constraintsJButtonChiudi.weightx = 1.0;
			constraintsJButtonChiudi.insets = new Insets( 5, 5, 5, 5 );
			getJDialogContentPane().add(getbtnChiudi(), constraintsJButtonChiudi);

			GridBagConstraints constraintsJButtonInstalla = new GridBagConstraints();
			constraintsJButtonInstalla.gridx = 1; constraintsJButtonInstalla.gridy = 1;
			constraintsJButtonInstalla.weightx = 1.0;
			constraintsJButtonInstalla.insets = new Insets( 5, 5, 5, 5 );
			getJDialogContentPane().add(getbtnInstalla(), constraintsJButtonInstalla);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the JScrollPane1 property value.
 */
private JScrollPane getJScrollPane1() {
	// The vertical scrollbar is always shown and the horizontal one never.
	if (ivjJScrollPane1 == null) {
		try {
      ivjJScrollPane1 = new JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
      ivjJScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      ivjJScrollPane1.setPreferredSize(new Dimension(100, 100));
      ivjJScrollPane1.setMinimumSize(new Dimension(100, 100));
      // The field is already set here, so the nested getter returns this same pane.
      getJScrollPane1().setViewportView(gettxtAreaOut());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * Return the txtAreaOut property value.
 */
private JTextArea gettxtAreaOut() {
	// Monospaced and read-only, so the boxed notices built from fixed-width lines stay aligned.
	if (ivjtxtAreaOut == null) {
		try {
			ivjtxtAreaOut = new JTextArea();
			ivjtxtAreaOut.setName("txtAreaOut");
			ivjtxtAreaOut.setBounds(0, 0, 15, 19);
			ivjtxtAreaOut.setBackground( talvalix.BQJAA000.models.GUIParms.txtBackground  );
			ivjtxtAreaOut.setForeground( talvalix.BQJAA000.models.GUIParms.txtForeground );
      ivjtxtAreaOut.setFont(new java.awt.Font("Monospaced",0,12));
			ivjtxtAreaOut.setEditable( false );
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtxtAreaOut;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	// Failures while building components are only printed to standard output; the getter then
	// returns whatever the field holds.
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	exception.printStackTrace(System.out);
}
/**
 * Inizializza la finestra e avvia la ricerca degli aggiornamenti.
 */
private void initialize() {
	// DO_NOTHING_ON_CLOSE means only the close button, or a listener like main's, can hide the
	// dialog. The check worker starts last, after the components exist, and before the caller
	// shows the modal dialog, so the check runs while the dialog is open.
	try {
		setName("DlgDownLoad");
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE );
		setTitle( TITOLO );
		setSize(680, 400);
    setModal( true );
		setResizable( true );
		setContentPane(getJDialogContentPane());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
  getbtnInstalla().setEnabled(false);
  
  // The icon path is PATH_RESOURCES followed directly by "setup.gif", so the property must end
  // with a separator.
  getbtnInstalla().setIcon(new ImageIcon(new StringBuffer(String.valueOf(System.getProperty("PATH_RESOURCES"))).append("setup.gif").toString()));

  ScreenUtil.center(this);

  OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
  Th1 = new StartCheck();
  // {"S"} selects check-only mode for the first run.
  Th1.start(new String[]{"S"});  
}
/**
 * Verifica che il file indicato si trovi all'interno della cartella base.
 */
  private static boolean isNellaCartella(String base, String nomeFile) {
    // Canonical paths resolve ".." and links before the comparison. The walk starts at the file's
    // parent and climbs until it meets base or runs out. Example: base /app and /app/cfg/x.cfg
    // reach /app, giving true; /app/../etc/x.cfg becomes /etc, then /, then null, giving false. An
    // IOException also gives false.
    try {
      File baseDir = new File(base).getCanonicalFile();
      for (File p = new File(nomeFile).getCanonicalFile().getParentFile(); p != null; p = p.getParentFile()) {
        if (p.equals(baseDir)) return true;
      }
    } catch (IOException e) { }
    return false;
  }
/**
 * Installa il file scaricato (NomeFile + ".new") salvando il precedente in ".bak".
 */
  private boolean installa(String NomeFile) {

    File nuovo = null;
    File corrente = null;
    File backup = null;
    nuovo = new File(new StringBuffer(NomeFile).append(".new").toString());
    if (!nuovo.exists()) {
      GestisciErrore.segnalaErrore(OWNER, "Installa Componenti", new StringBuffer("File '").append(NomeFile).append("' non trovato.").toString());
      nuovo = null;
      return false;
    }

    corrente = new File(NomeFile);
    // An existing file is first renamed to ".bak", replacing any older backup. If that fails for a
    // non-jar, the method stops and leaves ".new" on disk. For a jar, the user is asked to rename
    // the file manually and the method continues.
    if (corrente.exists()) {
      backup = new File(new StringBuffer(NomeFile).append(".bak").toString());
      if (backup.exists()) backup.delete();
      if (!corrente.renameTo(backup)) {
        if (!NomeFile.toUpperCase().endsWith(".JAR")) {
          GestisciErrore.segnalaErrore(OWNER, "Installa Componenti", new StringBuffer("Errore durante il salvataggio del file '").append(NomeFile).append("'.").toString());
          return false;
        }
        else
          MessageBox.send(OWNER, "Installa Componenti", new StringBuffer("Occorre rinominare manualmente il file '").append(NomeFile).append(".new")
                                                        .append("' in '").append(NomeFile).append("'.").toString(), 1);
      }
    }
    // The swap runs only if the target is now absent. When the target still exists (the jar case
    // above), nothing is renamed and the method returns true. On a failed rename, the backup is
    // restored if the target is still missing; on success it is deleted.
    if (!corrente.exists())
      if (!nuovo.renameTo(corrente)) {
        GestisciErrore.segnalaErrore(OWNER, "Installa Componenti", new StringBuffer("Errore durante l'installazione del file '").append(NomeFile).append("'.").toString());
        if (backup != null && backup.exists() && !corrente.exists()) backup.renameTo(corrente); // Ripristina backup
        return false;
      }
      else if (backup != null && backup.exists()) backup.delete(); // Cancella backup
    backup = null;
    nuovo = null;
    corrente = null;

    return true;
  }
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	// Runs the dialog alone with the no-arg constructor; closing the window ends the process.
	// setVisible blocks here because the dialog is modal.
	try {
		DlgDownLoad aDlgDownLoad;
		aDlgDownLoad = new DlgDownLoad();
    aDlgDownLoad.setModal(true);
		aDlgDownLoad.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aDlgDownLoad.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di JDialog");
		exception.printStackTrace(System.out);
	}
}
}
