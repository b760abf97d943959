/*
 * Drives flow creation end to end through the main window, and printing through the command-line
 * printer. prepara builds the shared starting point, also used by CbiTest: a default intermediary,
 * two authenticated copies of ROSSI.F24 in F24/, and a one-line account archive. Each GUI test
 * starts the program with Gui.avvia, sends a menu action, and waits for the grids to fill. It then
 * checks the authenticated flow, the PDFs, and which input files moved.
 */
package f24;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Test;

import talvalix.BQJAA000.models.DBAnagInterm;
import talvalix.BQJBQ130.pannelli.FrmMain;
import zallavo.BQJCB102.main.CtrlFile;
import zallavo.BQJCB102.utility.CheckAuth;

/** Flussi: nuovo, su proprio conto, riapertura, stampa di un pagamento e da riga di comando. */
public class FlussiTest {

	/** Installazione con fornitore predefinito, archivio conti e due pagamenti firmati in F24/. */
	static File prepara() throws Exception {
		File dir = Ambiente.crea();
		DBAnagInterm db = new DBAnagInterm();
		// The intermediary is saved with every personal field and marked as selected, so later
		// flows and CBI conversions find a default supplier. CbiTest checks this supplier's code
		// in record A.
		db.apri(new File(dir, "F24Prog/Resources/Intermediari.DB").getPath());
		String cf = "BNCLCU70E45A944B";
		String[][] campi = {{"INTERM_COGN", "BIANCHI"}, {"INTERM_NOME", "LUCIA"}, {"INTERM_SESSO", "F"}, {"INTERM_DT_NASC", "05051970"},
				{"INTERM_PROV_NASC", "BO"}, {"INTERM_COM_NASC", "BOLOGNA"}, {"INTERM_PROV_RESID", "BO"}, {"INTERM_COM_RESID", "BOLOGNA"},
				{"INTERM_INDIR_RESID", "VIA ZAMBONI 3"}, {"INTERM_CAP_RESID", "40126"}, {"INTERM_TELEFONO", "051123456"}};
		for (String[] c : campi)
			db.setContenutoCampo(cf, c[0], c[1]);
		db.setSelezionato(cf);
		db.salva();
		for (String nome : new String[] {"ROSSI.F24", "ROSSI2.F24"}) {
			File f = new File(dir, "F24/" + nome);
			Files.copy(new File("examples/F24/ROSSI.F24").toPath(), f.toPath());
			// With authentication switched on, the two-argument call leaves the input file itself
			// authenticated, as the assertion checks.
			CtrlFile.setAutentica(Boolean.TRUE);
			CtrlFile.main(new String[] {f.getPath(), new File(dir, "x.dgn").getPath()});
			assertTrue(CheckAuth.isAutenticato(f.getPath()));
		}
		// The archive line is ROSSI's debtor code followed by the same 23-character string that
		// CTRL_CIN accepts in ModelliTest.
		Files.write(new File(dir, "F24Prog/Resources/CLIENTICC.DB").toPath(), "RSSMRA80A01H501U0542811101000000123456X\r\n".getBytes());
		return dir;
	}

	/**
	 * Finds a showing JTable by its component name, waiting until it appears.
	 */
	static JTable griglia(FrmMain f, String nome) throws Exception {
		return Gui.campo(f.getContentPane(), JTable.class, nome);
	}

