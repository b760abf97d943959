/*
 * Gathers the program's data stores: intermediaries, bank accounts, F24 file list and payer
 * registry. Construction opens the intermediaries and payer databases from the PATH_RESOURCES
 * directory, reporting each failure to the owner frame in a message box, and isModified reports
 * whether any store has changed.
 */
package talvalix.BQJBQ110.areadati;

import zallavo.BQJCB102.strutture.DatiAnagrafici;

import talvalix.BQJAA000.models.DBAnagInterm;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJBQ120.strutture.DBFiles;
import talvalix.BQJBQ120.strutture.DBcc;
import talvalix.BQJBQ130.pannelli.FrmMain;

public class ModelloDati {

  public  DBAnagInterm          Intermediari   = new DBAnagInterm();
  public  DBcc                  ListaConti     = new DBcc();
  public  DBFiles               ListaFilesF24  = null;
  public  DatiAnagrafici        AnagXCBI       = null;
  private FrmMain               OWNER          = null;

  
  public ModelloDati(FrmMain owner) {
    super();
    OWNER = owner;
    initialize();
  }
  
  
  private void initialize() {
    
    // The file list starts empty and closed; nothing is scanned until its apri is called.
    ListaFilesF24   = new DBFiles();                     // Nessun file in area di lavoro.
    
    try {
      Intermediari.apri(System.getProperty("PATH_RESOURCES")+"Intermediari.DB");
    }
    catch (Exception e) {
      String msg = e.getMessage();
      // Falls back to toString when the exception has no message, so the box never shows empty
      // text.
      if ((msg == null) || (msg.length() == 0)) {
        msg = e.toString();
      }
      MessageBox.send(OWNER, "Apertura DB Intermediari", msg, 0);
    }

    try {
      // On failure AnagXCBI stays null, which isModified guards against.
      AnagXCBI = new DatiAnagrafici(System.getProperty("PATH_RESOURCES")+"Versanti.DB");
    }
    catch (Exception e) {
      String msg = e.getMessage();
      if ((msg == null) || (msg.length() == 0)) {
        msg = e.toString();
      }
      MessageBox.send(OWNER, "Apertura DB Versanti", msg, 0);
    }
    
  }
  
  
  public boolean isModified() {
    // Stato 2 = modificato
    if ((Intermediari.getStato() == 2) 
          || (ListaConti.getStato() == DBcc.MODIFIED) 
          || ((AnagXCBI != null) && AnagXCBI.isAnyChange())) {
      return true;
    }
    return false;
  }
  
  
}
