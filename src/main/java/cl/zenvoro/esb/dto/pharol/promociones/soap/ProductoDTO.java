package cl.zenvoro.esb.dto.pharol.promociones.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Productos a buscar promociones
 * 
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
 *         &lt;element name="Descuento" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Precio_unitario" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Total" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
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
		"total"
})
public class ProductoDTO {

	// Every element is optional in the schema, so each field is an Integer and stays null when the
	// service omits it.
	@XmlElement(name = "Cantidad")
	protected Integer cantidad;
	// The XML names differ from the Java names, Codigo_producto and Precio_unitario included;
	// renaming a field without its @XmlElement name breaks the mapping.
	@XmlElement(name = "Codigo_producto")
	protected Integer codigoProducto;
	@XmlElement(name = "Descuento")
	protected Integer descuento;
	@XmlElement(name = "Precio_unitario")
	protected Integer precioUnitario;
	// Total is carried as sent; nothing here derives it from cantidad, precioUnitario or
	// descuento.
	@XmlElement(name = "Total")
	protected Integer total;

	/**
	 * Obtiene el valor de la propiedad cantidad.
	 * 
	 * @return possible object is {@link int }
	 * 
	 */
	public Integer getCantidad() {
		return cantidad;
	}

	/**
	 * Define el valor de la propiedad cantidad.
	 * 
	 * @param value
	 *            allowed object is {@link int }
	 * 
	 */
	public void setCantidad(Integer value) {
		this.cantidad = value;
	}

	/**
	 * Obtiene el valor de la propiedad codigoProducto.
	 * 
	 * @return possible object is {@link int }
	 * 
	 */
	public Integer getCodigoProducto() {
		return codigoProducto;
	}

	/**
	 * Define el valor de la propiedad codigoProducto.
	 * 
	 * @param value
	 *            allowed object is {@link int }
	 * 
	 */
	public void setCodigoProducto(Integer value) {
		this.codigoProducto = value;
	}

	/**
	 * Obtiene el valor de la propiedad descuento.
	 * 
	 * @return possible object is {@link int }
	 * 
	 */
	public Integer getDescuento() {
		return descuento;
	}

	/**
	 * Define el valor de la propiedad descuento.
	 * 
	 * @param value
	 *            allowed object is {@link int }
	 * 
	 */
	public void setDescuento(Integer value) {
		this.descuento = value;
	}

	/**
	 * Obtiene el valor de la propiedad precioUnitario.
	 * 
	 * @return possible object is {@link int }
	 * 
	 */
	public Integer getPrecioUnitario() {
		return precioUnitario;
	}

	/**
	 * Define el valor de la propiedad precioUnitario.
	 * 
	 * @param value
	 *            allowed object is {@link int }
	 * 
	 */
	public void setPrecioUnitario(Integer value) {
		this.precioUnitario = value;
	}

	/**
	 * Obtiene el valor de la propiedad total.
	 * 
	 * @return possible object is {@link int }
	 * 
	 */
	public Integer getTotal() {
		return total;
	}

	/**
	 * Define el valor de la propiedad total.
	 * 
	 * @param value
	 *            allowed object is {@link int }
	 * 
	 */
	public void setTotal(Integer value) {
		this.total = value;
	}

}
