/*
 * Holds one product line as five Integer fields named as in the JSON: Cantidad, Codigo_producto,
 * Descuento, Precio_unitario and Total. Jackson fills them through the annotated constructor, and
 * toString prints one name=value line per field.
 */
package cl.zenvoro.esb.dto.pharol.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Product line of a promotion or stock message, with the fields of the SOAP ProductoDTO.
 */
public class Producto implements Serializable {
    @JsonIgnore
    private static final long serialVersionUID = 5310265842736181497L;

    @JsonProperty("Cantidad")
    public final Integer cantidad;
    @JsonProperty("Codigo_producto")
    public final Integer codigoProducto;
    @JsonProperty("Descuento")
    public final Integer descuento;
    @JsonProperty("Precio_unitario")
    public final Integer precioUnitario;
    @JsonProperty("Total")
    public final Integer total;

    /**
     * All parameters are Integer wrappers, so a key missing from the JSON arrives as null instead
     * of 0; for example, a stock answer with only Codigo_producto and Cantidad leaves descuento,
     * precioUnitario and total null.
     */
    @JsonCreator
    public Producto(@JsonProperty("Cantidad") Integer cantidad,
                    @JsonProperty("Codigo_producto") Integer codigoProducto,
                    @JsonProperty("Descuento") Integer descuento,
                    @JsonProperty("Precio_unitario") Integer precioUnitario,
                    @JsonProperty("Total") Integer total) {
        this.cantidad = cantidad;
        this.codigoProducto = codigoProducto;
        this.descuento = descuento;
        this.precioUnitario = precioUnitario;
        this.total = total;
    }

    @JsonIgnore
    public String toString() {
        // Prints the fields in declaration order, with null written as the word null:
        // Codigo_producto 501 and Cantidad 8 give cantidad=8, codigoProducto=501, then three null
        // lines.
        StringBuffer sb = new StringBuffer();
        sb.append("cantidad=").append(cantidad).append('\n');
        sb.append("codigoProducto=").append(codigoProducto).append('\n');
        sb.append("descuento=").append(descuento).append('\n');
        sb.append("precioUnitario=").append(precioUnitario).append('\n');
        sb.append("total=").append(total).append('\n');
        return sb.toString();
    }
}
