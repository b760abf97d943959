/*
 * Keeps supplier records in memory as a TreeMap from trimmed tax code to a Hashtable of field
 * names and values; apri loads them and salva writes them back. Every edit sets the state to
 * MODIFIED and a successful save sets it to SAVED. apri must run first, since salva does nothing
 * without a file name. The sorted map fixes the order of records in the saved file and in the tree
 * built by getModello.
 */
package talvalix.BQJAA000.models;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import talvalix.BQJAA000.utility.MessageBox;

/**
 * Archivio dei fornitori (Intermediari.DB): per ogni codice fiscale i campi INTERM_*.
 * File di testo windows-1252: una riga per fornitore, il codice fiscale e poi coppie
 * CAMPO=valore separate da tabulazione; la riga "*PREDEFINITO" con il codice del fornitore
 * predefinito. Un file assente e' un archivio vuoto.
 */
public class DBAnagInterm {

	public static final int CLOSED = 0;
	public static final int OPENED = 1;
	public static final int MODIFIED = 2;
	public static final int SAVED = 4;

	private static final String PREDEFINITO = "*PREDEFINITO";

	private int stato = CLOSED;
	private String nomeFile = null;
	/**
	 * Key is the trimmed tax code; the value is a Hashtable of field name to value, with null
	 * values stored as "".
	 */
	private TreeMap anagrafiche = new TreeMap();
	/**
	 * Tax code of the default supplier, "" when there is none.
	 */
	private String selezionato = "";

	public void apri(String nomeFile) throws IOException {
		this.nomeFile = nomeFile;
		// The state is reset and set to OPENED even when the file does not exist, so a new file
		// starts empty.
		anagrafiche.clear();
		selezionato = "";
		stato = OPENED;
		File f = new File(nomeFile);
		if (!f.exists())
			return;
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "windows-1252"));
		try {
			String riga;
			while ((riga = in.readLine()) != null) {
				String[] c = riga.split("\t");
				// Only the first field after the tab is read from the default line.
				if (c[0].equals(PREDEFINITO)) {
					selezionato = c.length > 1 ? c[1] : "";
					continue;
				}
				for (int i = 1; i < c.length; i++) {
					// Splits at the first '=' only, so a value may contain '='. Parts with no '=',
					// or starting with it, are skipped. A line with just a tax code adds no
					// record.
					int ind = c[i].indexOf('=');
					if (ind > 0)
						setCampo(c[0], c[i].substring(0, ind), c[i].substring(ind + 1));
				}
			}
		} finally {
			in.close();
		}
	}

	public int getStato() {
		return stato;
	}

	public int getNumCF() {
		return anagrafiche.size();
	}

	public String getSelezionato() {
		return selezionato;
	}

	public void setSelezionato(String cf) {
		selezionato = cf == null ? "" : cf.trim();
		// Marked MODIFIED even when the value is unchanged.
		stato = MODIFIED;
	}

	public String getContenutoCampo(String cf, String campo) {
		Hashtable rec = cf == null ? null : (Hashtable) anagrafiche.get(cf.trim());
		String v = rec == null ? null : (String) rec.get(campo);
		// An unknown tax code, an unknown field or a null cf all give "".
		return v == null ? "" : v;
	}

	public void setContenutoCampo(String cf, String campo, String valore) {
		setCampo(cf, campo, valore);
		stato = MODIFIED;
	}

	private void setCampo(String cf, String campo, String valore) {
		Hashtable rec = (Hashtable) anagrafiche.get(cf.trim());
		if (rec == null) {
			rec = new Hashtable();
			anagrafiche.put(cf.trim(), rec);
		}
		rec.put(campo, valore == null ? "" : valore);
	}

	public void removeAgagrafica(String cf) {
		anagrafiche.remove(cf.trim());
		// Removing the default supplier also clears the default.
		if (selezionato.equals(cf.trim()))
			selezionato = "";
		stato = MODIFIED;
	}

	public void salva() {
		if (nomeFile == null)
			return;
		try {
			Writer out = new OutputStreamWriter(new FileOutputStream(nomeFile), "windows-1252");
			try {
				// The default line is written first. Records follow in tax code order, and their
				// fields in Hashtable order.
				out.write(PREDEFINITO + "\t" + selezionato + "\r\n");
				for (java.util.Iterator it = anagrafiche.keySet().iterator(); it.hasNext();) {
					String cf = (String) it.next();
					out.write(cf);
					Hashtable rec = (Hashtable) anagrafiche.get(cf);
					for (Enumeration e = rec.keys(); e.hasMoreElements();) {
						String campo = (String) e.nextElement();
						out.write("\t" + campo + "=" + rec.get(campo));
					}
					out.write("\r\n");
				}
			} finally {
				out.close();
			}
			// Reached only if writing and closing succeed; on IOException the state stays as it
			// was and a message is shown.
			stato = SAVED;
		} catch (IOException e) {
			MessageBox.send(null, "Salvataggio DB Intermediari", "Errore nel salvataggio del file '" + nomeFile + "': " + e.getMessage(), 0);
		}
	}

	/**
	 * Radice con le categorie PF e PNF; sotto ognuna un nodo per l'inserimento e i codici fiscali,
	 * il predefinito seguito da " (PREDEFINITO)".
	 */
	public TreeModel getModello() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Fornitori");
		DefaultMutableTreeNode pf = new DefaultMutableTreeNode("Persone Fisiche (PF)");
		DefaultMutableTreeNode pnf = new DefaultMutableTreeNode("Persone Non Fisiche (PNF)");
		root.add(pf);
		root.add(pnf);
		pf.add(new DefaultMutableTreeNode("<NUOVO FORNITORE>"));
		pnf.add(new DefaultMutableTreeNode("<NUOVO FORNITORE>"));
		for (java.util.Iterator it = anagrafiche.keySet().iterator(); it.hasNext();) {
			String cf = (String) it.next();
			// A 16-character code goes under PF and any other length under PNF, so an 11-digit
			// code goes under PNF.
			String etichetta = cf.equals(selezionato) ? cf + " (PREDEFINITO)" : cf;
			(cf.length() == 16 ? pf : pnf).add(new DefaultMutableTreeNode(etichetta));
		}
		return new DefaultTreeModel(root);
	}
}
