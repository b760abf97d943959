/*
 * Opens every signed table through FileCFGReader and expects each one to be authenticated and to
 * yield a line. It checks a few lookups through the Lista classes, then changes one byte of the
 * regions file and expects both the reader and ListaRegioni to reject it.
 */
package f24;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;

import zallavo.BQJCB102.config.*;
import zallavo.BQJCB102.utility.FileCFGReader;

/** Le tabelle firmate: tutte autentiche, lette dalle Lista*, un file alterato rifiutato. */
public class TabelleTest {
	/**
	 * Twenty tables, each named by the fileName field of its Lista class.
	 */
	static final String[] TABELLE = {ListaProvincie.fileName, ListaComuni.fileName, ListaCodCatastali.fileName,
			ListaEntiLocali.fileName, ListaEntiAccise.fileName, ListaAltriEnti.fileName, ListaEntiT3.fileName,
			ListaCoobbligato.fileName, ListaCausaliInps.fileName, ListaCausaliAltriEnti.fileName, ListaRegioni.fileName,
			ListaSediInps.fileName, ListaSediInail.fileName, ListaSediEnpals.fileName, ListaUffici.fileName,
			ListaTributiErario.fileName, ListaTributiEntiLocali.fileName, ListaTributiRegioni.fileName,
			ListaTributiAccise.fileName, ListaTributiIvaUe.fileName};

	@Test
	public void tabelleFirmateELette() throws Exception {
		File dir = Ambiente.crea();
		for (String t : TABELLE) {
			FileCFGReader r = new FileCFGReader(t);
			r.open();
			// The reader's last error goes into the failure message, so a rejected table shows why
			// it was rejected.
			assertTrue(t + ": " + r.getLastError(), r.isAutenticato());
			assertNotNull(t, r.getLine());
			r.close();
		}
		assertEquals("Roma", ListaProvincie.getProv("RM").getDescrizione());
		// PA is expected to be absent, so getProv returns null instead of throwing.
		assertNull(ListaProvincie.getProv("PA"));
		assertEquals("ROMA", ListaComuni.getComune("H501").getDescrizione());
		assertNotNull(ListaTributiErario.getTributo("4001"));
		assertNotNull(ListaTributiEntiLocali.getTributo("3912"));
		assertNotNull(ListaCausaliAltriEnti.getCausale("0003", "CO"));
		assertEquals(3, ListaCoobbligato.getVCodici().size());

		// One byte inside the regions file is overwritten, which leaves the file readable but no
		// longer matching its signature.
		RandomAccessFile f = new RandomAccessFile(new File(dir, "F24Prog/Resources/" + ListaRegioni.fileName), "rw");
		f.seek(60);
		f.write('X');
		f.close();
		FileCFGReader r = new FileCFGReader(ListaRegioni.fileName);
		r.open();
		assertFalse(r.isAutenticato());
		assertTrue(r.getLastError(), r.getLastError().contains("alterato"));
		// After refresh, getVRegioni must throw an IOException that mentions alterato; if it
		// returns normally, the test fails.
		ListaRegioni.refresh();
		try {
			ListaRegioni.getVRegioni();
			fail("tabella alterata accettata");
		} catch (java.io.IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("alterato"));
		}
	}
}
