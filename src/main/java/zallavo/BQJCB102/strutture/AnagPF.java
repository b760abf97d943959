/*
 * Holds a natural person's registry data in the 13 string slots of Anagrafica. Slot 0 is the
 * fiscal code inherited from the base class, and slots 1 to 12 map to the accessors here. Each
 * setter goes through Anagrafica.set, which turns null into "" and marks the record modified only
 * when the value actually changes.
 */
package zallavo.BQJCB102.strutture;

/**
 * Anagrafica di una persona fisica. Data di nascita ggmmaaaa; provincia "EE" per lo stato estero.
 */
public class AnagPF extends Anagrafica {

	public AnagPF() {
		// 13 slots are the fiscal code plus the twelve fields below. These indexes are the column
		// order DatiAnagrafici reads and writes, so renumbering them misreads existing archive
		// lines.
		super(13);
	}

	public String getCognome() { return get(1); }
	public void setCognome(String s) { set(1, s); }
	public String getNome() { return get(2); }
	public void setNome(String s) { set(2, s); }
	public String getSesso() { return get(3); }
	public void setSesso(String s) { set(3, s); }
	public String getData_nascita() { return get(4); }
	public void setData_nascita(String s) { set(4, s); }
	public String getProvincia_nascita() { return get(5); }
	public void setProvincia_nascita(String s) { set(5, s); }
	public String getComune_nascita() { return get(6); }
	public void setComune_nascita(String s) { set(6, s); }
	public String getProvincia_residenza() { return get(7); }
	public void setProvincia_residenza(String s) { set(7, s); }
	public String getComune_residenza() { return get(8); }
	public void setComune_residenza(String s) { set(8, s); }
	public String getIndirizzo_residenza() { return get(9); }
	public void setIndirizzo_residenza(String s) { set(9, s); }
	public String getCap_residenza() { return get(10); }
	public void setCap_residenza(String s) { set(10, s); }
	public String getTelefono() { return get(11); }
	public void setTelefono(String s) { set(11, s); }
	public String getE_mail() { return get(12); }
	public void setE_mail(String s) { set(12, s); }
}
