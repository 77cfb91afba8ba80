package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos;

import cl.zenvoro.esb.dto.pharolV2.json.Producto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * POJO <i>Response</i> para el servicio Descuentos
 */

public class DescuentosResponse implements Serializable {

    @JsonIgnore
    private static final long serialVersionUID = 8091371128752920025L;

    /**
     * A primitive long cannot be null, so when transactionCode is absent it is 0 and cannot be
     * told apart from a real zero.
     */
    @Expose
    public final long transactionCode;

    @Expose
	public final Producto[] producto;


    /**
     * 
     * Constructor usado para deserializar el objeto DescuentosResponse
     * 
     * @param transactionCode     - Numero asociado al requerimiento
     * @param producto            - Dato estructurado generado en el servicio
	 * 
     */

    @JsonCreator
    public DescuentosResponse( @JsonProperty(value = "transactionCode") long transactionCode,
								@JsonProperty(value = "producto") Producto[] producto) {

        this.transactionCode = transactionCode;
        this.producto = producto;

    }

    /**
     * 
     * Implementacion del metodo toString() para imprimir transactionCode y los productos
     * 
     */

    @JsonIgnore
    public String toString() {

        StringBuffer sb = new StringBuffer();

        sb.append("transactionCode=").append(transactionCode).append('\n');

        // A null or empty producto array prints only the transaction code line.
        if (producto!=null && producto.length>0) {

            for(Producto p : producto){

                // Elements are not null-checked, so a null entry inside the array throws
                // NullPointerException.
                sb.append(p.toString()).append('\n');

            }


        }


        return sb.toString();

    }

}
