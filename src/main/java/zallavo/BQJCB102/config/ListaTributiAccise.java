package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrTributoAccise;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

/**
 * Elenco dei tributi Accise.
 */
public class ListaTributiAccise {

    /**
     * nome del file che conserva la lista dei tributi Accise.
     */
    public final static String fileName = "TributiAccise.cfg";

    /** Tributi raggruppati per codice ente, ciascun gruppo sotto forma di un hashtable. */
    private static Hashtable lstHTributi = null;

    /** Tributi raggruppati per codice ente, ciascun gruppo sotto forma di un vector. */
    private static Hashtable lstVTributi = null;
    
    /** 
     * Gestore del file di configurazione. Serve per recuperare i dati di 
     * testata del file.
     */
    private static FileCFGReader fr = null;


    /**
     * ritorna l'indice di un tributo in base al suo codice.
     * @param  cmb    ComboBox contenente l'elenco dei tributi.
     * @param  codice codice del tributo.
     * @return        L'indice del tributo nell'elenco del ComboBox.
     *                 Restituisce -1 se il tributo non e' presente.
     */
    public static int findIndex(ComboBoxDoc cmb, String codice) {
        // Returns -1 in three cases: there is no combo box, there is no item list, or the code is
        // not listed. Both sides are trimmed, so " 1234 " matches "1234". codice must not be null,
        // and every item must hold a StrTributoAccise or the cast fails.
        if (cmb == null) return -1;
        Vector v = cmb.getElencoCombo();
        if (v != null) {
            int i = v.size();
            Item x = null;
            String cod = "";
            for (int j=0;j<i;j++) {
                x = (Item) v.elementAt(j);
                cod = ((StrTributoAccise)x.getItemHide()).getCodTributo();
                if (cod.trim().equals(codice.trim())) return j;
            }
            return -1;
        }
        else {
            System.out.println("ListaTributiAccise.findIndex("
                                +"ModelDocument.ComboBoxDoc cmb, String codice): cmb == null.");
            return -1;
        }
    }

    /**
     * Restituisce il nome del file dei tributi accise.
     * @return Nome del file dei tributi accise.
     */
    public static String getFileName() {
        // Creates the reader only when none exists. It is not opened here.
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.getFileName();
    }

    /**
     * Restituisce l'ultimo errore rilevato nelle fasi di caricamento del file.
     * @return Ultimo errore rilevato nelle fasi di  caricamento del file.
     */
    public static String getLastError() {
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.getLastError();
    }

    /**
     * Restituisce l'elenco dei tributi accise di un ente.
     * @param  CodEnte codice dell'ente.
     * @return L'elenco dei tributi accise dell'ente in forma di tabella.
     */
    private synchronized static Hashtable getLstTributi(String CodEnte)
            throws IOException  {
        // The first call loads both tables. An unknown ente yields null.
        if (lstHTributi == null) loadLstTributi();
        // Ente keys were trimmed on load, so the argument is trimmed too.
        return (Hashtable) lstHTributi.get(CodEnte.trim());
    }

    /**
     * Restituisce la descrizione di un tributo accise.
     * @param  CodEnte    codice dell'ente.
     * @param  codTributo codice del tributo di cui si vuole conoscere il nome.
     * @return            Ritorna un oggetto StrTributoAccise. Restituisce null
     *                     se il tributo non è presente in elenco.
     *	 @throws IOException Errori di lettura del file.
     */
    public static StrTributoAccise getTributo
                (String CodEnte, String codTributo) throws IOException   {
        // Returns null both when the ente is unknown and when the code is missing from that ente's
        // group.
        Hashtable h = getLstTributi(CodEnte);
        if (h != null) return (StrTributoAccise) h.get(codTributo.trim());
        else return null;
    }

    /**
     * Restituisce la versione del file caricato.
     * @return Versione del file caricato.
     */
    public static String getVersione() {
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.getVersione();
    }

