package cl.zenvoro.esb.dto.pharolV2.promociones.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para ProductoDTO complex type.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 *
 * <pre>
 * &lt;complexType name="ProductoDTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Cantidad" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Codigo_producto" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="descuento" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Precio_unitario" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="PromocionCodigo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="PromocionDescripcion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Total" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="listaClientes" type="{http://schemas.datacontract.org/2004/07/WcfPromociones}ArrayOfProductoDTO" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductoDTO", namespace = "http://schemas.datacontract.org/2004/07/WcfPromociones", propOrder = {
    "cantidad",
    "codigoProducto",
    "descuento",
    "precioUnitario",
    "promocionCodigo",
    "promocionDescripcion",
    "total",
    "listaClientes"
})
public class ProductoDTO {

    // Element names follow the service schema, with mixed case and underscores, and must match it
    // exactly; only the Java field names were changed.
    @XmlElement(name = "Cantidad")
    protected Integer cantidad;
    @XmlElement(name = "Codigo_producto")
    protected Integer codigoProducto;
    @XmlElement(name = "descuento")
    protected Integer descuento;
    @XmlElement(name = "Precio_unitario")
    protected Integer precioUnitario;
    @XmlElement(name = "PromocionCodigo")
    protected Integer promocionCodigo;
    @XmlElement(name = "PromocionDescripcion")
    protected String promocionDescripcion;
    // Integer fields stay null when the element is absent, so toString prints "null" for them
    // rather than 0.
    @XmlElement(name = "Total")
    protected Integer total;
    // Nests a further ArrayOfProductoDTO, so a product can hold child products and toString
    // recurses through them.
    @XmlElement(name = "listaClientes")
    protected ArrayOfProductoDTO listaClientes;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Each field goes on its own line and a null field prints as "null".
        sb.append("cantidad=").append(cantidad).append('\n');
        sb.append("codigoProducto=").append(codigoProducto).append('\n');
        sb.append("descuento=").append(descuento).append('\n');
        sb.append("precioUnitario=").append(precioUnitario).append('\n');
        sb.append("promocionCodigo=").append(promocionCodigo).append('\n');
        sb.append("promocionDescripcion=").append(promocionDescripcion).append('\n');
        sb.append("total=").append(total).append('\n');
        // This header is always written, even when listaClientes is null or empty.
        sb.append("listaClientes").append('\n');
        int i = 0;
        // Unlike getProductoDTO, listaClientes itself may be null, so it is checked before use.
        if (listaClientes != null) {
            for (ProductoDTO prod : listaClientes.getProductoDTO()) {
                // Child entries are labelled "descuento[i]" from zero, e.g. "descuento[0]", and
                // each child's own text follows on the next lines.
                sb.append(String.format("descuento[%d]", i++)).append('\n')
                        .append(prod.toString())
                        .append('\n');
            }
        }
        return sb.toString();
    }
    /**
     * Obtiene el valor de la propiedad cantidad.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCantidad() {
        return cantidad;
    }

    /**
     * Define el valor de la propiedad cantidad.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCantidad(Integer value) {
        this.cantidad = value;
    }

    /**
     * Obtiene el valor de la propiedad codigoProducto.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCodigoProducto() {
        return codigoProducto;
    }

    /**
     * Define el valor de la propiedad codigoProducto.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCodigoProducto(Integer value) {
        this.codigoProducto = value;
    }

    /**
     * Obtiene el valor de la propiedad descuento.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getDescuento() {
        return descuento;
    }

    /**
     * Define el valor de la propiedad descuento.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setDescuento(Integer value) {
        this.descuento = value;
    }

    /**
     * Obtiene el valor de la propiedad precioUnitario.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getPrecioUnitario() {
        return precioUnitario;
    }

    /**
     * Define el valor de la propiedad precioUnitario.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setPrecioUnitario(Integer value) {
        this.precioUnitario = value;
    }

    /**
     * Obtiene el valor de la propiedad promocionCodigo.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getPromocionCodigo() {
        return promocionCodigo;
    }

    /**
     * Define el valor de la propiedad promocionCodigo.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setPromocionCodigo(Integer value) {
        this.promocionCodigo = value;
    }

    /**
     * Obtiene el valor de la propiedad promocionDescripcion.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPromocionDescripcion() {
        return promocionDescripcion;
    }

    /**
     * Define el valor de la propiedad promocionDescripcion.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPromocionDescripcion(String value) {
        this.promocionDescripcion = value;
    }

    /**
     * Obtiene el valor de la propiedad total.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * Define el valor de la propiedad total.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setTotal(Integer value) {
        this.total = value;
    }

    /**
     * Obtiene el valor de la propiedad listaClientes.
     *
     * @return possible object is {@link ArrayOfProductoDTO }
     *
     */
    public ArrayOfProductoDTO getListaClientes() {
        return listaClientes;
    }

    /**
     * Define el valor de la propiedad listaClientes.
     *
     * @param value allowed object is {@link ArrayOfProductoDTO }
     *
     */
    public void setListaClientes(ArrayOfProductoDTO value) {
        this.listaClientes = value;
    }

}
