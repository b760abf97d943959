/*
 * Tests conversion of a CBI flow into an F24 flow, both through the main window's menu action and
 * by calling FlussoCBI and CBI2F24 directly. The GUI test starts from FlussiTest.prepara and fills
 * in the missing payer for one payment. It checks that the check fails while the second payment is
 * present, and that removing that payment lets the same output file pass and be authenticated.
 */
package f24;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Test;

import talvalix.BQJAA000.models.CtrlSysException;
import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJBQ130.pannelli.FrmMain;
import zallavo.BQJCB102.strutture.DatiAnagrafici;
import zallavo.BQJCB102.strutture.FileF24;
import zallavo.BQJCB102.utility.CheckAuth;
import zallavo.BQJCD100.strutture.DelegaCBI;
import zallavo.BQJCD100.strutture.FlussoCBI;
import zallavo.BQJCD100.utility.CBI2F24;

/** Conversione di un flusso CBI, dall'azione di menu (voce nascosta) e le regole di lettura e conversione. */
public class CbiTest {

	@Test
	public void conversioneDalMenu() throws Exception {
		File dir = FlussiTest.prepara();
		File cbi = Ambiente.esempio(dir, "FLUSSO.CBI", "F24/");
		FrmMain f = Gui.avvia();
		Gui.menu(f, "Conversione Flusso C.B.I.");
		Gui.scegliFile(cbi.getParentFile(), cbi.getName());
		JTable g = Gui.campo(f.getContentPane(), JTable.class, "griglia");
		// Both payments from FLUSSO.CBI must be listed before any cell is clicked.
		Gui.attendi(() -> g.getRowCount() == 2);

		// Clicking column 2 of the first row opens the payer dialog. Its first combo is set to
		// index 1 before the fields are filled.
		Gui.clicCella(g, 0, 2);
		JDialog d = Gui.dialogo("Anagrafica del Versante");
		javax.swing.JComboBox carica = Gui.tutti(d, javax.swing.JComboBox.class).get(0);
		javax.swing.SwingUtilities.invokeAndWait(() -> carica.setSelectedIndex(1));
		Gui.scrivi(d, "txtCognome", "NERI");
		Gui.scrivi(d, "txtNome", "GIORGIO");
		Gui.premi(d, "M");
		Gui.scrivi(d, "txtDataNasc", "10031960");
		Gui.scegli(d, "cboProvNasc", "Napoli");
		Gui.scrivi(d, "txtComNasc", "NAPOLI");
		Gui.scegli(d, "cboProvResid", "Napoli");
		Gui.scegli(d, "cboComResid", "NAPOLI");
		Gui.scrivi(d, "txtIndirResid", "VIA TOLEDO 5");
		Gui.scrivi(d, "txtCapResid", "80100");
		Gui.scrivi(d, "txtTelefono", "081555123");
		Gui.premi(d, "Salva");
		Gui.attendi(() -> !d.isShowing());
		// Saving stores the payer in the shared f.DATI.AnagXCBI archive, and the assertion reads
		// the code back from there.
		assertEquals("NREGRG60C10F839G", f.DATI.AnagXCBI.getRelazione("RSSMRA80A01H501U", "2").getCfVersante());

		// A click on column 1 of the first row writes a preview PDF. Waiting for a non-empty file
		// covers the time the PDF takes to be written.
		Gui.clicCella(g, 0, 1);
		File pdf = new File(dir, "F24Prog/F24Temp/visualizza.pdf");
		Gui.attendi(() -> pdf.length() > 0);

		Gui.premi(f.getContentPane(), "Controlla");
		JDialog esito = Gui.dialogo("Esito");
		assertTrue(Gui.testo(esito).contains("Esito: KO"));
		Gui.premi(esito, "Chiudi");
		// Even on KO the flow file is written, but it is left unauthenticated. The second row is
		// drawn red and the first is not, which marks the failing payment.
		File flusso = new File(dir, "F24/FLUSSO_FLU.F24");
		assertTrue(flusso.exists());
		assertFalse(CheckAuth.isAutenticato(flusso.getPath()));
		GridModel m = (GridModel) g.getModel();
		assertEquals(Color.red, m.getCellAttribute().getForeground(1, 0));
		assertNotEquals(Color.red, m.getCellAttribute().getForeground(0, 0));
		FileF24 f24 = new FileF24(flusso.getPath());
		// The payer code entered in the dialog reaches the MI record of payment 1 in the written
		// flow.
		assertEquals("NREGRG60C10F839G", FileF24.getCampo("MI", f24.getPagamento(1).getRecM(), "VERS_CF").trim());

		// Reopening the same CBI file lists both payments again. After the second row is removed,
		// the single remaining payment passes and the same output path becomes authenticated.
		Gui.premi(f.getContentPane(), "Chiudi");
		Gui.menu(f, "Conversione Flusso C.B.I.");
		Gui.scegliFile(cbi.getParentFile(), cbi.getName());
		JTable g2 = Gui.campo(f.getContentPane(), JTable.class, "griglia");
		Gui.attendi(() -> g2.getRowCount() == 2);
		Gui.clicCella(g2, 1, 0);
		Gui.premi(f.getContentPane(), "Rimuovi Pagamenti");
		Gui.attendi(() -> g2.getRowCount() == 1);
		Gui.premi(f.getContentPane(), "Controlla");
		esito = Gui.dialogo("Esito");
		assertTrue(Gui.testo(esito).contains("Esito: OK"));
		assertTrue(CheckAuth.isAutenticato(flusso.getPath()));
	}

