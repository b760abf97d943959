/*
 * Tests the check of F24 files from other software houses in three ways: selecting a file in the
 * main window, running Controlla Tutti, and calling CtrlFile.main from the command line. Passing
 * files end up authenticated and failing ones do not. errori changes a single field of the valid
 * ROSSI example and runs F24Controllo directly, so each rule can be tested on its own without the
 * GUI.
 */
package f24;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Test;

import talvalix.BQJBQ130.pannelli.FrmMain;
import zallavo.BQJCB102.generale.MakeDgn;
import zallavo.BQJCB102.main.CtrlFile;
import zallavo.BQJCB102.strutture.FileF24;
import zallavo.BQJCB102.strutture.StrErroreF24;
import zallavo.BQJCB102.utility.CheckAuth;
import zallavo.BQJCB102.utility.F24Controllo;
import talvalix.BQJAA000.models.CtrlSysException;

/** Controllo di file F24 di altre software house: dal menu, da riga di comando, e le regole. */
public class ControlliTest {

	/** File > Controllo F24 di altre S.H., con i due esempi elencati. */
	static JTable apriControlli(FrmMain f) throws Exception {
		Gui.menu(f, "Controllo F24 di altre S.H.");
		// Waits for a visible table with exactly two rows, which is when both example files are
		// listed.
		return (JTable) Gui.attendi(() -> Gui.tutti(f.getContentPane(), JTable.class).stream().filter(t -> t.isShowing() && t.getRowCount() == 2).findFirst().orElse(null));
	}

	@Test
	public void controlloDalMenu() throws Exception {
		File dir = Ambiente.crea();
		File rossi = Ambiente.esempio(dir, "F24/ROSSI.F24", "F24/");
		File verdi = Ambiente.esempio(dir, "F24/VERDI.F24", "F24/");
		FrmMain f = Gui.avvia();
		JTable g = apriControlli(f);

		// Rows are found by file name in column 2, so the test does not depend on the order of the
		// list.
		Gui.clicCella(g, Gui.riga(g, 2, "VERDI"), 0);
		Gui.premi(f.getContentPane(), "Controlla");
		JDialog esito = Gui.dialogo("Esito");
		assertTrue(Gui.testo(esito).contains("Esito: KO"));
		// VERDI fails with a diagnostic quoting "'9999' non presente" and stays unauthenticated.
		assertTrue(Gui.testo(esito).contains("'9999' non presente"));
		Gui.premi(esito, "Chiudi");
		assertFalse(CheckAuth.isAutenticato(verdi.getPath()));

		Gui.clicCella(g, Gui.riga(g, 2, "ROSSI"), 0);
		Gui.premi(f.getContentPane(), "Controlla");
		esito = Gui.dialogo("Esito");
		assertTrue(Gui.testo(esito).contains("Esito: OK"));
		Gui.premi(esito, "Chiudi");
		assertTrue(CheckAuth.isAutenticato(rossi.getPath()));
		// A file that passes leaves the list, so one row remains.
		Gui.attendi(() -> g.getRowCount() == 1);
	}

	@Test
	public void controllaTutti() throws Exception {
		File dir = Ambiente.crea();
		File rossi = Ambiente.esempio(dir, "F24/ROSSI.F24", "F24/");
		File verdi = Ambiente.esempio(dir, "F24/VERDI.F24", "F24/");
		FrmMain f = Gui.avvia();
		JTable g = apriControlli(f);
		// The "Controlla Tutti" summary must be closed before the files are inspected. Only ROSSI
		// is authenticated, and only VERDI is still listed.
		Gui.premi(f.getContentPane(), "Controlla Tutti");
		JDialog avviso = Gui.dialogo("Controllo Automatico");
		Gui.chiudi(avviso, "OK");
		assertTrue(CheckAuth.isAutenticato(rossi.getPath()));
		assertFalse(CheckAuth.isAutenticato(verdi.getPath()));
		Gui.attendi(() -> g.getRowCount() == 1 && String.valueOf(g.getValueAt(0, 2)).contains("VERDI"));
	}

	@Test
	public void controlloDaRigaDiComando() throws Exception {
		File dir = Ambiente.crea();
		File rossi = Ambiente.esempio(dir, "F24/ROSSI.F24", "F24/");
		File firmato = new File(dir, "firmato.F24");
		File dgn = new File(dir, "rossi.dgn");
		// With three arguments the signed output goes to the third path, while the input file
		// stays unauthenticated.
		CtrlFile.main(new String[] {rossi.getPath(), dgn.getPath(), firmato.getPath()});
		assertEquals(CtrlFile.esitoOK, CtrlFile.getEsito());
		assertTrue(CheckAuth.isAutenticato(firmato.getPath()));
		assertFalse(CheckAuth.isAutenticato(rossi.getPath()));
		File troncato = new File(dir, "troncato.F24");
		// A file of 1900 spaces, the record length used throughout these tests, is not accepted as
		// authenticated.
		java.nio.file.Files.write(troncato.toPath(), new String(new char[1900]).replace('\0', ' ').getBytes());
		assertFalse(CheckAuth.isAutenticato(troncato.getPath()));

		File verdi = Ambiente.esempio(dir, "F24/VERDI.F24", "F24/");
		dgn = new File(dir, "verdi.dgn");
		CtrlFile.main(new String[] {verdi.getPath(), dgn.getPath(), new File(dir, "no.F24").getPath()});
		assertEquals(CtrlFile.esitoNOK, CtrlFile.getEsito());
		// On NOK no output file is created. MakeDgn then turns the diagnostics file into
		// verdi.wri, which is read as windows-1252 and must report KO and hold the "SEZIONE ER"
		// header exactly once.
		assertFalse(new File(dir, "no.F24").exists());
		MakeDgn.main(new String[] {dgn.getPath()});
		String wri = new String(java.nio.file.Files.readAllBytes(new File(dir, "verdi.wri").toPath()), "windows-1252");
		assertTrue(wri, wri.contains("ESITO: KO"));
		assertEquals(1, wri.split("SEZIONE ER").length - 1);
	}

