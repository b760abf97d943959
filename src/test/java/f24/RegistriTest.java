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
		Gui.attendi(() -> f.DATI.Intermediari.getNumCF() == 1);
		seleziona(albero, "RSSMRA80A01H501U");
		Gui.premi(f.getContentPane(), "Predefinito");
		Gui.attendi(() -> f.DATI.Intermediari.getSelezionato().equals("RSSMRA80A01H501U"));

		ModelloDati riletto = new ModelloDati(f);
		assertEquals("RSSMRA80A01H501U", riletto.Intermediari.getSelezionato());
		assertEquals("ROSSI", riletto.Intermediari.getContenutoCampo("RSSMRA80A01H501U", "INTERM_COGN"));
		assertEquals("ROMA", riletto.Intermediari.getContenutoCampo("RSSMRA80A01H501U", "INTERM_COM_RESID"));
		assertTrue(new File(dir, "F24Prog/Resources/Intermediari.DB").exists());
	}
}
