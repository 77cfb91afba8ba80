/*
 * One product line of the promotion and stock messages, with seven fields, each named for Jackson
 * and Gson alike, so both libraries map the same JSON keys. Jackson reads it through the annotated
 * constructor, Local holds an array of it, and toString prints one name=value line per field in
 * declaration order.
 */
package cl.zenvoro.esb.dto.pharolV2.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO <i>Producto</i>, con los campos del ProductoDTO del servicio de promociones
 */
public class Producto implements Serializable {

    @JsonIgnore
    private static final long serialVersionUID = 2457086511924613830L;

    @JsonProperty("Cantidad")
    @SerializedName("Cantidad")
    @Expose
    public final Integer cantidad;

    @JsonProperty("Codigo_producto")
    @SerializedName("Codigo_producto")
    @Expose
    public final Integer codigoProducto;

    @JsonProperty("Descuento")
    @SerializedName("Descuento")
    @Expose
    public final Integer descuento;

    @JsonProperty("Precio_unitario")
    @SerializedName("Precio_unitario")
    @Expose
    public final Integer precioUnitario;

    /**
     * Promotion code and description are the two fields the older product line lacks; the
     * description is the only String field.
     */
    @JsonProperty("PromocionCodigo")
    @SerializedName("PromocionCodigo")
    @Expose
    public final Integer promocionCodigo;

    @JsonProperty("PromocionDescripcion")
    @SerializedName("PromocionDescripcion")
    @Expose
    public final String promocionDescripcion;

    @JsonProperty("Total")
    @SerializedName("Total")
    @Expose
    public final Integer total;

    /**
     * Jackson matches parameters by their JSON name, not their position, and passes null for any
     * key absent from the JSON; the example stock answer therefore leaves five of the seven fields
     * null.
     */
    @JsonCreator
    public Producto(@JsonProperty("Cantidad") Integer cantidad,
                    @JsonProperty("Codigo_producto") Integer codigoProducto,
                    @JsonProperty("Descuento") Integer descuento,
                    @JsonProperty("Precio_unitario") Integer precioUnitario,
                    @JsonProperty("PromocionCodigo") Integer promocionCodigo,
                    @JsonProperty("PromocionDescripcion") String promocionDescripcion,
                    @JsonProperty("Total") Integer total) {

        this.cantidad = cantidad;
        this.codigoProducto = codigoProducto;
        this.descuento = descuento;
        this.precioUnitario = precioUnitario;
        this.promocionCodigo = promocionCodigo;
        this.promocionDescripcion = promocionDescripcion;
        this.total = total;

    }

    @JsonIgnore
    public String toString() {

        // For Cantidad 8 and Codigo_producto 501 alone, the output is cantidad=8 and
        // codigoProducto=501, followed by five lines ending in =null, each closed by a newline.
        StringBuffer sb = new StringBuffer();
        sb.append("cantidad=").append(cantidad).append('\n');
        sb.append("codigoProducto=").append(codigoProducto).append('\n');
        sb.append("descuento=").append(descuento).append('\n');
        sb.append("precioUnitario=").append(precioUnitario).append('\n');
        sb.append("promocionCodigo=").append(promocionCodigo).append('\n');
        sb.append("promocionDescripcion=").append(promocionDescripcion).append('\n');
        sb.append("total=").append(total).append('\n');

        return sb.toString();

    }

}
