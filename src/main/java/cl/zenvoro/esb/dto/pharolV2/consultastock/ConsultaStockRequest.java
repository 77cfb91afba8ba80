package cl.zenvoro.esb.dto.pharolV2.consultastock;

import cl.zenvoro.esb.dto.pharolV2.json.Local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * POJO <i>Request</i> para el servicio ConsultaStock
 *
 */

public class ConsultaStockRequest implements Serializable {

    /**
     * Jackson does not serialize static fields, so this annotation changes nothing; the value
     * matters only to Java serialization.
     */
    @JsonIgnore
    private static final long serialVersionUID = -1672571109821602672L;

    @Expose
    public final Local[] local;


    /**
	 *
	 * Constructor usado para serializar el objeto ConsultaStockRequest
	 *
	 * @param local - objeto POJO Local.class.
	 *
	 */

    @JsonCreator
    public ConsultaStockRequest ( @JsonProperty("local") Local[] local) {

        this.local = local;

    }

    /**
	 *
	 * Implementacion del metodo toString() para imprimir
	 * Local (info del local)
	 *
	 */

    @JsonIgnore
	public String toString() {

        StringBuffer sb = new StringBuffer();

        int count = 0;
        // A null local array throws NullPointerException here, because the for-each reads its
        // length before the try block is entered.
        for (Local l : local) {

            // Each element has its own try, so a failing toString on one element is printed to
            // stderr and the remaining elements are still appended.
            try {

                // The index counts every element, including null ones, so local[2] always means
                // the third array slot.
                sb.append(String.format("local[%d]=", count++))
                        .append(l!=null? l.toString() : "l NULO")
                        .append('\n');

            } catch (Exception ex) {


                ex.printStackTrace();

            }


        }

        return sb.toString();
	}

}
