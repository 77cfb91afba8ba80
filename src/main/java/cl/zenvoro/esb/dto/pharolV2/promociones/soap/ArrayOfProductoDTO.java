package cl.zenvoro.esb.dto.pharolV2.promociones.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para ArrayOfProductoDTO complex type.
 *
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 *
 * <pre>
 * &lt;complexType name="ArrayOfProductoDTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ProductoDTO" type="{http://schemas.datacontract.org/2004/07/WcfPromociones}ProductoDTO" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfProductoDTO", namespace = "http://schemas.datacontract.org/2004/07/WcfPromociones", propOrder = {
    "productoDTO"
})
public class ArrayOfProductoDTO {

    // Each list entry is written as one repeated ProductoDTO element with no wrapper; nillable
    // lets a null entry travel as an xsi:nil element instead of being dropped.
    @XmlElement(name = "ProductoDTO", nillable = true)
    protected List<ProductoDTO> productoDTO;

    /**
     * Gets the value of the productoDTO property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the productoDTO property.
     *
     * <p>
     * Por ejemplo, para agregar un nuevo elemento, operacion:
     *
     * <pre>
     * getProductoDTO().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Los objetos de estos tipos {@link ProductoDTO }
     *
     *
     */
    public List<ProductoDTO> getProductoDTO() {
        // The list is created lazily, so this getter never returns null, even when no ProductoDTO
        // element was read; callers can add to it without a setter.
        if (productoDTO == null) {
            productoDTO = new ArrayList<ProductoDTO>();
        }
        return this.productoDTO;
    }

}
