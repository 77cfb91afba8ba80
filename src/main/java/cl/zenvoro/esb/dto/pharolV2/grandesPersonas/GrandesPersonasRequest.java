package cl.zenvoro.esb.dto.pharolV2.grandesPersonas;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * POJO <i>Request</i> para el servicio GrandesPersonas
 */

public class GrandesPersonasRequest implements Serializable {

    @JsonIgnore
    private static final long serialVersionUID = -8841938231256183752L;

    /**
     * The rut is sent exactly as given; no format or check digit is verified in this class.
     */
    @JsonProperty(value = "rut")
    @Expose
    public final String rut;

    /**
     * 
     * Constructor usado para serializar el objeto GrandesPersonasRequest
     * 
     * @param rut   - Rut del cliente.
     * 
     */

    public GrandesPersonasRequest(@JsonProperty(value = "rut") String rut) {

        this.rut = rut;

	}

    /**
     * 
     * Implementacion del metodo toString() para imprimir el rut
     * 
     */

    @JsonIgnore
    public String toString() {

        final StringBuffer sb = new StringBuffer();

        // A null rut prints as "rut=null" and does not throw.
        sb.append("rut=").append(rut).append('\n');

        return sb.toString();

    }

}
