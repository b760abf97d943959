/*
 * Drives the main window through the Gui helpers on a fresh environment from Ambiente.crea. It
 * checks the menu bar, opens and closes the Info and documentation dialogs, runs the PDF viewer on
 * a copied guide, and confirms that exiting with unsaved data asks first. A second test changes a
 * font in the interface settings and checks that it reaches GUI.ini and GUIParms.
 */
package f24;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.utility.ListaPDF;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJBQ130.pannelli.FrmMain;

/** Avvio, menu Aiuto, uscita con dati non salvati e impostazioni dell'interfaccia. */
public class ProgrammaTest {

	@Test
	public void avvioAiutoEUscita() throws Exception {
		File dir = Ambiente.crea();
		FrmMain f = Gui.avvia();
		assertEquals(4, f.getJMenuBar().getMenuCount());
		assertEquals("File", f.getJMenuBar().getMenu(0).getText());

		Gui.menu(f, "mnuInfo");
		Gui.chiudi(Gui.dialogo(""), "OK");
		Gui.menu(f, "mnuIndice");
		JDialog indice = Gui.dialogo("DOCUMENTAZIONE");
		JList l = Gui.tutti(indice, JList.class).get(0);
		assertEquals("ISTRUZIONI GENERALI", l.getModel().getElementAt(0));
		Gui.chiudi(indice, "Annulla");
		// Un percorso con uno spazio arriva intero al visualizzatore.
		File guida = new File(dir, "Guida utente/Istruzioni.pdf");
		guida.getParentFile().mkdirs();
		// The guide is a help PDF copied from F24Prog/Help, so the viewer gets a real document,
		// and exOSCmd must return 0 for a path that contains a space.
		Files.copy(new File(dir, "F24Prog/Help/Interm/01_ISTRUZIONI_GENERALI.pdf").toPath(), guida.toPath());
		assertEquals(0, ListaPDF.exOSCmd(guida.getPath()));
		// L'etichetta scelta dal chiamante per il primo bottone resta.
		new Thread(() -> MessageBox.send(null, "Etichette", "Messaggio", MessageBox.typeInfo, new String[] {"Indietro", "", ""}, "")).start();
		// Closing the dialog by the Indietro label fails if MessageBox replaced the first label
		// the caller gave.
		Gui.chiudi(Gui.dialogo("Etichette"), "Indietro");

		// The test empties the selected intermediary and then expects Esci to warn about lost
		// data; answering No must leave the main window showing.
		f.DATI.Intermediari.setSelezionato("");
		Gui.menu(f, "Esci");
		JDialog domanda = (JDialog) Gui.attendi(() -> java.util.Arrays.stream(java.awt.Window.getWindows())
				.filter(w -> w instanceof talvalix.BQJAA000.utility.MessageBox && w.isShowing()).findFirst().orElse(null));
		assertTrue(Gui.testo(domanda), Gui.testo(domanda).contains("perdita delle"));
		Gui.chiudi(domanda, "No");
		assertTrue(f.isShowing());
	}

	@Test
	public void impostazioniInterfaccia() throws Exception {
		File dir = Ambiente.crea();
		FrmMain f = Gui.avvia();
		Gui.menu(f, "Interfaccia Utente");
		JDialog d = Gui.dialogo("Configurazione Interfaccia Utente");
		JComboBox nomi = Gui.tutti(d, JComboBox.class).get(0);
		// A one-element array lets the lambda pass the chosen font name back out.
		String[] scelto = new String[1];
		// The combo is changed and read on the event thread, and invokeAndWait makes both steps
		// finish before Salva is pressed.
		SwingUtilities.invokeAndWait(() -> {
			nomi.setSelectedIndex(1);
			scelto[0] = ((Item) nomi.getSelectedItem()).getItemDescr();
		});
		Gui.premi(d, "Salva");
		Gui.attendi(() -> !d.isShowing());
		Properties p = new Properties();
		p.load(new FileInputStream(new File(dir, "F24Prog/Resources/GUI.ini")));
		assertTrue(p.toString(), p.containsValue(scelto[0]));
		// After refresh reloads the settings, at least one of the four fonts must carry the chosen
		// name.
		GUIParms.refresh();
		assertTrue(scelto[0].equals(GUIParms.lblFont.getName()) || scelto[0].equals(GUIParms.txtFont.getName())
				|| scelto[0].equals(GUIParms.pnlFont.getName()) || scelto[0].equals(GUIParms.btnFont.getName()));
	}
}
