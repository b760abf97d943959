/*
 * Holds a legal entity's registry data in 12 string slots of Anagrafica. Slot 0 is the inherited
 * fiscal code, and slots 1 to 11 hold the name, registered seat, fiscal domicile and contacts.
 * Setters go through Anagrafica.set, which treats null as "" and records only real changes.
 */
package zallavo.BQJCB102.strutture;

/**
 * Anagrafica di una persona non fisica: il codice fiscale e' la partita IVA di 11 cifre.
 */
public class AnagPNF extends Anagrafica {

	public AnagPNF() {
		// 12 slots are the fiscal code plus the eleven fields below. Their index order is the
		// column order of PNF lines in the archive.
		super(12);
	}

	public String getDenominazione() { return get(1); }
	public void setDenominazione(String s) { set(1, s); }
	public String getProvincia_sede_legale() { return get(2); }
	public void setProvincia_sede_legale(String s) { set(2, s); }
	public String getComune_sede_legale() { return get(3); }
	public void setComune_sede_legale(String s) { set(3, s); }
	public String getIndirizzo_sede_legale() { return get(4); }
	public void setIndirizzo_sede_legale(String s) { set(4, s); }
	public String getCap_sede_legale() { return get(5); }
	public void setCap_sede_legale(String s) { set(5, s); }
	public String getProvincia_fiscale() { return get(6); }
	public void setProvincia_fiscale(String s) { set(6, s); }
	public String getComune_fiscale() { return get(7); }
	public void setComune_fiscale(String s) { set(7, s); }
	public String getIndirizzo_fiscale() { return get(8); }
	public void setIndirizzo_fiscale(String s) { set(8, s); }
	public String getCap_fiscale() { return get(9); }
	public void setCap_fiscale(String s) { set(9, s); }
	public String getTelefono() { return get(10); }
	public void setTelefono(String s) { set(10, s); }
	public String getE_mail() { return get(11); }
	public void setE_mail(String s) { set(11, s); }
}
