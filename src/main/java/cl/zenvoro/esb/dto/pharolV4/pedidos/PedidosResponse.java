/*
 * Reuses the pharolV2 pedidos response in the pharolV4 package, letting Jackson build it from one
 * long passed to the parent constructor.
 */
package cl.zenvoro.esb.dto.pharolV4.pedidos;

import com.fasterxml.jackson.annotation.JsonCreator;

public class PedidosResponse extends cl.zenvoro.esb.dto.pharolV2.pedidos.PedidosResponse {

    private static final long serialVersionUID = 3138318418245681649L;

    @JsonCreator
    public PedidosResponse(long respuesta) {
        super(respuesta);
    }

}
