/*
 * Immutable payment entry holding a payment-form code and an amount, bound from JSON keys
 * forma_pago and monto. It renders either as labelled lines for logging or as pipe-delimited text.
 */
package cl.zenvoro.esb.dto.pharol.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MedioPago implements Serializable {
    @JsonIgnore
    private static final long serialVersionUID = -3964716406853384950L;

    /**
     * Primitive ints: under Jackson's default settings a missing or null key leaves 0 rather than
     * failing.
     */
    @JsonProperty("forma_pago")
    public final int formaPago;
    @JsonProperty("monto")
    public final int monto;

    @JsonCreator
    public MedioPago(@JsonProperty("forma_pago") int formaPago, @JsonProperty("monto") int monto) {
        this.formaPago = formaPago;
        this.monto = monto;
    }

    @JsonIgnore
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("formaPago=").append(formaPago).append('\n');
        sb.append("monto=").append(monto).append('\n');


        return sb.toString();
    }

    @JsonIgnore
    public String toPipechar() {
        StringBuffer sb = new StringBuffer();
        // Every value is followed by '|', the last one included. For example, formaPago 3 and
        // monto 1500 give "3|1500|".
        sb.append(formaPago).append('|');
        sb.append(monto).append('|');

        return sb.toString();
    }
}
