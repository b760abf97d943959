package talvalix.BQJBQ120.strutture;

import zallavo.BQJCB102.utility.CheckAuth;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.F24Properties;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBQ130.pannelli.PnlFlusso;

/** 
 * La classe <code>DBFiles</code> gestisce la lista dei file F24 correnti.
 */
public class DBFiles{


  // Costanti globali della classe------------------------
 
  public static final int CLOSED            =  0;   // Tabella chiusa (default)                   
  public static final int OPENED            =  1;   // Tabella aperta (in consultazione)
 
  
  // Variabili globali a livello di istanza della classe-----------
  private Vector vFileOK    = new Vector();
  private Vector vFileNOK   = new Vector();
  /**
   * Static, so the state is shared by every instance: getStato reports the last apri or chiudi on
   * any of them.
   */
  private static int Stato  = CLOSED;
  /**
   * Index 0 is work done, 1 work planned, 2 the percentage; see getPercentWork.
   */
  private int percentWork[] = new int[3];
  private boolean flagStop  = false;
  /**
   * Maps file name plus modification timestamp to the F24Properties found for it; kept in
   * files.idx between runs.
   */
  private Hashtable filesIdx= null;
  /**
   * 1-based position of the next character to read in the current file; saltaA and getField keep
   * it in step.
   */
  private long oldPos       = 0;
  
  // Numero massimo di righe per la griglia.
  private int  maxRowForGrid = 2000;
  /**
   * Set once a list holds maxRowForGrid (2000) rows; later files are still indexed but not listed.
   * Reset by chiudi.
   */
  public boolean OK_overflow = false;
  public boolean NOK_overflow= false;


  /** 
   * Costruttore da utilizzare per un <code>DBFiles</code> gestito in memoria.
   */
  public DBFiles() {
    super();
  }


