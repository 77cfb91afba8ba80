package cl.zenvoro.esb.dto.pharolV2.promociones.soap;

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
 *         &lt;element name="numeroLocal" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="productos" type="{http://schemas.datacontract.org/2004/07/WcfPromociones}ArrayOfProductoDTO" minOccurs="0"/>
 *         &lt;element name="bin" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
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

    // Integer rather than int, so an absent optional element stays null instead of being read as
    // zero.
    protected Integer numeroLocal;
    // Held in a JAXBElement so that an absent element (null field) can be told apart from a nil
    // element (a JAXBElement whose value is null); it is qualified in the tempuri.org namespace,
    // not in the DTO namespace.
    @XmlElementRef(name = "productos", namespace = "http://tempuri.org/", type = JAXBElement.class)
    protected JAXBElement<ArrayOfProductoDTO> productos;
    // Left null when not set, so the optional element is not written.
    protected Integer bin;

    /**
     * Obtiene el valor de la propiedad numeroLocal.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getNumeroLocal() {
        return numeroLocal;
    }

    /**
     * Define el valor de la propiedad numeroLocal.
     *
     * @param value allowed object is {@link Integer }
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
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link ArrayOfProductoDTO }{@code >}
     *
     */
    public void setProductos(JAXBElement<ArrayOfProductoDTO> value) {
        this.productos = value;
    }

    /**
     * Obtiene el valor de la propiedad bin.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getBin() {
        return bin;
    }

    /**
     * Define el valor de la propiedad bin.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setBin(Integer value) {
        this.bin = value;
    }

}