	@Test
	public void nuovoFlusso() throws Exception {
		File dir = prepara();
		FrmMain f = Gui.avvia();
		// The account list is loaded into f.DATI after start-up, before "Associaz. Conti" needs
		// it.
		f.DATI.ListaConti.load(new File(dir, "F24Prog/Resources/CLIENTICC.DB").getPath());
		Gui.menu(f, "Nuovo");
		JTable disp = griglia(f, "grdFileDisp");
		Gui.attendi(() -> disp.getRowCount() == 2);
		Gui.premi(f.getContentPane(), "Seleziona Tutto");
		Gui.premi(f.getContentPane(), "Associaz. Conti");
		// If PROVA.bak already exists, flow creation refuses with a message about the archiving
		// folder and writes nothing. Once the folder is removed, the same button succeeds.
		File storico = new File(dir, "F24/PROVA.bak");
		storico.mkdir();
		Gui.scrivi(f.getContentPane(), "txtNomeFlusso", "PROVA");
		Gui.premi(f.getContentPane(), "Crea Flusso");
		JDialog rifiuto = Gui.dialogo("Preparazione Flusso");
		assertTrue(Gui.testo(rifiuto), Gui.testo(rifiuto).contains("cartella di storicizzazione"));
		Gui.premi(rifiuto, "Chiudi");
		assertFalse(new File(dir, "F24/PROVA_FLU.F24").exists());
		storico.delete();
		Gui.premi(f.getContentPane(), "Crea Flusso");
		JDialog fine = Gui.dialogo("Preparazione Flusso");
		assertTrue(Gui.testo(fine), Gui.testo(fine).contains("PROVA_FLU.F24"));
		Gui.premi(fine, "OK");
		File flusso = new File(dir, "F24/PROVA_FLU.F24");
		assertTrue(CheckAuth.isAutenticato(flusso.getPath()));
		// The flow is expected to be six 1900-byte records long. ROSSI2.F24 ends up in PROVA.bak,
		// and ROSSI.F24 is no longer in F24/.
		assertEquals(6 * 1900, flusso.length());
		assertTrue(new File(dir, "F24Prog/F24Pdf/Interm/PROVA_FLU.PDF").length() > 0);
		assertTrue(new File(dir, "F24/PROVA.bak/ROSSI2.F24").exists());
		assertFalse(new File(dir, "F24/ROSSI.F24").exists());
	}

	@Test
	public void flussoSuProprioConto() throws Exception {
		File dir = prepara();
		FrmMain f = Gui.avvia();
		// The own-account variant skips account association. After the debit dialog is accepted,
		// the flow is authenticated with origin flag J, whereas CbiTest's conversion gives K.
		Gui.menu(f, "Nuovo su proprio C\\C");
		JTable disp = griglia(f, "grdFileDisp");
		Gui.attendi(() -> disp.getRowCount() == 2);
		Gui.premi(f.getContentPane(), "Seleziona Tutto");
		Gui.scrivi(f.getContentPane(), "txtNomeFlusso", "PROPRIO");
		Gui.premi(f.getContentPane(), "Crea Flusso su proprio C/C");
		Gui.premi(Gui.dialogo("Addebito sul C.C. dell'Intermediario"), "Accetto");
		Gui.premi(Gui.dialogo("Preparazione Flusso"), "OK");
		File flusso = new File(dir, "F24/PROPRIO_FLU.F24");
		assertTrue(CheckAuth.isAutenticato(flusso.getPath()));
		assertEquals('J', new zallavo.BQJCB102.strutture.FileF24(flusso.getPath()).getFlagOrigine());
	}

	@Test
	public void flussoDaCompletareRiaperto() throws Exception {
		File dir = prepara();
		FrmMain f = Gui.avvia();
		Gui.menu(f, "Nuovo");
		JTable disp = griglia(f, "grdFileDisp");
		Gui.attendi(() -> disp.getRowCount() == 2);
		Gui.premi(f.getContentPane(), "Seleziona Tutto");
		Gui.scrivi(f.getContentPane(), "txtNomeFlusso", "SOSPESO");
		// Saving instead of creating, with both dialogs confirmed, leaves a .T24 work file in
		// F24Temp. Closing must disable the Chiudi item before the file is reopened.
		Gui.premi(f.getContentPane(), "Salva File");
		Gui.premi(Gui.dialogo("Preparazione Flusso"), "Si");
		Gui.premi(Gui.dialogo("Preparazione Flusso"), "OK");
		File t24 = new File(dir, "F24Prog/F24Temp/SOSPESO_FLU.T24");
		Gui.attendi(() -> t24.exists());
		Gui.menu(f, "Chiudi");
		Gui.attendi(() -> !voce(f, "Chiudi").isEnabled());

		f.DATI.ListaConti.load(new File(dir, "F24Prog/Resources/CLIENTICC.DB").getPath());
		Gui.menu(f, "Apri...");
		// Reopening the .T24 lists both payments in grdFileSelez. After the flow is created, the
		// work file is deleted.
		Gui.scegliFile(t24.getParentFile(), t24.getName());
		JTable sel = griglia(f, "grdFileSelez");
		Gui.attendi(() -> sel.getRowCount() == 2);
		Gui.premi(f.getContentPane(), "Associaz. Conti");
		Gui.premi(f.getContentPane(), "Crea Flusso");
		Gui.premi(Gui.dialogo("Preparazione Flusso"), "OK");
		assertTrue(CheckAuth.isAutenticato(new File(dir, "F24/SOSPESO_FLU.F24").getPath()));
		Gui.attendi(() -> !t24.exists());
	}