  /**
   * Same as addFileOK, but the row also carries a PDF icon column, so NOK rows have six cells
   * against five.
   */
  private void addFileNOK(F24Properties hideRow) {
 
    // Non considera i files epurati/annullati
    if(hideRow.getImportoCent()<0)
      return;
    Vector visibleRow = new Vector(4);
    visibleRow.addElement(PnlFlusso.imgNoCheck);
    visibleRow.addElement(PnlFlusso.imgPdfIcon);
    visibleRow.addElement(hideRow.getFileName());
    visibleRow.addElement(hideRow.getDenominazione());
    visibleRow.addElement(hideRow.getDataVersamento());
    visibleRow.addElement(Stringhe.formattaEuro(hideRow.getImportoCent()));
  
    if(vFileNOK.size()<maxRowForGrid)
      vFileNOK.addElement(new ItemGrid(visibleRow, hideRow));
    else
      NOK_overflow = true;

  }
  
  
  /**
   * A negative amount, which getSaldoLong also returns for an unreadable balance, keeps the file
   * out of the list though it stays in the index.
   */
  private void addFileOK(F24Properties hideRow) {

    // Non considera i files epurati/annullati
    if(hideRow.getImportoCent()<0)
      return;
    Vector visibleRow = new Vector(4);
    visibleRow.addElement(PnlFlusso.imgNoCheck);
    visibleRow.addElement(hideRow.getFileName());
    visibleRow.addElement(hideRow.getDenominazione());
    visibleRow.addElement(hideRow.getDataVersamento());
    visibleRow.addElement(Stringhe.formattaEuro(hideRow.getImportoCent()));
    
    ItemGrid riga = new ItemGrid(visibleRow, hideRow);

    if(vFileOK.size()<maxRowForGrid)
      vFileOK.addElement(riga);
    else
      OK_overflow = true;
      
  }
  
  
  /** 
   * Apre la lista dei file F24 nella directory di lavoro, ottenuta dalla propriet&agrave; "PATH_F24". 
   * Il lavoro di elaborazione viene interrotto se si imposta il flag esterno <code>flagStop</code>,
   * con il risultato di lasciare la classe <code>DBFiles</code> nello stato <code>CLOSED</code>.
   * <br>
   * Avanzamento della mole di lavoro:<br>
   * <code>Z1</code> = mole di lavoro svolta.<br>
   * <code>Z2</code> = mole di lavoro preventivata.<br>
   * <code>Z3</code> = mole di lavoro in percentuale.
   */
  public void apri() {

    // chiudi also clears flagStop, so a stop requested before apri is discarded.
    chiudi();
    // Must run before the scan: it marks every indexed entry as deleted, and the loop clears the
    // mark for each file still present.
    loadIndex();
    
    File fileObject = new File(System.getProperty("PATH_F24"));

    // L'estensione del file può essere sia .F24 che .f24
    String[] listaFiles = fileObject.list(new FilenameFilter() {
      public boolean accept(File path, String nome) {
        return (nome.toUpperCase().endsWith(".F24")); 
      }
  });
    
    // list returns null when PATH_F24 is not a readable directory; that is treated as no files.
    int nFiles = 0;  // Supposto vuoto
    if (listaFiles != null) {
      nFiles = listaFiles.length;
    }
    // Mole di lavoro preventivata.
    percentWork[1] = nFiles;

    SimpleDateFormat frm = new SimpleDateFormat("yyyyMMdd HHmmss");
    String nomeFile = "";
    String tmsFile  = "";
    F24Properties prop = null;
    
    for (int i = 0; (i < nFiles) && !flagStop; i++) {
      // Mole di lavoro svolta e percentuale.
      percentWork[0] = i;
      // The loop only runs when nFiles > 0, so there is no division by zero; e.g. i=3 of nFiles=8
      // gives 37.
      percentWork[2] = (i * 100) / nFiles;

      nomeFile = listaFiles[i];
      fileObject = new File(System.getProperty("PATH_F24"), nomeFile);
      // A file rewritten in place gets a new modification time and so a new key, which forces a
      // fresh esamina.
      tmsFile  = frm.format(new Date(fileObject.lastModified()));

      // Files already indexed are not reopened; their stored outcome is reused.
      prop = (F24Properties) filesIdx.get(nomeFile+tmsFile);
      if (prop == null)
        esamina(fileObject, nomeFile+tmsFile);
      else {
        // Il file era stato già gestito in passato.
        prop.setEliminato(false);
        // The outcome is the three-character string set by esamina, with a trailing space in "OK
        // ".
        if (prop.getEsito().equals("OK "))
          addFileOK(prop);
        else
          addFileNOK(prop);
        filesIdx.put(nomeFile+tmsFile, prop);
      }
        
    } // for (int i = 0; i < nFiles; i++) {  
    
    // After an interrupted scan the index is not saved, so files not reached are not dropped from
    // files.idx, and the state stays CLOSED.
    if (!flagStop) {
      saveIndex();
      Stato = OPENED;
    }
    
    // Progress is forced to complete even when the loop stopped early.
    percentWork[0] = percentWork[1];
    percentWork[2] = 100;
  }
  
  
  /** 
   * Chiude la lista dei files F24 sospendendo eventuali operazioni in corso.
   * Lo stato della classe ritorna <code>CLOSED</code>.
   */
  public void chiudi() {
    OK_overflow = false;
    NOK_overflow= false;
    vFileOK  = new Vector();
    vFileNOK = new Vector();
    Stato    = CLOSED;
    flagStop = false; 
    percentWork[0] = 0;
    percentWork[1] = 0;
    percentWork[2] = 0;
  }
  

  
  
