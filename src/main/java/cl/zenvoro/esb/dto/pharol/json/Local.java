/*
 * Carries one store number and its product lines under the stock inquiry's JSON names. Jackson
 * builds it through the annotated constructor, mapping Numero_local and Producto onto the two
 * final fields, and toString prints it as name=value lines.
 */
package cl.zenvoro.esb.dto.pharol.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A local (store) and its products, as a stock inquiry asks and answers them.
 */
public class Local implements Serializable {
    @JsonIgnore
    private static final long serialVersionUID = -4519723604378915826L;

    @JsonProperty("Numero_local")
    public final Integer numeroLocal;
    @JsonProperty("Producto")
    public final Producto[] producto;

    @JsonCreator
    public Local(@JsonProperty("Numero_local") Integer numeroLocal,
                 @JsonProperty("Producto") Producto[] producto) {
        this.numeroLocal = numeroLocal;
        this.producto = producto;
    }

    @JsonIgnore
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("numeroLocal=").append(numeroLocal).append('\n');
        sb.append("producto").append('\n');
        if (producto != null)
            for (final Producto prod : producto) {
                sb.append(prod.toString());
            }
        return sb.toString();
    }
}
