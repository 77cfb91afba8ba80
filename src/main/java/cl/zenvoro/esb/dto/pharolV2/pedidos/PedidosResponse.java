/*
 * Holds the Pedidos service answer as one primitive long, so it cannot be null; toString renders
 * it on one line, e.g. respuesta=42 followed by a newline.
 */
package cl.zenvoro.esb.dto.pharolV2.pedidos;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * POJO <i>Response</i> para el servicio Pedidos: la respuesta es un numero
 */
public class PedidosResponse implements Serializable {

    @JsonIgnore
    private static final long serialVersionUID = -5520334398744386208L;

    @Expose
    public final long respuesta;

    public PedidosResponse(long respuesta) {

        this.respuesta = respuesta;

    }

    @JsonIgnore
    public String toString() {

        return "respuesta=" + respuesta + '\n';

    }

}
