/*
 * File chooser filter that matches file names against a list of extensions, ignoring case.
 */
package talvalix.BQJAA000.utility;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro del selettore di file per estensione.
 */
public class FiltriPerFile extends FileFilter {
	private String[] estensioni;
	private String descrizione;

	public FiltriPerFile(String[] estensioni, String descrizione) {
		this.estensioni = estensioni;
		this.descrizione = descrizione;
	}

	public boolean accept(File f) {
		// Directories always pass so the user can browse, and a null or empty list accepts every
		// file.
		if (f.isDirectory() || estensioni == null || estensioni.length == 0)
			return true;
		String nome = f.getName().toLowerCase();
		for (int i = 0; i < estensioni.length; i++) {
			String e = estensioni[i].toLowerCase();
			// Leading * and . are stripped, so *.txt, .txt and txt all match Dati.TXT.
			while (e.startsWith("*") || e.startsWith("."))
				e = e.substring(1);
			if (nome.endsWith("." + e))
				return true;
		}
		return false;
	}

	public String getDescription() {
		return descrizione;
	}
}
