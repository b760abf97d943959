/*
 * Loads the whole versante archive into memory and saves it back. The registry entries sit in a
 * Hashtable keyed by trimmed fiscal code, and the contributor-versante relations sit in a Vector.
 * Callers add and remove relations, which sets anyChange, look up registries and relations, and
 * build a grid model of registries or a tree model of relations for the UI. salva rewrites the
 * whole file and is the only place anyChange is cleared.
 */
package zallavo.BQJCB102.strutture;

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
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.utility.MessageBox;

/**
 * Archivio dei versanti e delle relazioni contribuente-versante (Versanti.DB). File di testo in
 * windows-1252, una riga per elemento, campi separati da tabulazione: "R" cf contribuente, tipo,
 * cf versante; "PF" o "PNF" seguiti dai campi dell'anagrafica. Un file assente e' un archivio vuoto.
 */
public class DatiAnagrafici {
	private String nomeFile;
	/**
	 * One entry per trimmed fiscal code; a later line or addRelazione with the same code replaces
	 * the earlier registry.
	 */
	private Hashtable anagrafiche = new Hashtable();
	/**
	 * Kept in insertion order. addRelazione keeps one relation per contributor and type, but
	 * loading from the file does not remove duplicates.
	 */
	private Vector relazioni = new Vector();
	private boolean anyChange = false;

