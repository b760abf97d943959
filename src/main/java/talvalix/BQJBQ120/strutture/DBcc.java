package talvalix.BQJBQ120.strutture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.utility.Stringhe;

/**
 * <b>DATABASE SEMPLIFICATO</b> Table: Cristallizza in memoria le Coordinate
 * Bancarie associate ai codici fiscali.
 * <br>Il nome del file deve essere indicato al momento della chiamata ad uno dei metodi.
**/
public class DBcc  {

  // Costanti globali della classe------------------------
 
  public static final int CLOSED            =  0;   // Tabella chiusa (default)                   
  public static final int OPENED            =  1;   // Tabella aperta (in consultazione)
  public static final int MODIFIED          =  2;   // Tabella aperta e modificata rispetto al file
  public static final int SAVED             =  4;   // Tabella aperta e NON ancora modificata
 
  
  // Variabili globali a livello di istanza della classe-----------
  private int stato;
  /**
   * Remembered from load or salva so salva(null) writes back to the same file; chiudi does not
   * clear it.
   */
  private String nomeFile;
  /**
   * Maps a 16-character key, a CF or a partita IVA padded with spaces, to 23 characters of bank
   * coordinates.
   */
  private Hashtable ElencoConti;

  
  
  //-------------------------------------------------------
  /** Costruttore da utilizzare per un <code>DBcc</code> gestito in memoria.
  */
  public DBcc() {
    stato = CLOSED;
    nomeFile = "";
    ElencoConti = new Hashtable();
  }
  

