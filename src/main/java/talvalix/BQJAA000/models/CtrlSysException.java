package talvalix.BQJAA000.models;

/**
 * Errore di sistema nei controlli (file illeggibile, struttura errata, firma negata).
 */
public class CtrlSysException extends Exception {
	private static final long serialVersionUID = 1L;

	public CtrlSysException(String msg) {
		super(msg);
	}
}
