/*
 * Promotions request carrying a store number, a product array and a BIN, bound from JSON keys
 * Numero_local, Producto and BIN through the annotated constructor. toString prints both numbers
 * and then each product's own text in array order.
 */
package cl.zenvoro.esb.dto.pharol.promociones;

import cl.zenvoro.esb.dto.pharol.json.Producto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PromocionesRequest implements Serializable {
    @JsonIgnore
    private static final long serialVersionUID = 3808444127713604775L;

    @JsonCreator
    public PromocionesRequest(
            @JsonProperty("Numero_local") Integer numeroLocal,
            @JsonProperty("Producto") Producto[] producto,
            @JsonProperty("BIN") Integer bin) {
        this.numeroLocal = numeroLocal;
        this.producto = producto;
        this.bin = bin;
    }

    /**
     * The Integer wrappers keep an absent key as null rather than 0.
     */
    public Integer numeroLocal;
    public Producto[] producto;
    public Integer bin;

    @JsonIgnore
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // A null numeroLocal or bin is written as the text "null", because StringBuffer appends a
        // null object that way.
        sb.append("numeroLocal=").append(numeroLocal).append('\n');
        sb.append("bin=").append(bin).append('\n');

        sb.append("producto").append('\n');
        for (final Producto prod : producto) {
            sb.append(prod.toString());
        }
        return sb.toString();
    }

}
