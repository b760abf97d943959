/*
 * Exercises the register windows reached from the main menu. A supplier record is inserted, made
 * default, refused with an empty surname, edited, and then checked from a fresh ModelloDati; a
 * second record using the PNF fields is added and then deleted. Other tests link a versante to a
 * PF record and read Versanti.DB directly, and fill the bank account archive, save it to
 * CLIENTICC.DB and load it back. Shared helpers select tree rows by label prefix and fill forms
 * with fixed data.
 */
package f24;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

import talvalix.BQJBQ110.areadati.ModelloDati;
import talvalix.BQJBQ130.pannelli.FrmMain;

/** Anagrafica fornitore dal menu del programma, mantenuta fra un avvio e l'altro. */
public class RegistriTest {

	/**
	 * Selects the first tree row whose label starts with etichetta; the lambda returns null while
	 * no row matches and true once a row is selected, and Gui.attendi receives that result.
	 */
	static void seleziona(JTree t, String etichetta) throws Exception {
		Gui.attendi(() -> {
			for (int i = 0; i < t.getRowCount(); i++)
				if (t.getPathForRow(i).getLastPathComponent().toString().startsWith(etichetta)) {
					t.setSelectionRow(i);
					return true;
				}
			return null;
		});
	}

	@Test
	public void anagraficaFornitore() throws Exception {
		File dir = Ambiente.crea();
		FrmMain f = Gui.avvia();
		Gui.menu(f, "Anagrafica Fornitore");
		// The first JTree in the content pane that is showing is taken as the register tree;
		// hidden ones are skipped.
		JTree albero = (JTree) Gui.attendi(() -> Gui.tutti(f.getContentPane(), JTree.class).stream().filter(JTree::isShowing).findFirst().orElse(null));
		seleziona(albero, "<NUOVO");
		Gui.premi(f.getContentPane(), "Inserisci");
		Gui.scrivi(f.getContentPane(), "txtCodFiscPF", "RSSMRA80A01H501U");
		Gui.scrivi(f.getContentPane(), "txtCognome", "ROSSI");
		Gui.scrivi(f.getContentPane(), "txtNome", "MARIO");
		Gui.premi(f.getContentPane(), "M");
		Gui.scrivi(f.getContentPane(), "txtDataNasc", "01011980");
		Gui.scegli(f.getContentPane(), "cboProvNasc", "Roma");
		Gui.scrivi(f.getContentPane(), "txtComNasc", "ROMA");
		Gui.scegli(f.getContentPane(), "cboProvResid", "Roma");
		Gui.scegli(f.getContentPane(), "cboComResid", "ROMA");
		Gui.scrivi(f.getContentPane(), "txtIndirResid", "VIA ROMA 1");
		Gui.scrivi(f.getContentPane(), "txtCapResid", "00100");
		Gui.scrivi(f.getContentPane(), "txtTelefono", "061234567");
		Gui.premi(f.getContentPane(), "Salva");
		// The test waits until getNumCF reaches 1 before it selects the new record.
		Gui.attendi(() -> f.DATI.Intermediari.getNumCF() == 1);
		seleziona(albero, "RSSMRA80A01H501U");
		Gui.premi(f.getContentPane(), "Predefinito");
		Gui.attendi(() -> f.DATI.Intermediari.getSelezionato().equals("RSSMRA80A01H501U"));

		seleziona(albero, "RSSMRA80A01H501U");
		Gui.premi(f.getContentPane(), "Modifica");
		// With the surname cleared, Salva must be refused with a MessageBox that mentions cognome;
		// the box is closed by whatever its first button reads, so the test does not depend on
		// that label.
		Gui.scrivi(f.getContentPane(), "txtCognome", "");
		Gui.premi(f.getContentPane(), "Salva");
		JDialog errore = (JDialog) Gui.attendi(() -> java.util.Arrays.stream(java.awt.Window.getWindows())
				.filter(w -> w instanceof talvalix.BQJAA000.utility.MessageBox && w.isShowing()).findFirst().orElse(null));
		assertTrue(Gui.testo(errore), Gui.testo(errore).toLowerCase().contains("cognome"));
		Gui.chiudi(errore, Gui.tutti(errore, javax.swing.JButton.class).get(0).getText());
		Gui.scrivi(f.getContentPane(), "txtCognome", "ROSSINI");
		Gui.premi(f.getContentPane(), "Salva");
		Gui.attendi(() -> f.DATI.Intermediari.getContenutoCampo("RSSMRA80A01H501U", "INTERM_COGN").equals("ROSSINI"));

		// After the <NUOVO node is reached, the last tree row is selected; its form is the one
		// with txtCodFiscPNF and the sede fields.
		seleziona(albero, "<NUOVO");
		SwingUtilities.invokeAndWait(() -> albero.setSelectionRow(albero.getRowCount() - 1));
		Gui.premi(f.getContentPane(), "Inserisci");
		Gui.scrivi(f.getContentPane(), "txtCodFiscPNF", "12345678903");
		Gui.scrivi(f.getContentPane(), "txtDenom", "STUDIO ESEMPIO SRL");
		Gui.scegli(f.getContentPane(), "cboProvSede", "Torino");
		Gui.scegli(f.getContentPane(), "cboComSede", "TORINO");
		Gui.scrivi(f.getContentPane(), "txtIndirSede", "VIA PO 10");
		Gui.scrivi(f.getContentPane(), "txtCapSede", "10123");
		Gui.scegli(f.getContentPane(), "cboProvDomFisc", "Torino");
		Gui.scegli(f.getContentPane(), "cboComDomFisc", "TORINO");
		Gui.scrivi(f.getContentPane(), "txtIndirDomFisc", "VIA PO 10");
		Gui.scrivi(f.getContentPane(), "txtCapDomFisc", "10123");
		Gui.scrivi(f.getContentPane(), "txtTelefono", "011123456");
		Gui.premi(f.getContentPane(), "Salva");
		// The second record brings the count to 2; Elimina on it asks for confirmation, and Si
		// must bring the count back to 1.
		Gui.attendi(() -> f.DATI.Intermediari.getNumCF() == 2);
		seleziona(albero, "12345678903");
		Gui.premi(f.getContentPane(), "Elimina");
		JDialog conferma = (JDialog) Gui.attendi(() -> java.util.Arrays.stream(java.awt.Window.getWindows())
				.filter(w -> w instanceof talvalix.BQJAA000.utility.MessageBox && w.isShowing()).findFirst().orElse(null));
		Gui.chiudi(conferma, "Si");
		Gui.attendi(() -> f.DATI.Intermediari.getNumCF() == 1);
		Gui.premi(f.getContentPane(), "Chiudi");
		Gui.attendi(() -> !albero.isShowing());

		// A ModelloDati built after Chiudi must show what was kept: the default, the edited
		// surname, one record, and the residence comune chosen from the combo.
		ModelloDati riletto = new ModelloDati(f);
		assertEquals("RSSMRA80A01H501U", riletto.Intermediari.getSelezionato());
		assertEquals("ROSSINI", riletto.Intermediari.getContenutoCampo("RSSMRA80A01H501U", "INTERM_COGN"));
		assertEquals(1, riletto.Intermediari.getNumCF());
		assertEquals("ROMA", riletto.Intermediari.getContenutoCampo("RSSMRA80A01H501U", "INTERM_COM_RESID"));
		assertTrue(new File(dir, "F24Prog/Resources/Intermediari.DB").exists());
	}