	public DatiAnagrafici(String nomeFile) throws IOException {
		this.nomeFile = nomeFile;
		File f = new File(nomeFile);
		// The path is still stored, so salva creates the file on the first save.
		if (!f.exists())
			return;
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "windows-1252"));
		try {
			String riga;
			while ((riga = in.readLine()) != null) {
				// The limit -1 keeps trailing empty fields, so a record whose last fields are
				// blank still gets one array item for each slot.
				String[] c = riga.split("\t", -1);
				// R lines with fewer than 4 columns, and lines with any other tag, are skipped
				// without error.
				if (c[0].equals("R") && c.length >= 4) {
					Relazione r = new Relazione();
					r.setCfContribuente(c[1]);
					r.setTipoVersante(c[2]);
					r.setCfVersante(c[3]);
					relazioni.addElement(r);
				} else if (c[0].equals("PF") || c[0].equals("PNF")) {
					Anagrafica a = c[0].equals("PF") ? (Anagrafica) new AnagPF() : new AnagPNF();
					// The tag is dropped and the remaining columns are copied. setCampi copies
					// only as many as both arrays hold, so slots missing from a short line stay ""
					// and extra columns are ignored.
					String[] v = new String[c.length - 1];
					System.arraycopy(c, 1, v, 0, v.length);
					a.setCampi(v);
					anagrafiche.put(a.getCodiceFiscale().trim(), a);
				}
			}
		} finally {
			in.close();
		}
	}

	public boolean isAnyChange() {
		return anyChange;
	}

	/**
	 * The registry replaces any entry with the same code, and an existing relation for the same
	 * contributor and type is removed first, so each type has at most one versante.
	 */
	public void addRelazione(Relazione r, Anagrafica a) {
		anagrafiche.put(a.getCodiceFiscale().trim(), a);
		Relazione vecchia = getRelazione(r.getCfContribuente(), r.getTipoVersante());
		if (vecchia != null)
			relazioni.removeElement(vecchia);
		relazioni.addElement(r);
		anyChange = true;
	}

	/**
	 * If nothing matches, the method does nothing and anyChange is left as it was.
	 */
	public void removeRelazione(String cfContribuente, String tipoVersante) {
		Relazione r = getRelazione(cfContribuente, tipoVersante);
		if (r != null) {
			relazioni.removeElement(r);
			anyChange = true;
		}
	}

	public Relazione getRelazione(String cfContribuente, String tipoVersante) {
		for (int i = 0; i < relazioni.size(); i++) {
			Relazione r = (Relazione) relazioni.elementAt(i);
			// The contributor code is trimmed on both sides, but the type is compared exactly, so
			// "1" and " 1" are different types.
			if (r.getCfContribuente().trim().equals(cfContribuente.trim()) && r.getTipoVersante().equals(tipoVersante))
				return r;
		}
		return null;
	}

	public Anagrafica getAnagrafica(String cf) {
		return cf == null ? null : (Anagrafica) anagrafiche.get(cf.trim());
	}

	public Anagrafica getAnagraficaVersante(String cfContribuente, String tipoVersante) {
		Relazione r = getRelazione(cfContribuente, tipoVersante);
		// Returns null both when no relation exists and when the relation's versante has no
		// registry.
		return r == null ? null : getAnagrafica(r.getCfVersante());
	}

	public GridModel getModelAnagPF() {
		return getModelAnag(AnagPF.class);
	}

	public GridModel getModelAnagPNF() {
		return getModelAnag(AnagPNF.class);
	}

	/**
	 * Rows come in Hashtable enumeration order, unsorted. Each row carries the fiscal code as its
	 * key through ItemGrid.
	 */
	private GridModel getModelAnag(Class tipo) {
		GridModel mod = new GridModel();
		Vector col = new Vector();
		col.addElement("Codice Fiscale");
		col.addElement("Anagrafica");
		mod.setColumnIdentifiers(col);
		for (Enumeration e = anagrafiche.elements(); e.hasMoreElements();) {
			Anagrafica a = (Anagrafica) e.nextElement();
			if (!tipo.isInstance(a))
				continue;
			Vector riga = new Vector();
			riga.addElement(a.getCodiceFiscale());
			// The second column is "Cognome Nome" for a person and the denominazione for an
			// entity.
			riga.addElement(a instanceof AnagPF ? ((AnagPF) a).getCognome() + " " + ((AnagPF) a).getNome() : ((AnagPNF) a).getDenominazione());
			mod.addRow(new ItemGrid(riga, a.getCodiceFiscale()));
		}
		return mod;
	}

	/** Radice con due gruppi: contribuenti persone fisiche e non fisiche, ognuno col nodo di inserimento. */
	public TreeModel getModello() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Versanti");
		DefaultMutableTreeNode pf = new DefaultMutableTreeNode("Contribuenti Persone Fisiche");
		DefaultMutableTreeNode pnf = new DefaultMutableTreeNode("Contribuenti Persone Non Fisiche");
		root.add(pf);
		root.add(pnf);
		// The placeholder nodes are added before any relation, so they are always the first child
		// of each group.
		pf.add(new DefaultMutableTreeNode("<NUOVO VERSANTE>"));
		pnf.add(new DefaultMutableTreeNode("<NUOVO RAPPRESENTANTE>"));
		for (int i = 0; i < relazioni.size(); i++) {
			Relazione r = (Relazione) relazioni.elementAt(i);
			(r.getCfContribuente().trim().length() == 16 ? pf : pnf).add(new DefaultMutableTreeNode(r));
		}
		return new DefaultTreeModel(root);
	}

	public void salva() {
		try {
			// The file is rewritten from scratch, so every entry held in memory must be in the two
			// collections.
			Writer out = new OutputStreamWriter(new FileOutputStream(nomeFile), "windows-1252");
			try {
				for (Enumeration e = anagrafiche.elements(); e.hasMoreElements();) {
					Anagrafica a = (Anagrafica) e.nextElement();
					// Each registry line is its tag followed by every slot prefixed by a tab, in
					// enumeration order. All registries come before all relations, and the order
					// may differ from the order they were loaded in.
					out.write(a instanceof AnagPF ? "PF" : "PNF");
					String[] c = a.getCampi();
					for (int i = 0; i < c.length; i++)
						out.write("\t" + c[i]);
					out.write("\r\n");
				}
				for (int i = 0; i < relazioni.size(); i++) {
					Relazione r = (Relazione) relazioni.elementAt(i);
					out.write("R\t" + r.getCfContribuente() + "\t" + r.getTipoVersante() + "\t" + r.getCfVersante() + "\r\n");
				}
			} finally {
				out.close();
			}
			// Reached only after the file is fully written and closed. On an IOException the
			// message box reports it and anyChange stays true.
			anyChange = false;
		} catch (IOException e) {
			MessageBox.send(null, "Salvataggio Versanti", "Errore nel salvataggio del file '" + nomeFile + "': " + e.getMessage(), 0);
		}
	}
}
