package cl.zenvoro.esb.dto.pharolV2;

/**
 * Interfaz coorespondiente a definir el método para obtener el RUT
 * como un valor <code>String</code>. Presentamos la interfaz como una forma
 * de unificar un algoritmo para verificar al cliente que ocaciona una
 * transaccion.<br>
 * DISPONEMOS que cada clase Request o Response puede o no contener un RUT, y que,
 * de ser el caso, lo devolvemos como una cadena de la forma
 * numero-digitoVerificador
 */
public interface ContieneRut {

	/**
	 * Implementations may return null when the message carries no RUT; otherwise the value is the
	 * number and check digit joined by a hyphen.
	 */
	public String getRut();
}