	@Test
	public void stampaDiUnPagamentoEElencoRiepiloghi() throws Exception {
		File dir = prepara();
		FrmMain f = Gui.avvia();
		Gui.menu(f, "Nuovo");
		JTable disp = griglia(f, "grdFileDisp");
		Gui.attendi(() -> disp.getRowCount() == 2);
		// A right-button press on row 0, column 2 opens the row's popup menu. invokeAndWait keeps
		// the event on the Swing thread.
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			java.awt.Rectangle r = disp.getCellRect(0, 2, true);
			disp.dispatchEvent(new java.awt.event.MouseEvent(disp, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
		});
		Gui.premi((java.awt.Container) Gui.attendi(() -> popup()), "Visualizza");
		File pdf = new File(dir, "F24Prog/F24Temp/visualizza.pdf");
		Gui.attendi(() -> pdf.length() > 0);
		// PDFBox extracts the preview text, in which the debtor code appears with spaced
		// characters and the amount as "1.250 00".
		String testo = new org.apache.pdfbox.text.PDFTextStripper().getText(org.apache.pdfbox.Loader.loadPDF(pdf));
		assertTrue(testo, testo.contains("R S S M R A 8 0 A 0 1 H 5 0 1 U"));
		assertTrue(testo, testo.contains("1.250 00"));

		Gui.menu(f, "Chiudi");
		Gui.attendi(() -> !voce(f, "Chiudi").isEnabled());
		// Copying the preview into F24Pdf/Interm makes it the first entry of the report list that
		// Visualizza shows.
		java.nio.file.Files.copy(pdf.toPath(), new File(dir, "F24Prog/F24Pdf/Interm/PROVA_FLU.PDF").toPath());
		Gui.menu(f, "Visualizza");
		JDialog lista = Gui.dialogo("Visualizzazione Report");
		javax.swing.JList l = Gui.tutti(lista, javax.swing.JList.class).get(0);
		assertEquals("PROVA_FLU.PDF", l.getModel().getElementAt(0));
	}

	/**
	 * Returns the first menu item, not a submenu, whose text equals testo, or null. tutti also
	 * reaches items held only in a JMenu's popup.
	 */
	static javax.swing.JMenuItem voce(FrmMain f, String testo) {
		for (javax.swing.JMenuItem m : Gui.tutti(f.getJMenuBar(), javax.swing.JMenuItem.class))
			if (testo.equals(m.getText()) && !(m instanceof javax.swing.JMenu))
				return m;
		return null;
	}

	/**
	 * Returns the first showing popup menu in any window, or null so that Gui.attendi keeps
	 * polling.
	 */
	static Object popup() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			for (javax.swing.JPopupMenu p : Gui.tutti(w, javax.swing.JPopupMenu.class))
				if (p.isShowing())
					return p;
		return null;
	}

	@Test
	public void stampaDaRigaDiComando() throws Exception {
		File dir = prepara();
		File pdf = new File(dir, "rossi.pdf");
		// Each print uses a new Stampa. ROSSI.F24 prints the name, a file named
		// 20080601123456789.F24 prints that number as its protocol, and a missing file raises
		// nothing but its name appears in getRiepilogo.
		talvalix.BQJBA000.home.Stampa s = new talvalix.BQJBA000.home.Stampa();
		s.getF24(dir.getPath(), new File(dir, "F24/ROSSI.F24").getPath(), pdf.getPath(), 1);
		String testo = new org.apache.pdfbox.text.PDFTextStripper().getText(org.apache.pdfbox.Loader.loadPDF(pdf));
		assertTrue(testo, testo.contains("ROSSI"));
		File protocollo = new File(dir, "F24/20080601123456789.F24");
		Files.copy(new File(dir, "F24/ROSSI.F24").toPath(), protocollo.toPath());
		s = new talvalix.BQJBA000.home.Stampa();
		s.getF24(dir.getPath(), protocollo.getPath(), pdf.getPath(), 1);
		testo = new org.apache.pdfbox.text.PDFTextStripper().getText(org.apache.pdfbox.Loader.loadPDF(pdf));
		assertTrue(testo, testo.contains("Prot. 20080601123456789 / 1"));
		s = new talvalix.BQJBA000.home.Stampa();
		s.getF24(dir.getPath(), new File(dir, "F24/NESSUNO.F24").getPath(), pdf.getPath(), 1);
		assertTrue(s.getRiepilogo(), s.getRiepilogo().contains("NESSUNO.F24"));
	}
}
