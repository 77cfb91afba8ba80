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

    // Wrapped in a JAXBElement so that a missing result (null field) can be told apart from a nil
    // result (null value); toString checks both cases.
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
        return iisPromocionListaBuscarResult;
    }

    /**
     * Define el valor de la propiedad iisPromocionListaBuscarResult.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link ArrayOfProductoDTO }{@code >}
     *
     */
    public void setIISPromocionListaBuscarResult(JAXBElement<ArrayOfProductoDTO> value) {
        this.iisPromocionListaBuscarResult = value;
    }

    @Override
    public String toString() {
        // StringBuffer is synchronized; the buffer is never shared here, so a StringBuilder would
        // give the same output.
        StringBuffer sb = new StringBuffer();
        int i = 0;
        // the result element is optional and may be nil
        if (getIISPromocionListaBuscarResult() == null || getIISPromocionListaBuscarResult().getValue() == null) {
            // Either a missing result or a nil result gives an empty string, not "null".
            return sb.toString();
        }
        // getProductoDTO never returns null, so an empty result array also gives an empty string.
        for (ProductoDTO prod : getIISPromocionListaBuscarResult().getValue().getProductoDTO()) {
            // Entries are numbered from zero in list order, e.g. "producto[0]", "producto[1]".
            sb.append(String.format("producto[%d]", i++)).append('\n')
                    .append(prod.toString())
                    .append('\n');
        }
        return sb.toString();
    }

}