	/** Controlla il file con un campo cambiato e restituisce i diagnostici bloccanti. */
	static String errori(File file, char tipo, int n, String campo, String valore) throws Exception {
		// The file is parsed afresh on each call, so each change starts from the unmodified
		// example.
		FileF24 f = new FileF24(file.getPath());
		if (tipo == 'A')
			f.setRecA(FileF24.setCampo("AC", f.getRecA(), campo, valore));
		else if (tipo == 'M')
			f.getPagamento(1).setRecM(FileF24.setCampo("MC", f.getPagamento(1).getRecM(), campo, valore));
		else if (tipo == 'Z')
			f.setRecZ(FileF24.setCampo("Z0", f.getRecZ(), campo, valore));
		else {
			// For any other letter, a new payment is built from payment 1's M record plus its
			// first V record with the field changed, and it is wrapped alone into a new file.
			FileF24.Pagamento p = f.getPagamento(1);
			FileF24.Pagamento q = new FileF24.Pagamento(p.getRecM());
			q.addRecV(FileF24.setCampo("V3", p.getRecV(1), campo, valore));
			f = copia(f, q);
		}
		// Only diagnostics with rc above 4 count as blocking. Their field names are joined with a
		// trailing space each, so a file without blocking errors gives "".
		Vector v = new Vector();
		F24Controllo c = new F24Controllo(f);
		c.controlla(v);
		StringBuffer sb = new StringBuffer();
		for (Object o : v)
			if (((StrErroreF24) o).getRc() > 4)
				sb.append(((StrErroreF24) o).getCampo()).append(' ');
		return sb.toString();
	}

	/**
	 * Builds a new FileF24 with f's A record, the single payment p, and f's Z record taken
	 * unchanged.
	 */
	static FileF24 copia(FileF24 f, FileF24.Pagamento p) {
		FileF24 g = new FileF24();
		g.setRecA(f.getRecA());
		g.addPagamento(p);
		g.setRecZ(f.getRecZ());
		return g;
	}

	@Test
	public void regoleDiControllo() throws Exception {
		File dir = Ambiente.crea();
		File rossi = Ambiente.esempio(dir, "F24/ROSSI.F24", "F24/");
		// Each call changes one field of ROSSI and expects exactly the listed blocking fields, in
		// the checker's order. For example, DIVISA "E" passes while "L" is rejected.
		assertEquals("", errori(rossi, 'M', 1, "DIVISA", "E"));
		// A wrong final character in CONTR_CF also makes PROG_MOD blocking.
		assertEquals("CONTR_CF PROG_MOD ", errori(rossi, 'M', 1, "CONTR_CF", "RSSMRA80A01H501A"));
		assertEquals("DIVISA ", errori(rossi, 'M', 1, "DIVISA", "L"));
		assertEquals("DT_VERSAMENTO ", errori(rossi, 'M', 1, "DT_VERSAMENTO", "31-02-2008"));
		assertEquals("DISPLAY_SALDO_TOT ", errori(rossi, 'M', 1, "DISPLAY_SALDO_TOT", "       1.000,00"));
		assertEquals("N_REC_V ", errori(rossi, 'Z', 0, "N_REC_V", "2"));
		assertEquals("PROG_MOD ", errori(rossi, 'V', 1, "PROG_MOD", "7"));
		assertEquals("TOT_DEB ", errori(rossi, 'V', 1, "TOT_DEB", "1"));
		assertEquals("R01_ANNO ", errori(rossi, 'V', 1, "R01_ANNO", "20A7"));
		// A bad TIPO_MOD in the V record also makes DISPLAY_SALDO_TOT blocking.
		assertEquals("TIPO_MOD DISPLAY_SALDO_TOT ", errori(rossi, 'V', 1, "TIPO_MOD", "9"));
		assertEquals("R01_SEZ ", errori(rossi, 'V', 1, "R01_SEZ", "XX"));
		assertEquals("FLAG_VERS ", errori(rossi, 'M', 1, "FLAG_VERS", "5"));

		byte[] b = java.nio.file.Files.readAllBytes(rossi.toPath());
		// Dropping the last 1900 bytes removes record Z, and parsing must then fail with "non
		// valida" in the message.
		java.nio.file.Files.write(rossi.toPath(), java.util.Arrays.copyOf(b, b.length - 1900));
		try {
			new FileF24(rossi.getPath());
			fail("file senza record Z accettato");
		} catch (CtrlSysException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("non valida"));
		}
	}
}
