/*
 * Carries the "local" array returned by a stock query. Jackson builds it through the constructor
 * and skips unknown JSON properties, and setLocal can replace the array afterwards.
 */
package cl.zenvoro.esb.dto.pharol.consultastock;

import cl.zenvoro.esb.dto.pharol.json.Local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown keys in the response are dropped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultaStockResponse implements Serializable {
    @JsonIgnore
    private static final long serialVersionUID = -3003396369483085133L;

    @JsonProperty("local")
    public Local[] local;

    @JsonCreator
    public ConsultaStockResponse(@JsonProperty("local") Local[] local) {
        this.local = local;
    }

    @JsonIgnore
    public String toString() {
        StringBuffer sb = new StringBuffer();


        sb.append("local").append('\n');
        // A null array, as from a body "{}", prints the fixed message instead. Entries are
        // appended with no separator, so line breaks come only from each Local's own toString.
        if (local != null)
            for (final Local loc : local) {
                sb.append(loc.toString());
            }
        else
            sb.append("viene un response vacio {} sin local");

        return sb.toString();
    }

    public void setLocal(Local[] valor) {
        local = valor;
    }


}
