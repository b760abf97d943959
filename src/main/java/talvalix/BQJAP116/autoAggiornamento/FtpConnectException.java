package talvalix.BQJAP116.autoAggiornamento;

/**
 * Questa classe rappresenta una eccezzione nata dall'impossibilita' di eseguire
 * la connessione al server FTP con l'indirizzo e la porta specificata.
 */
class FtpConnectException extends FtpProtocolException {
    private static final long serialVersionUID = -2348894215303321475L;

    FtpConnectException(String mesg) {
        super(mesg);
    }
}