    /**
     * Restituisce la data di versione del file caricato.
     * @return data di versione del file caricato.
     */
    public static Date getVersioneData() {
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.getVersioneData();
    }

    /**
     * Restituisce l'elenco dei tributi accise di un ente.
     * @param  CodEnte codice dell'ente.
     * @return Vettore dei tributi accise dell'ente.
     */
    public static Vector getVTributi(String CodEnte)
            throws IOException  {
        // An unknown ente yields null, not an empty vector.
        if (lstVTributi == null) loadLstTributi();
        return (Vector) lstVTributi.get(CodEnte.trim());
    }

    /**
     * Ritorna vero se il file e' correttamemte in ingresso 
     * (magic file corretto).
     * @return vero se il file e' correttamemte in ingresso 
     *         (magic file corretto).
     */
    public static boolean isAutenticato() {
        if (fr == null) fr = new FileCFGReader(fileName);
        return fr.isAutenticato();
    }

    /**
     * Effettua il caricamento degli elenchi dei tributi accise.
     */
    private synchronized static void loadLstTributi()
                        throws IOException {
        // This check is repeated under the lock so that callers who both passed the unsynchronized
        // null check load the file only once.
        if (lstHTributi != null) return;
        lstHTributi = new Hashtable();
        lstVTributi = new Hashtable();
        boolean frIsOpened = false;
        try {
            if (fr == null) {
                fr = new FileCFGReader(fileName);
            }
            fr.open();
            frIsOpened = true;
            // A file that fails the header check is rejected, with the reader's last error as the
            // message.
            if (!isAutenticato()) throw new IOException(getLastError());
            String sbuffer = "";
            Item x = null;
            StrTributoAccise elemento = null;
            Hashtable lstH = null;
            Vector lstV  = null;
            while ((sbuffer = fr.getLine()) != null) {
                elemento = new StrTributoAccise(sbuffer);
                // One malformed line aborts the whole load. No partial list survives.
                if (!elemento.isCorretto())
                        throw new IOException
                            ("Formato del file '" + fileName
                            + "' non valido.");
                // Ente and tributo codes are trimmed before being used as keys, which matches the
                // trimmed lookups.
                lstH = (Hashtable) lstHTributi.get
                                    (elemento.getCodiceEnte().trim());
                if(lstH == null){
                    lstH = new  Hashtable();
                    lstHTributi.put(elemento.getCodiceEnte().trim(), lstH);
                }
                // If a code repeats within one ente, the table keeps the last row, while the
                // vector below keeps every row in file order.
                lstH.put(elemento.getCodTributo().trim(), elemento);
                lstV = (Vector) lstVTributi.get
                                (elemento.getCodiceEnte().trim());
                if(lstV == null){
                    lstV = new  Vector();
                    lstVTributi.put(elemento.getCodiceEnte().trim(), lstV);
                }
                // The label reads code, " - ", description. The record rides along as the hidden
                // value that findIndex casts back.
                x = new Item(elemento.getCodTributo() + " - " 
                                + elemento.getDescrizTributo(), elemento);
                lstV.addElement(x);
            }
            fr.close();
            frIsOpened = false;
        }
        catch(IOException e) {
            // Both tables go back to null so the next call retries the load instead of serving a
            // half-filled list.
            lstHTributi = null;
            lstVTributi = null;
            String msg = e.getMessage();
            // Falls back to toString when the message is null or blank, so the rethrown exception
            // always carries some text.
            if (msg == null) msg = e.toString();
            else if (msg.trim().length() == 0) msg = e.toString();
            // The reader is closed and dropped only if it was opened. If open itself failed, the
            // same reader is kept.
            if (frIsOpened) {
                fr.close();
                fr = null;
            }
            // Only the message text reaches the caller.
            throw new IOException(msg);
        }
    }

    /**
     * Ingora gli oggetti correnti.
     */
    public static void refresh() {
        // The reader is dropped too, so the next access builds a new reader and reads the file
        // again.
        lstHTributi = null;
        lstVTributi = null;
        fr = null;
    }
}
