package zallavo.BQJCB102.strutture;

/**
 * Legame fra un contribuente e il suo versante. Tipo versante: "1" rappresentante legale o socio
 * amministratore, "2" genitore o tutore, "3" curatore fallimentare, "7" erede, "0" nessuno.
 */
public class Relazione {
	private String cfContribuente = "";
	private String tipoVersante = "";
	private String cfVersante = "";

	public String getCfContribuente() { return cfContribuente; }
	public void setCfContribuente(String s) { cfContribuente = s == null ? "" : s; }
	public String getTipoVersante() { return tipoVersante; }
	public void setTipoVersante(String s) { tipoVersante = s == null ? "" : s; }
	public String getCfVersante() { return cfVersante; }
	public void setCfVersante(String s) { cfVersante = s == null ? "" : s; }

	public String toString() {
		return cfContribuente.trim() + " - " + tipoVersante + " - " + cfVersante.trim();
	}
}
