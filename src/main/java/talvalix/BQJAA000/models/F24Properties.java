/*
 * Serializable bean of string, boolean and long fields, each starting empty, false or zero, with
 * plain getters and setters; only the outcome setter filters its input, so esito always holds one
 * of the two constants.
 */
package talvalix.BQJAA000.models;

import java.io.Serializable;

public class F24Properties implements Serializable {
	private static final long serialVersionUID = -4224687325160886343L;


	//VALORI PER IL CAMPO ESITO
	public final static String ESITO_OK="OK ";
	public final static String ESITO_NOK="NOK";
	
	
	//PROPIETA' 
	private String esito = ESITO_OK;
	private String FileName = "";
	private boolean eliminato = false;
	private String cfContribuente = "";
	private String denominazione = "";
	private String dataVersamento = "";
	private long ImportoCent = 0;
	private boolean altroVersante = false;
	private String cfVersante = "";

public String getEsito() {
	return esito;
}
public String getFileName() {
	return FileName;
}
public boolean isEliminato() {
	return eliminato;
}
public String getCfContribuente() {
	return cfContribuente;
}
public String getDenominazione() {
	return denominazione;
}
public String getDataVersamento() {
	return dataVersamento;
}
public long getImportoCent() {
	return ImportoCent;
}
public boolean isAltroVersante() {
	return altroVersante;
}
public String getCfVersante() {
	return cfVersante;
}
/**
 * Only an exact match of ESITO_OK, with its trailing space, gives OK; "OK", "ok" or any other text
 * becomes ESITO_NOK, and a null argument throws NullPointerException.
 */
public void setEsito(String newEsito) {
	if (newEsito.equals(ESITO_OK))
		esito=ESITO_OK;
	else
		esito=ESITO_NOK;
}
public void setFileName(String newFileName) {
	FileName = newFileName;
}
public void setEliminato(boolean newEliminato) {
	eliminato = newEliminato;
}
public void setCfContribuente(String newCfContribuente) {
	cfContribuente = newCfContribuente;
}
public void setDenominazione(String newDenominazione) {
	denominazione = newDenominazione;
}
public void setDataVersamento(String newDataVersamento) {
	dataVersamento = newDataVersamento;
}
public void setImportoCent(long newImportoCent) {
	ImportoCent = newImportoCent;
}
public void setAltroVersante(boolean newAltroVersante) {
	altroVersante = newAltroVersante;
}
public void setCfVersante(String newCfVersante) {
	cfVersante = newCfVersante;
}
}
