package f24;

import static org.junit.Assert.*;

import org.junit.Test;

import zallavo.BQJCB102.config.ListaComuni;
import zallavo.BQJCB102.config.ListaProvincie;

/** Tabelle dei codici dal database quando il nome JNDI si risolve (sostituto jndi.ContestoF24 su PostgreSQL). */
public class DatabaseTest {

	@Test
	public void tabelleDalDatabase() throws Exception {
		System.setProperty("java.naming.factory.initial", "jndi.ContestoF24");
		Ambiente.crea();
		assertEquals("Palermo", ListaProvincie.getProv("PA").getDescrizione());
		assertEquals("PALERMO", ListaComuni.getComune("G273").getDescrizione());
		assertEquals("Roma", ListaProvincie.getProv("RM").getDescrizione());
	}
}