	@Test
	public void letturaEConversione() throws Exception {
		File dir = FlussiTest.prepara();
		// The example holds two payments, both counted by getNPag_ContrCC and none by
		// getNPag_IntermCC. Only the first has a payer.
		FlussoCBI cbi = new FlussoCBI("examples/FLUSSO.CBI");
		assertEquals(2, cbi.getNumeroPagamenti());
		assertEquals(2, cbi.getNPag_ContrCC());
		assertEquals(0, cbi.getNPag_IntermCC());
		DelegaCBI d = cbi.getPagamento(1);
		assertEquals("16-06-2008", d.getDataVersamento());
		// The balance is in cents: 145050 is shown as "1.450,50" after conversion.
		assertEquals(145050, d.getSaldoDelega());
		assertTrue(d.hasVersante());
		assertFalse(cbi.getPagamento(2).hasVersante());

		talvalix.BQJAA000.models.DBAnagInterm interm = new talvalix.BQJAA000.models.DBAnagInterm();
		interm.apri(new File(dir, "F24Prog/Resources/Intermediari.DB").getPath());
		// The conversion uses origin flag K, a DatiAnagrafici on a file that prepara never
		// creates, and the intermediary archive that prepara saved. The supplier code in record A
		// comes from that archive, and record Z counts two V and two M records.
		FileF24 f = CBI2F24.getFileF24("K", new DatiAnagrafici(new File(dir, "nessuno.DB").getPath()), interm, cbi);
		assertEquals('K', f.getFlagOrigine());
		assertEquals("1", FileF24.getCampo("AI", f.getRecA(), "FLAG_ACCETTAZIONE"));
		assertEquals("BNCLCU70E45A944B", FileF24.getCampo("AI", f.getRecA(), "FORN_CF").trim());
		assertEquals("1.450,50", f.getPagamento(1).getSaldoDisplay().trim());
		assertEquals("0", FileF24.getCampo("MI", f.getPagamento(1).getRecM(), "FLAG_VERS"));
		assertEquals("000000002", FileF24.getCampo("Z0", f.getRecZ(), "N_REC_V"));
		assertEquals("000000002", FileF24.getCampo("Z0", f.getRecZ(), "N_REC_M"));

		File rotto = new File(dir, "rotto.CBI");
		// A three-line file that is not a complete payment must make the constructor throw
		// CtrlSysException with "incompleta" in its message.
		java.nio.file.Files.write(rotto.toPath(), " F4\r\n 10\r\n EF\r\n".getBytes());
		try {
			new FlussoCBI(rotto.getPath());
			fail("delega incompleta accettata");
		} catch (CtrlSysException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("incompleta"));
		}
	}
}