  /**
   * Reads fixed positions from a file of 1900-byte records and indexes it only if every check
   * passes; a rejected file is not indexed and is examined again on each apri.
   */
  private void esamina(File myFile, String key) {

    if (isFileOK(myFile)) {
      String FLAG_ORIGINE = "";
      String CONTR_CF     = ""; 
      String DIVISA       = ""; 
      String TIPO_VERS    = ""; 
      String VERS_CF      = ""; 
      String CONTR_COGN   = ""; 
      String CONTR_NOME   = ""; 
      String CONTR_DENOM  = ""; 
      String DISPLAY_SALDO_TOT = ""; 
      String DT_VERSAMENTO= "";
      String NUM_REC_M    = ""; 
      boolean swTipoRecVOK= true;
      
      oldPos  = 1;
      FileInputStream    myFileIs = null;
      InputStreamReader  myIs = null;
      try {
        myFileIs = new FileInputStream(myFile);
        // windows-1252 is single-byte, so the character counts used by skip and read equal byte
        // offsets.
        myIs = new InputStreamReader(myFileIs, "windows-1252");
        
        // Offsets given to saltaA are 1-based file positions: saltaA(440) skips 439 characters.
        saltaA(myIs,  440);
        FLAG_ORIGINE = getField(myIs, 1);
  
        saltaA(myIs, 1902);
        CONTR_CF     = getField(myIs,16).trim();
  
        saltaA(myIs, 1991);
        DIVISA       = getField(myIs, 1);
          
        saltaA(myIs, 1994);
        VERS_CF      = getField(myIs,16).trim();
  
        saltaA(myIs, 2010);
        TIPO_VERS    = getField(myIs,1);
  
        saltaA(myIs, 2338);
        CONTR_COGN   = getField(myIs,24).trim();
  
        saltaA(myIs, 2362);
        CONTR_NOME   = getField(myIs,20).trim();
  
        saltaA(myIs, 2418);
        CONTR_DENOM  = getField(myIs,55).trim();
  
        saltaA(myIs, 3773);
        DISPLAY_SALDO_TOT = getField(myIs,15).trim();
  
        saltaA(myIs, 3788);
        DT_VERSAMENTO     = getField(myIs,10).trim();
  
        // Controllo sul tipo record dei records V.
        saltaA(myIs, oldPos+3);
        // After the date field oldPos is 3798, so the skip above lands on 3801, the type byte of
        // the third record (records start at 1, 1901, 3801). Each V pass reads the type, the byte
        // at record position 90, then jumps to the next record start. The test stops before the
        // last record: in a 7600-byte file record 3 is checked, then 5701+1900 is not below 7600.
        while((oldPos+1900) < myFile.length()) {
          String TIPO_REC = getField(myIs,1);
          if(TIPO_REC.equals("V")) {
            saltaA(myIs, oldPos+88);
            String TIPO_MOD = getField(myIs,1);
            if(TIPO_MOD.equals("3") || TIPO_MOD.equals("4") || TIPO_MOD.equals("5")) {
              saltaA(myIs, oldPos+1810);
            }
            else {
              swTipoRecVOK = false;
              break;
            }
          }
          else {
            // Appena un record non V si esce dal ciclo.
            break;
          }
        }
        
        // The last record starts at length-1900+1, so this reads 9 characters from its 25th
        // position; for a 7600-byte file the target is 5725.
        saltaA(myIs, myFile.length()-1900+25);
        NUM_REC_M = getField(myIs,9);
        
      }
      catch (FileNotFoundException e){
        e.printStackTrace();
      }
      catch(IOException ioe) {
        ioe.printStackTrace();
      }
      finally {
        
        try {
          if(myIs != null){
            myIs.close();
          }
        }
        catch(IOException e) {}
        try{
          if(myFileIs != null){
            myFileIs.close();
          }
        }
        catch(IOException e) {}
      
      }

      // An empty FLAG_ORIGINE, left when the file could not be read, builds "[]" and is rejected.
      if(NUM_REC_M.equals("000000001") && DIVISA.equals("E") && swTipoRecVOK && 
          "[A],[ ],[U],[C]".indexOf("["+FLAG_ORIGINE+"]") > -1) {
        F24Properties prop = new F24Properties();
        prop.setFileName(myFile.getName());
        prop.setCfContribuente(CONTR_CF);
        // The contributor is also the payer when TIPO_VERS is "0", or "1" with a company name
        // present.
        if(TIPO_VERS.equals("0") || (TIPO_VERS.equals("1") && CONTR_DENOM.length() > 0)) {
          prop.setCfVersante(CONTR_CF);
          prop.setAltroVersante(false);
        } 
        else {
          // Sarà un CF oppure una stringa vuota.
          prop.setCfVersante(VERS_CF);
          prop.setAltroVersante(true);
        }
        
        // With both parts empty the name becomes a single space.
        if(CONTR_DENOM.length()==0) {
          // Utilizza le componenti singole.
          CONTR_DENOM=CONTR_COGN;
          CONTR_DENOM+=" "+CONTR_NOME;
        }
        
        prop.setDenominazione(CONTR_DENOM);
        prop.setDataVersamento(DT_VERSAMENTO);
        prop.setImportoCent(getSaldoLong(DISPLAY_SALDO_TOT));

        // Determina se il flusso F24 è autenticato.
        if(CheckAuth.isAutenticato(myFile.getAbsolutePath())) {
          prop.setEsito("OK ");
          addFileOK(prop);
        }
        else {
          // An unauthenticated file is still accepted and indexed; it only goes to the NOK list.
          prop.setEsito("NOK");
          addFileNOK(prop);
        }
        
        filesIdx.put(key,prop);        
      }          
      else {
        if (!FLAG_ORIGINE.equals("I") && !FLAG_ORIGINE.equals("E"))
          System.out.println("File:"+myFile.getName()+"FLAG_ORIGINE="+
                             FLAG_ORIGINE+"; NUM_REC_M="+NUM_REC_M+
                             "; DIVISA="+DIVISA+"; swTipoRecVOK="+swTipoRecVOK);
      }
    }  // fine if (isFileOK(myFile)) {
  }  // Fine metodo esamina
  
  
  /** 
   * Ritorna la percentuale di completamento dell'azione di apertura della lista dei files.
   * 
   * @return I dati sul completamento in termini di <code>workDone(Z1)</code>, <code>workToDo(Z2)</code> e 
   * percentuale di completamento (<code>Z3</code>).
   */
  public int[] getPercentWork() {
    // Returns the array itself, so a holder sees later updates made by apri.
    return percentWork;
  }
  
  
  /** 
   * Ritorna il saldo dato in formato long, a partire dal saldo dato in formato stringa.
   * 
   * @return Il saldo in formato long.
   */
  private static long getSaldoLong(String SaldoDisplay) {
  
    // Expects a comma as the third-from-last character and keeps only the digits, so "1.234,56"
    // gives 123456 cents. Null, fewer than 4 characters or a misplaced comma give -1.
    if (SaldoDisplay == null) {
      System.out.println("SaldoDisplay è null.");
      return -1;
    }
    
    int lung = SaldoDisplay.length();
    
    if (lung < 4) {
      System.out.println("SaldoDisplay lunghessa errata ("+SaldoDisplay+").");
      return -1;
    }
      
    if (!SaldoDisplay.substring(lung-3, lung-2).equals(",")) {
      System.out.println("SaldoDisplay formato errato ("+SaldoDisplay+").");
      return -1;
    }
    
    // Starting from "0" lets a value with no digits parse as 0.
    String appoggio = "0";
    String valoriAmmessi = "0123456789";
    String CH = "";
    for (int i = 0; i < lung; i++) {
      CH = SaldoDisplay.substring(i, i+1);
      if (valoriAmmessi.indexOf(CH) > -1)
        appoggio = appoggio + CH;
    }
    return Long.valueOf(appoggio).longValue();
  }
  