	/**
	 * Fills a person form in c with fixed birth and residence data; only cf, cognome and nome come
	 * from the caller.
	 */
	static void anagraficaPF(java.awt.Container c, String cf, String cognome, String nome) throws Exception {
		Gui.scrivi(c, "txtCodFiscPF", cf);
		Gui.scrivi(c, "txtCognome", cognome);
		Gui.scrivi(c, "txtNome", nome);
		Gui.premi(c, "M");
		Gui.scrivi(c, "txtDataNasc", "15081975");
		Gui.scegli(c, "cboProvNasc", "Milano");
		Gui.scrivi(c, "txtComNasc", "MILANO");
		Gui.scegli(c, "cboProvResid", "Milano");
		Gui.scegli(c, "cboComResid", "MONZA");
		Gui.scrivi(c, "txtIndirResid", "VIA DANTE 2");
		Gui.scrivi(c, "txtCapResid", "20900");
		Gui.scrivi(c, "txtTelefono", "039123456");
	}

	@Test
	public void anagraficaVersanti() throws Exception {
		File dir = Ambiente.crea();
		FrmMain f = Gui.avvia();
		Gui.menu(f, "Anagrafica Versanti");
		JTree albero = (JTree) Gui.attendi(() -> Gui.tutti(f.getContentPane(), JTree.class).stream().filter(JTree::isShowing).findFirst().orElse(null));
		// After Inserisci, setting the first combo to index 1 must bring up a showing PnlAnagPF
		// panel for the linked person.
		seleziona(albero, "<NUOVO VERS");
		Gui.premi(f.getContentPane(), "Inserisci");
		Gui.scrivi(f.getContentPane(), "txtCfContribuente", "RSSMRA80A01H501U");
		javax.swing.JComboBox carica = Gui.tutti(f.getContentPane(), javax.swing.JComboBox.class).get(0);
		SwingUtilities.invokeAndWait(() -> carica.setSelectedIndex(1));
		talvalix.BQJBQ130.pannelli.PnlAnagPF pf = (talvalix.BQJBQ130.pannelli.PnlAnagPF) Gui.attendi(() ->
			Gui.tutti(f.getContentPane(), talvalix.BQJBQ130.pannelli.PnlAnagPF.class).stream().filter(p -> p.isShowing()).findFirst().orElse(null));
		anagraficaPF(pf, "VRDGPP75M15F205F", "VERDI", "GIUSEPPE");
		Gui.premi(pf, "Salva");
		// Salva on the panel must create the relation keyed by the typed code and "2"; Salva on
		// the main pane must then clear isAnyChange.
		Gui.attendi(() -> f.DATI.AnagXCBI.getRelazione("RSSMRA80A01H501U", "2") != null);
		Gui.premi(f.getContentPane(), "Salva");
		Gui.attendi(() -> !f.DATI.AnagXCBI.isAnyChange());

		// Versanti.DB is read through a separate DatiAnagrafici, so the checks cover what reached
		// the file.
		zallavo.BQJCB102.strutture.DatiAnagrafici riletto = new zallavo.BQJCB102.strutture.DatiAnagrafici(new File(dir, "F24Prog/Resources/Versanti.DB").getPath());
		assertEquals("VERDI", ((zallavo.BQJCB102.strutture.AnagPF) riletto.getAnagraficaVersante("RSSMRA80A01H501U", "2")).getCognome());
		javax.swing.tree.TreeModel m = riletto.getModello();
		assertEquals(2, m.getChildCount(m.getRoot()));
		assertEquals(2, m.getChildCount(m.getChild(m.getRoot(), 0)));

		seleziona(albero, "RSSMRA80A01H501U");
		Gui.premi(f.getContentPane(), "Elimina");
		Gui.attendi(() -> f.DATI.AnagXCBI.getRelazione("RSSMRA80A01H501U", "2") == null);
	}

