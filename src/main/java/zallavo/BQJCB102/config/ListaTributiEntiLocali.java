package zallavo.BQJCB102.config;

import zallavo.BQJCB102.strutture.StrTributoEntiLoc;
import zallavo.BQJCB102.utility.FileCFGReader;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.Item;

/**
 * Elenco dei tributi gestiti da Entri Locali.
 */
public class ListaTributiEntiLocali {

    /**
     * nome del file che conserva la lista dei tributi degli ente locali.
     */
    public final static String fileName = "TributiEntiLocali.cfg";

    /** Insieme di tutti i tributi sotto forma di un hastable. */
    private static Hashtable lstTributi = null;

    /** Insieme di tutti i tributi sotto forma di un vector. */
    private static Vector vTributi = null;
    
    /** Insieme dei tributi degli enti locali tipo ICI. */
    private static Vector vTributiICI = null;
    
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
        // and every item must hold a StrTributoEntiLoc.
        if (cmb == null) return -1;
        Vector v = cmb.getElencoCombo();
        if (v != null) {
            int i = v.size();
            Item x = null;
            String cod = "";
            for (int j=0;j<i;j++) {
                x = (Item) v.elementAt(j);
                cod = ((StrTributoEntiLoc)x.getItemHide()).getCodTributo();
                if (cod.trim().equals(codice.trim())) return j;
            }
            return -1;
        }
        else {
            System.out.println("ListaTributiEnti.findIndex("
                                +"ModelDocument.ComboBoxDoc cmb, String codice): cmb == null.");
            return -1;
        }
    }

    /**
     * Restituisce la descrizione del tributo.
     * @param  codTributo codice del tributo.
     * @return            codice + descrizione.
     *	 @throws IOException Errori di lettura del file.
     */
    public static Item getItemTributo(String codTributo) throws IOException {
        // Compares the code exactly, without trimming, and scans in file order. For a repeated
        // code the first row wins here, while getTributo returns the last. Returns null when the
        // code is absent.
        Vector v = getVTributi();
        for (int r=0;r<v.size();r++) {
            Item elem = (Item) v.elementAt(r);
            StrTributoEntiLoc t = (StrTributoEntiLoc) elem.getItemHide();
            if (codTributo.equals(t.getCodTributo())) return elem;
        }
        return null;
    }

    /**
     * Restituisce il nome del file dei tributi degli enti locali.
     * @return Nome del file degli enti locali.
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
     * Restituisce l'elenco di tutti i tributi EntiLocali.
     * @return L'elenco dei tributi degli ENTI LOCALI in forma di tabella.
     */
    private static Hashtable getLstTributi() throws IOException  {
        // A failed load throws, so this never returns null to its callers.
        if (lstTributi == null) loadLstTributi();
        return lstTributi;
    }

    /**
     * Restituisce la descrizione di un tributo EntiLocali.
     * @param  codTributo codice del tributo di cui si vuole conoscere il nome.
     * @return            Ritorna un oggetto StrTributoEntiLoc. 
     *                    Restituisce null se il tributo non è presente in elenco.
     *	 @throws IOException Errori di lettura del file.
     */
    public static StrTributoEntiLoc getTributo(String codTributo) throws IOException   {
        Hashtable h = getLstTributi();
        // Returns null only when the code is absent from the table.
        if (h != null) return (StrTributoEntiLoc) h.get(codTributo.trim());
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
     * Restituisce l'elenco di tutti i tributi enti locali.
     * @return Vettore dei tributi degli enti locali.
     */
    public static Vector getVTributi() throws IOException  {
        if (vTributi == null) loadLstTributi();
        return vTributi;
    }

    /**
     * Restituisce l'elenco dei tributi enti locali tipo ICI.
     * Questo elenco è un sottoinsime di quello dei tutt i tributi enti locali.
     * @return Vector con solo i tributo ICI.
     * 
     * @throws IOException errori di lettura del file.
     */
    public static Vector getVTributiICI() throws IOException {
        // The ICI list shares the same Item objects as vTributi, so both views show any change to
        // an item.
        if (vTributiICI == null) loadLstTributi();
        return vTributiICI;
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
     * Effettua il caricamento degli elenchi dei tributi degli enti locali.
     */
    private synchronized static void loadLstTributi()
                        throws IOException {
        // This check is repeated under the lock so that callers who both passed the unsynchronized
        // null checks load the file only once.
        if (lstTributi != null) return;
        Hashtable lstLoc = new Hashtable();
        Vector vLoc = new Vector();
        Vector vICILoc = new Vector();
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
            StrTributoEntiLoc elemento = null;
            while ((sbuffer = fr.getLine()) != null) {
                elemento = new StrTributoEntiLoc(sbuffer);
                // One malformed line aborts the whole load. No partial list survives.
                if (!elemento.isCorretto())
                        throw new IOException
                            ("Formato del file '" + fileName
                            + "' non valido.");
                // Keys are stored trimmed. A repeated code overwrites the earlier row in the
                // table, while every row stays in vTributi.
                lstLoc.put(elemento.getCodTributo().trim(), elemento);
                x = new Item(elemento.getCodTributo() + " - " 
                                + elemento.getDescrizTributo(), elemento);
                vLoc.addElement(x);
                // The match on "ICI" is exact and case-sensitive. The same Item is added to both
                // vectors.
                if (elemento.getCodMacroTributo().equals("ICI")) vICILoc.addElement(x);
            }
            fr.close();
            frIsOpened = false;
            vTributi = vLoc;
            vTributiICI = vICILoc;
            lstTributi = lstLoc;
        }
        catch(IOException e) {
            // All three lists go back to null so the next call retries the load instead of serving
            // partial data.
            lstTributi = null;
            vTributi = null;
            vTributiICI = null;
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
            throw new IOException(msg);
        }
    }

    /**
     * Ingora gli oggetti correnti.
     */
    public static void refresh() {
        // The reader is dropped too, so the next access reads the file again from scratch.
        lstTributi = null;
        vTributi = null;
        vTributiICI = null;
        fr = null;
    }
}