  /** 
   * Ritorna lo stato della lista dei file: 
   * <code>CLOSED</code> / <code>OPENED</code>.
   * 
   * @return lo stato della lista dei file
   */
  public static int getStato() {
    return Stato;
  }
  
  
  public Vector getVFileNOK() {
    return vFileNOK;
  }
  

  public Vector getVFileOK() {
    return vFileOK;
  }
  

  private static boolean isFileOK(File file) {
    if (!file.exists())      return false;  // il file non esiste
    if (!file.canRead())     return false;  // Il file non può essere letto.
    // 7600 bytes is four 1900-byte records; esamina reads header fields up to position 3797 and
    // the last record separately.
    if (file.length() < 7600) return false; // Il file non soddisfa la lunghezza minima: V + M.
    if ((file.length() % 1900) != 0) return false; // La dimensione di file non è un modulo di 1900 byte. 
    return true;
  }
  
  
  /** 
   * Vale <code>true</code> se la procedura di apertura dei files e' stata interrotta per richiesta
   * dall'applicazione.
   * <br>
   * Il default, ossia il settaggio iniziale e' <code>false</code>
   * 
   * @return true/false
   */
  public boolean isStop() {
    return flagStop;
  }
  
  private void loadIndex() {
    
    // The file is read only on the first apri of an instance; later calls keep the table in
    // memory.
    if (filesIdx == null) {
      
      File f = new File(System.getProperty("PATH_RESOURCES"), "files.idx");
      if (f.exists() && f.canRead()) {
        try {
          FileInputStream fileIs = new FileInputStream(f);
          Object obj = null;
          try {
            ObjectInputStream fileIn = new ObjectInputStream(fileIs);
            obj = fileIn.readObject();
            fileIn.close();
          } finally {
            fileIs.close();
          }
          if (obj != null)
            filesIdx = (Hashtable) obj;

          // All'inizio si ipotizza che non esistano più files nella directory
          Enumeration e = filesIdx.keys();
          while(e.hasMoreElements()) {
            String k = (String)e.nextElement();
            F24Properties prop = (F24Properties)filesIdx.get(k);
            prop.setEliminato(true);
          }

        }
        catch (Throwable t) {
          // Any failure, including an object of another class, discards the index, so every file
          // is examined again.
          t.printStackTrace();
          filesIdx = null;
        }
      }
      f = null;
      
    }
    
    if (filesIdx == null)
      filesIdx = new Hashtable();

    // Ad ogni apertura si ipotizza che non esistano più files nella directory
    Enumeration e = filesIdx.keys();
    while(e.hasMoreElements())
      ((F24Properties)filesIdx.get(e.nextElement())).setEliminato(true);
    
  }
  
  
  private void saveIndex() {
    
    if (filesIdx == null)
      return;
    
    // Built with File(parent, child) as in loadIndex, so both name the same file.
    String nf = new File(System.getProperty("PATH_RESOURCES"), "files.idx").getPath();
    
    if (!filesIdx.isEmpty()) {

      // A questo punto tutti i records contrassegnati come 
      // "da eliminare" (dal file NON esistono più) devono essere rimossi.
      Enumeration e = filesIdx.keys();
      while(e.hasMoreElements()) {
        String k = (String)e.nextElement();
        F24Properties prop = (F24Properties)filesIdx.get(k);
        // Entries still marked deleted were not met by the scan just completed.
        if (prop.isEliminato())
          filesIdx.remove(k);
      }
      
      // Salva l'oggetto filesIdx:
      try {
        FileOutputStream fileOs = new FileOutputStream(nf);
        try {
          ObjectOutputStream fileOut = new ObjectOutputStream(fileOs);
          fileOut.writeObject(filesIdx);
          fileOut.flush();
          fileOut.close();
        } finally {
          fileOs.close();
        }
      } catch (IOException ioe) {
        System.out.println(ioe.toString());
      }      
      
    }
    else{
      // Nessun record da conservare: 
      // si rimuove anche il file dei records.
      File f = new File(nf);
      // An empty index removes files.idx rather than writing an empty table.
      if (f.exists())
        f.delete();
      f = null;
    }
    
    
  }
  
  
  /** 
   * Imposta il valore del flag <code>flagStop</code>. Tale flag permette di interrompere il 
   * metodo <code>apri</code>.
   * <br>
   * Il default, ossia il settaggio iniziale e' <code>false</code>
   */
  public void setStop(boolean valore) {
    flagStop = valore;
  }
  

  /**
   * progByte must not lie behind oldPos: Reader.skip rejects a negative count.
   */
  private void saltaA(InputStreamReader reader, long progByte) throws IOException {
    reader.skip(progByte-oldPos);
    oldPos = progByte;
  }
  
  private String getField(InputStreamReader reader, int nBytes) throws IOException {
    char[] buff = new char[nBytes];
    // oldPos advances by the requested count whatever read returns.
    int len = reader.read(buff);
    oldPos = oldPos + nBytes;
    return new String(buff, 0, len);    
  }
  
}