	/**
	 * Fills one account with fixed ABI, CAB and account number; only cf and cin vary, and OK
	 * submits it.
	 */
	static void conto(JDialog d, String cf, String cin) throws Exception {
		Gui.scrivi(d, "txtCF", cf);
		Gui.scrivi(d, "txtABI", "05428");
		Gui.scrivi(d, "txtCAB", "11101");
		Gui.scrivi(d, "txtCONTO", "000000123456");
		Gui.scrivi(d, "txtCIN", cin);
		Gui.premi(d, "OK");
	}

	@Test
	public void archivioConti() throws Exception {
		File dir = Ambiente.crea();
		File res = new File(dir, "F24Prog/Resources");
		FrmMain f = Gui.avvia();
		Gui.menu(f, "Archivio Conti");
		JDialog d = Gui.dialogo("COORDINATE BANCARIE");
		// CIN A is expected to be refused with a Controlli Formali box that names CIN; X is then
		// accepted for both codes.
		conto(d, "RSSMRA80A01H501U", "A");
		JDialog errore = Gui.dialogo("Controlli Formali");
		assertTrue(Gui.testo(errore), Gui.testo(errore).contains("CIN"));
		Gui.premi(errore, "Chiudi");
		conto(d, "RSSMRA80A01H501U", "X");
		conto(d, "12345678903", "X");
		// The 11-character code is padded with spaces to 16 characters, the length of the other
		// code. The result must be 23 characters long: 5 for ABI, 5 for CAB, 12 for the account
		// and 1 for CIN, as in 0542811101000000123456X.
		Gui.attendi(() -> f.DATI.ListaConti.getCoordinateBancarie("12345678903     ").length() == 23);
		Gui.premi(d, "Salva Archivio");
		Gui.scegliFile(res, "CLIENTICC.DB");
		Gui.attendi(() -> new File(res, "CLIENTICC.DB").length() == 2 * 41);
		Gui.premi(d, "Chiudi");
		// The Scarica Archivio Conti item must become visible once the archive is saved and the
		// dialog closed.
		Gui.attendi(() -> FlussiTest.voce(f, "Scarica Archivio Conti").isVisible());

		Gui.menu(f, "Scarica Archivio Conti");
		Gui.attendi(() -> f.DATI.ListaConti.getStato() == 0);
		Gui.menu(f, "Archivio Conti");
		d = Gui.dialogo("COORDINATE BANCARIE");
		// A line holding only a code is appended before Carica. After loading, the first account
		// must be back and the table must show three rows: the two saved accounts plus that line.
		java.nio.file.Files.write(new File(res, "CLIENTICC.DB").toPath(), "BNCLCU70E45A944B\r\n".getBytes(), java.nio.file.StandardOpenOption.APPEND);
		Gui.premi(d, "Carica Archivio");
		Gui.scegliFile(res, "CLIENTICC.DB");
		Gui.attendi(() -> f.DATI.ListaConti.getCoordinateBancarie("RSSMRA80A01H501U").equals("0542811101000000123456X"));
		javax.swing.JTable righe = Gui.tutti(d, javax.swing.JTable.class).get(0);
		Gui.attendi(() -> righe.getRowCount() == 3);
	}
}
