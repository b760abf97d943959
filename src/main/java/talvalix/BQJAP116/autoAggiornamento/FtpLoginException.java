package talvalix.BQJAP116.autoAggiornamento;

/**
 * Questa classe rappresenta una eccezzione nata dall'impossibilita' di eseguire
 * la login con l'utente e la password utilizzate.
 */
class FtpLoginException extends FtpProtocolException {
    private static final long serialVersionUID = -4299404283709481318L;

    FtpLoginException(String mesg) {
        super(mesg);
    }
}
