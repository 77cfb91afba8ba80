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
 *         &lt;element name="IIS_Promocion_lista_BuscarResult" type="{http://schemas.datacontract.org/2004/07/WcfPromociones}ArrayOfProductoDTO" minOccurs="0"/>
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
		"iisPromocionListaBuscarResult"
})
@XmlRootElement(name = "IIS_Promocion_lista_BuscarResponse")
public class IISPromocionListaBuscarResponse {

	// Result is a JAXBElement in the tempuri namespace because the schema lets the element be
	// absent; a null here means no result element was returned, not an empty list.
	@XmlElementRef(name = "IIS_Promocion_lista_BuscarResult", namespace = "http://tempuri.org/", type = JAXBElement.class)
	protected JAXBElement<ArrayOfProductoDTO> iisPromocionListaBuscarResult;

	/**
	 * Obtiene el valor de la propiedad iisPromocionListaBuscarResult.
	 * 
	 * @return possible object is
	 *         {@link JAXBElement }{@code <}{@link ArrayOfProductoDTO }{@code >}
	 * 
	 */
	public JAXBElement<ArrayOfProductoDTO> getIISPromocionListaBuscarResult() {
		// Callers must check for null and then call getValue() to reach the ArrayOfProductoDTO.
		return iisPromocionListaBuscarResult;
	}

	/**
	 * Define el valor de la propiedad iisPromocionListaBuscarResult.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link JAXBElement }{@code <}{@link ArrayOfProductoDTO }{@code >}
	 * 
	 */
	public void setIISPromocionListaBuscarResult(JAXBElement<ArrayOfProductoDTO> value) {
		this.iisPromocionListaBuscarResult = value;
	}

}
