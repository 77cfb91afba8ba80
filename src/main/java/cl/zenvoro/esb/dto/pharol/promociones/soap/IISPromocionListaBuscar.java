package cl.zenvoro.esb.dto.pharol.promociones.soap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="numeroLocal" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="productos" type="{http://schemas.datacontract.org/2004/07/WcfPromociones}ArrayOfProductoDTO" minOccurs="0"/>
 *         &lt;element name="bin" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"numeroLocal",
		"productos",
		"bin"
})
@XmlRootElement(name = "IIS_Promocion_lista_Buscar")
public class IISPromocionListaBuscar {

	// Order of numeroLocal, productos and bin on the wire is fixed by propOrder and must match the
	// schema sequence.
	protected Integer numeroLocal;
	// Wrapped in JAXBElement so an absent element, allowed by minOccurs="0", can be told apart
	// from one sent empty or nil; the element name and tempuri namespace must match what the
	// service expects.
	@XmlElementRef(name = "productos", namespace = "http://tempuri.org/", type = JAXBElement.class)
	protected JAXBElement<ArrayOfProductoDTO> productos;
	// Declared as Integer although the schema marks bin as a required int; leaving it null sends
	// no value rather than zero.
	protected Integer bin;

	/**
	 * Obtiene el valor de la propiedad numeroLocal.
	 * 
	 * @return possible object is {@link int }
	 * 
	 */
	public Integer getNumeroLocal() {
		return numeroLocal;
	}

	/**
	 * Define el valor de la propiedad numeroLocal.
	 * 
	 * @param value
	 *            allowed object is {@link int }
	 * 
	 */
	public void setNumeroLocal(Integer value) {
		this.numeroLocal = value;
	}

	/**
	 * Obtiene el valor de la propiedad productos.
	 * 
	 * @return possible object is
	 *         {@link JAXBElement }{@code <}{@link ArrayOfProductoDTO }{@code >}
	 * 
	 */
	public JAXBElement<ArrayOfProductoDTO> getProductos() {
		return productos;
	}

	/**
	 * Define el valor de la propiedad productos.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link JAXBElement }{@code <}{@link ArrayOfProductoDTO }{@code >}
	 * 
	 */
	public void setProductos(JAXBElement<ArrayOfProductoDTO> value) {
		this.productos = value;
	}

	/**
	 * Obtiene el valor de la propiedad bin.
	 * 
	 * @return possible object is {@link int }
	 * 
	 */
	public Integer getBin() {
		return bin;
	}

	/**
	 * Define el valor de la propiedad bin.
	 * 
	 * @param value
	 *            allowed object is {@link int }
	 * 
	 */
	public void setBin(Integer value) {
		this.bin = value;
	}

}
