package cl.zenvoro.esb.dto.pharolV2.consultastock;

import cl.zenvoro.esb.dto.pharolV2.json.Local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * POJO <i>Response</i> para el servicio ConsultaStock
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConsultaStockResponse implements Serializable  {


    @JsonIgnore
    private static final long serialVersionUID = -3003396369483085133L;

    @JsonProperty(value = "local")
    @Expose
    public Local[] local;


    /**
     * 
     * Constructor usado para deserializar el Json recibido
     * 
     * 
     * @param local - define información POJO Local.class.
     * 
     */

    @JsonCreator
    public ConsultaStockResponse(@JsonProperty(value = "local") Local[] local) {

        this.local = local;

    }

    /**
     * 
     * Implementacion del metodo toString() para imprimir los locales
     * 
     */

    @JsonIgnore
    public String toString() {

        final StringBuffer sb = new StringBuffer();
        sb.append("local").append('\n');

        // Unlike the request, neither the array nor its elements are checked, so a null array or a
        // null element throws NullPointerException.
        for (final Local loc : local) {

            // No separator is added between elements, so the output depends on each Local's own
            // toString ending in a newline.
            sb.append(loc.toString());

        }

        return sb.toString();

    }


    /**
     * Setter de local
     */

    public void setLocal(Local[] valor) {
        // The field is not final here, unlike in the request, so the response array can be
        // replaced after deserialization.
        this.local = valor;
    }

}