  /** Carica gli elementi dal file indicato nel parametro <code>nf</code>.
   *  in formato testo.
   *
   * @return  Una stringa con eventuale messaggio di "avviso".
   **/
  public String load(String nf) throws Exception{

    boolean anyRemoved   = false;       // Non ancora alcun "sgarro"
    // Merges into the current table without clearing it. A null or empty name falls through to the
    // exception at the end.
    if (nf != null && nf.length() != 0) {

      File f = new File(nf);
      if (f == null)
        throw new Exception("ATTENZIONE! Il nome di file '" + nf + "' non è valido.");

      if (!f.exists())
        throw new Exception("ATTENZIONE! Il file '" + nf + "' non è stato trovato.");

      if(!f.canRead())
        throw new Exception("ATTENZIONE! Il file '" + nf + "' non può essere letto.");

      boolean anyChange = false;  // Non ancora alcuna variazione (MODIFIED)
      File myFile = null;
      FileInputStream    myFileIs = null;
      InputStreamReader  myIs = null;
      try {
        myFile = new File(nf);
        myFileIs = new FileInputStream(myFile);
        myIs = new InputStreamReader(myFileIs, "windows-1252");

        String Record = "";
        // Each line holds the key in columns 0-16 and the coordinates in 16-39, the layout salva
        // writes.
        while((Record = getLine(myIs)) != null) {
          String CF = "";
          String oldCC = "";
          String newCC = "                       ";
          boolean cfOK = false;

          if(Record.length() >= 16)
            CF = Record.substring(0,16);

          // Va bene anche la PartIVA come (= CF);
          if (CF.trim().length() == 11 && Stringhe.checkPartIVA(CF.trim()))
            cfOK = true;

          if (CF.trim().length() == 16 && Stringhe.checkCodFisc(CF))
            cfOK = true;

          // Il CF ha superato il test di validità.
          if(cfOK) {
            oldCC = (String)ElencoConti.get(CF);
            if(Record.length() >= 39)
              newCC = Record.substring(16,39);

            // Invalid coordinates are blanked to 23 spaces and reported through the warning, not
            // rejected.
            if(newCC.trim().length() > 0 && !Stringhe.isBBAN_Ok(newCC)) {
              anyRemoved   = true;
              //mi segno che ho rilevato una riga non approvata.
              newCC = "                       ";
            } // fine controllo Coordinate Bancarie

            // A new key is stored even with blank coordinates, but blank coordinates never
            // overwrite an existing entry.
            if(oldCC == null || (newCC.trim().length() > 0 && !newCC.equals(oldCC))) {
              anyChange = true;
              ElencoConti.put(CF, newCC);
            }

          } // fine controllo su CF di lunghezza diversa da 11 o 16
          else
            anyRemoved   = true;

        }


        // The first load into a CLOSED table gives SAVED, since memory then matches the file;
        // loading over an open table gives MODIFIED. With no change the state is left as it was.
        if (anyChange) {  // Il database ora è "consistente in memoria"
          if (stato == CLOSED)
            stato = SAVED;
          else
            stato = MODIFIED;
        }
        this.nomeFile = nf;
        
//      Restituisco di "ritorno" un messaggio.
        if (anyRemoved)
          return ("Attenzione! All'interno del file sono presenti\n"+
              "informazioni non conformi ai formalismi previsti.\n"+
              "Tali informazioni sono state ignorate.");
        else 
          return ("");
      } 
      catch (Exception e) {
        // Any failure while reading is rewrapped with the "DB Conti:" prefix.
        throw new Exception("DB Conti: " + e.toString());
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
    }
    throw new Exception("ERRORE! Apertura DB coordinate bancarie, nome file obbligatorio.");
  }
  

  /**
   * LF ends a line and CR is dropped, so both CRLF and LF files load. Returns null only at end of
   * file with nothing read, so a last line without a newline is still returned.
   */
  private String getLine(InputStreamReader fr) throws IOException {

    // Resetto la riga.
    String line = "";

    // Legge un carattere 
    int c = 0;
    while  ((c = fr.read()) != -1 &&  c != 10) {
      if(c != 13) 
        line = line + (char)c;
    }
    
    // Se ho raggiunto la fine file con stringa vuota pongo il valore di line a null.  
    if(c == -1 && line.equals(""))
      line = null;
      
    return line;
  }
  
  /** Azzera il database delle Coordinate Bancarie in memoria e poi setta lo stato di
   *  classe a <code>CLOSED</code>.
  **/
  public void chiudi() {
    stato = CLOSED;
    ElencoConti = new Hashtable();
  }
  
  
  /** Ritorna le Coordinate Bancarie del codice fiscale indicato.
   *
   * @param  CF  Il codice fiscale della persona.
   *
   * @return  La stringa delle Coordinate Bancarie da impostare come magnetic.
  **/
  public String getCoordinateBancarie(String CF) {
    String CC = (String)ElencoConti.get(CF);
    if(CC != null)
      return CC;
    else 
      return "";
  }
  
  
  /** Ritorna l'array di oggetti ItemGrid, ognuno dei quali comprendenti una riga 
   *  "visibile" del database.
   *
   * @return  Il Vector con al suo interno oggetti di tipo ItemGrid.
  **/
  public Vector getRowsForGrid() {
    Vector tmp = new Vector();
    
    Vector ElencoCF = new Vector();
//  Ora memorizza le chiavi (CF) del database in un array da ordinare.
      Enumeration e = ElencoConti.keys();
      while(e.hasMoreElements()) {
        ElencoCF.addElement((String)e.nextElement());
      }
      
      Object elenco[] = ElencoCF.toArray();
      ElencoCF = null;
      // Rows come out sorted by key in natural String order.
      Arrays.sort(elenco);

//  Ora memorizza in RowForGrid i dati da usare per la tabella grafica.
      for (int i  = 0; i < elenco.length; i++) {
        String CF = (String)elenco[i];
        String CC = (String)ElencoConti.get(CF);
        Vector riga = new Vector();
        riga.addElement(CF);
        // Splits the 23 characters into fields of 5, 5, 12 and 1; each stored value needs at least
        // 23 characters.
        riga.addElement(CC.substring(0,5));
        riga.addElement(CC.substring(5,10));
        riga.addElement(CC.substring(10,22));
        riga.addElement(CC.substring(22,23));
        ItemGrid igRiga = new ItemGrid(riga, CF);
        tmp.addElement(igRiga);
      }  
      elenco = null;
      
//  Restituisce al chiamante l'elenco delle righe.
    return tmp;
  }
  
  
  /** Ritorna lo stato del database "cristallizzato in memoria": 
   *  MODIFIED / SAVED. Se viene dato <code>CLOSED</code>
   *  Il database non è pieno di informazioni.
   * 
   * @return  Lo stato "in memoria" del database delle Coordinate Bancarie: 
   *  <code>MODIFIED</code> / <code>SAVED</code>.
  **/
  public int getStato() {
    return stato;
  }
  
  
  /** Scrive il database delle Coordinate Bancarie così com'è.
   *
   * @param  nf  Il nome e percorso compreso nel quale scrivere il file. 
   *
  **/
  public void salva(String nf) throws Exception {

    if (nf != null && nf.length() > 0) 
      nomeFile = nf;
    
    if (nomeFile.length() == 0) 
      throw new Exception("Indicare il nome del file nel quale salvare le Coordinate Bancarie.");

    File f = new File(nomeFile);
    // An existing file is deleted first; if that fails nothing is written.
    if(f.exists() && !f.delete())
      throw new Exception("ATTENZIONE! Non è possibile sovrascrivere il file '" + nomeFile + "'.");

    File myFileF24 = null;
    FileOutputStream    myFileOs = null;
    OutputStreamWriter  myOs = null;
    try {
      myFileF24 = new File(nomeFile);
      myFileOs = new FileOutputStream(myFileF24);
      myOs = new OutputStreamWriter(myFileOs, "windows-1252");
      Enumeration e = ElencoConti.keys();
      // Lines follow Hashtable enumeration order, so they are not sorted.
      while (e.hasMoreElements()) {
        String CF = (String) e.nextElement();
        // Each line is the key padded to 16 plus the coordinates padded to 23, then CRLF: 41
        // characters, the layout load reads.
        CF = CF + "                ";
        CF = CF.substring(0,16);
        String CC = (String)ElencoConti.get(CF);
        CC = CC + "                       ";
        CC = CC.substring(0,23);
        if((CF+CC).trim().length() > 0) {
          myOs.write(CF+CC+'\r'+'\n');
          myOs.flush();
        }
      }
      // SAVED is set only after every line has been written.
      stato = SAVED;
    }
    catch (IOException e) {
       throw new Exception("ERRORE! Salvataggio 'Coordinate Bancarie' interrotto! " + e.toString());
    } 
    finally {
      try {
        if(myOs != null){
          myOs.close();
        } 
      }
      catch(IOException e) {}
      try{
        if(myFileOs != null){
          myFileOs.close();
        }
      }
      catch(IOException e) {}
    }
    
  }
  
  /** 
   * Inserisce o sostituisce a un codice fiscale un numero di conto indicato.
   * @param cf Stringa con il codice fiscale.
   * @param cc Stringa con le coordinate bancarie.
   * @throws Exception
   */
  public void setCoordinateBancarie(String cf, String cc) throws Exception {

    if(cf == null) 
      throw new Exception ("Azione setConto(): Codice Fiscale obbligatorio.");
      
//  Concede la possibilità di usare il CodiceFiscale e la PartIVDA indifferentemente.
    if(cf.length() == 11)
      // Aggiunge 5 spazi alla PartIVA per renderlo lungo (16).
      cf = cf + "     ";
    
    // An 11-character partita IVA has just been padded with 5 spaces to 16, the form load stores.
    if(cf.length() != 16) 
      throw new Exception("Azione setConto(): Lunghezza del Codice Fiscale non prevista.");

    // Rimuove le coordinate se assenti o vuote.
    if(cc == null || cc.length() == 0){
      removeCoordinateBancarie(cf);
    }
    else{
      // Exactly 23 characters, the length salva writes and getRowsForGrid splits.
      if(cc.length() != 23) 
        throw new Exception("Azione setConto(): Lunghezza delle Coordinate Bancarie non prevista.");
          
      // A value of 23 spaces skips the BBAN check and is stored as it is.
      if(cc.trim().length() > 0 && !Stringhe.isBBAN_Ok(cc)) 
          throw new Exception("Coordinate bancarie '"+cc+"' errate.");
          
      ElencoConti.put(cf, cc); 
    }
    // Set even when the removal found nothing to remove.
    stato = MODIFIED;
  }

  /** Rimuove dal database il numero di conto corrente relativo al codice fiscale
   *  indicato.
   *
   * @param  cf  Il codice fiscale di cui rimuovere il conto corrente.
  **/
  public void removeCoordinateBancarie(String cf) {
  
    if(cf == null) 
      return;
      
    // Takes only the padded 16-character key, so an 11-character partita IVA is ignored here.
    if(cf.length() != 16) 
      return;

   if(ElencoConti.get(cf) == null) 
     return;

    // MODIFIED is set only when an entry was actually removed.
    ElencoConti.remove(cf);
    
    stato = MODIFIED;
      
  }
  
  
  /** 
   * Dice se il database delle Coordinate Bancarie e' privo di elementi.
   */
  public boolean isEmpty() {
    return ElencoConti.isEmpty();
  }


} // fine Classe
