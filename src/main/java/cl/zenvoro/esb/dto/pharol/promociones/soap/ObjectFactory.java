/*
 * Registers with JAXB the two elements of the promotion search messages that hold an
 * ArrayOfProductoDTO: productos inside the request and IIS_Promocion_lista_BuscarResult inside the
 * response, both in one shared namespace.
 */
package cl.zenvoro.esb.dto.pharol.promociones.soap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Declares the optional elements that the messages of this package hold as JAXBElement.
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName _IISPromocionListaBuscarProductos_QNAME = new QName("http://tempuri.org/", "productos");
	private final static QName _IISPromocionListaBuscarResponseIISPromocionListaBuscarResult_QNAME = new QName("http://tempuri.org/", "IIS_Promocion_lista_BuscarResult");

	/**
	 * The scope limits this declaration to productos inside IISPromocionListaBuscar, so the same
	 * local name elsewhere is not bound to it.
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "productos", scope = IISPromocionListaBuscar.class)
	public JAXBElement<ArrayOfProductoDTO> createIISPromocionListaBuscarProductos(ArrayOfProductoDTO value) {
		return new JAXBElement<ArrayOfProductoDTO>(_IISPromocionListaBuscarProductos_QNAME, ArrayOfProductoDTO.class, IISPromocionListaBuscar.class, value);
	}

	/**
	 * Scoped to IISPromocionListaBuscarResponse; it wraps the result list in the same way as the
	 * request's list.
	 */
	@XmlElementDecl(namespace = "http://tempuri.org/", name = "IIS_Promocion_lista_BuscarResult", scope = IISPromocionListaBuscarResponse.class)
	public JAXBElement<ArrayOfProductoDTO> createIISPromocionListaBuscarResponseIISPromocionListaBuscarResult(ArrayOfProductoDTO value) {
		return new JAXBElement<ArrayOfProductoDTO>(_IISPromocionListaBuscarResponseIISPromocionListaBuscarResult_QNAME, ArrayOfProductoDTO.class, IISPromocionListaBuscarResponse.class, value);
	}
}
