/*
 * Holds the office list from SediInail.cfg in memory, loaded lazily the first time a lookup or the
 * combo vector is needed. A synchronized loader reads the file through a shared FileCFGReader,
 * rejects it when it is not authenticated or a line does not parse, and swaps in the new table and
 * vector together. The version, authentication and error getters share that reader, and refresh
 * clears everything for a reread.
 */
package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrSedeInail;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

/**
 *  ListaSediInail è una classe che sulla base di quanto configurato nel file di configurazione SediInail.cfg
 *  elenca le sediInail che sono presenti in Italia.
 */
public class ListaSediInail {

  public static final String fileName = "SediInail.cfg";

  /**
   * Volatile, so a getter that runs without the lock still sees what the synchronized load wrote.
   */
  private static volatile Hashtable lstSedi = null;
  private static volatile Vector vSedi = null;

  private static FileCFGReader fr = null;

  /**
   * Returns the index of the first combo item whose StrSedeInail code, trimmed, equals the trimmed
   * codice; a null combo, a null list or no hit gives -1.
   */
  public static int findIndex(ComboBoxDoc cmb, String codice) {
    if (cmb == null) return -1;

    Vector v = cmb.getElencoCombo();
    if (v != null) {
      int i = v.size();
      Item x = null;
      String cod = "";
      for (int j=0; j < i; j++) {
        x = (Item) v.elementAt(j);
        cod = ((StrSedeInail) x.getItemHide()).getCodice();
        if (cod.trim().equals(codice.trim())) return j;
      }
      return -1;
    } else {
      System.out.println("ListaSediInail.findIndex(ModelDocument.ComboBoxDoc cmb, String codice): cmb == Null.");
      return -1;
    }
  }

  public static String getFileName() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.getFileName();
  }

  public static String getLastError() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.getLastError();
  }

  /**
   * After a failed load the exception propagates and the field stays null, so the next call tries
   * the file again.
   */
  private static Hashtable getLstSedi() throws IOException {
    if (lstSedi == null) loadLstSedi();
    return lstSedi;
  }

  /**
   * The lookup uses the trimmed code and returns null for an unknown one.
   */
  public static StrSedeInail getSede(String codSede) throws IOException {
    Hashtable h = getLstSedi();
    if (h != null)
      return (StrSedeInail) h.get(codSede.trim());
    return null;
  }

  public static String getVersione() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.getVersione();
  }

  public static Date getVersioneData() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.getVersioneData();
  }

  public static Vector getVSedi() throws IOException {
    if (vSedi == null) loadLstSedi();
    return vSedi;
  }

  public static boolean isAutenticato() {
    if (fr == null) fr = new FileCFGReader(fileName);
    return fr.isAutenticato();
  }

  /**
   * loadLstSedi : caricamento delle SediInail
   */
  private static synchronized void loadLstSedi() throws IOException {
    // Second check inside the lock: a thread that waited while another loaded finds the table set
    // and leaves.
    if (lstSedi != null) return;

    // Temporaries keep the published fields unchanged until the whole file has parsed.
    Hashtable tmpSedi = new Hashtable();
    Vector tmpV = new Vector();

    boolean frIsOpened = false;
    try {
      if (fr == null) fr = new FileCFGReader(fileName);
      fr.open();
      frIsOpened = true;

      // The authentication result comes from the reader after opening, and its last error becomes
      // the message.
      if (!isAutenticato())
        throw new IOException(getLastError());

      String sbuffer = "";
      Item x = null;
      StrSedeInail elemento = null;
      while ((sbuffer = fr.getLine()) != null) {
        elemento = new StrSedeInail(sbuffer);
        if (!elemento.isCorretto())
          throw new IOException("Formato del file 'SediInail.cfg' non valido.");
        tmpSedi.put(elemento.getCodice(), elemento);
        // For code 7 and description Xyz the combo shows "7 - Xyz".
        x = new Item(elemento.getCodice() + " - " + elemento.getDescrizione(), elemento);
        tmpV.addElement(x);
      }
      // chiudo il file
      fr.close();
      frIsOpened = false;
      // The vector is written before the table the getters test, so a visible table always comes
      // with its vector.
      vSedi = tmpV;
      lstSedi = tmpSedi;
    } catch (IOException e) {
      lstSedi = null;
      vSedi = null;
      String msg = e.getMessage();
      // Falls back to toString when the message is null or blank so that the caller gets some
      // text.
      if (msg == null || msg.trim().length() == 0) msg = e.toString();
      if (frIsOpened) {
        fr.close();
        // Closing and forgetting the reader means the next load, or a version query, opens a fresh
        // one.
        fr = null;
      }
      throw new IOException(msg);
    }
  }

  /**
   * refresh : forza il recupero delle informazioni dal file
   */
  public static void refresh() {
    // Unlike the load this does not take the lock; nulling the table makes the next getter reread
    // the file.
    lstSedi = null;
    vSedi = null;
    fr = null;
  }
}
