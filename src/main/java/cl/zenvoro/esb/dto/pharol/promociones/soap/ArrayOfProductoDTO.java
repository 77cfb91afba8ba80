/*
 * JAXB wrapper that maps a list of ProductoDTO objects to repeated ProductoDTO elements in the
 * WcfPromociones data-contract namespace.
 */
package cl.zenvoro.esb.dto.pharol.promociones.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfProductoDTO", namespace = "http://schemas.datacontract.org/2004/07/WcfPromociones", propOrder = {
        "productoDTO"
})
public class ArrayOfProductoDTO {

	// Because the element is nillable, a null entry in the list is written as an xsi:nil element.
	@XmlElement(name = "ProductoDTO", nillable = true)
	protected List<ProductoDTO> productoDTO;


	// The list is created on first call and returned live, so callers fill it through this getter;
	// there is no setter.
	public List<ProductoDTO> getProductoDTO() {
		if (productoDTO == null) {
			productoDTO = new ArrayList<ProductoDTO>();
		}
		return productoDTO;
	}

}
