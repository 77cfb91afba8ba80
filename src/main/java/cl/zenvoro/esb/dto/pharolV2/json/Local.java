/*
 * Holds one store number and its product lines for the stock inquiry, with names mapped for both
 * Jackson (@JsonProperty) and Gson (@SerializedName), so either library reads and writes
 * Numero_local and Producto. Jackson builds it through the annotated constructor, which Gson does
 * not use; @Expose keeps both fields when Gson is set to skip unexposed ones.
 */
package cl.zenvoro.esb.dto.pharolV2.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO <i>Local</i>: numero del local y sus productos, para el servicio ConsultaStock
 */
public class Local implements Serializable {

    @JsonIgnore
    private static final long serialVersionUID = 7002365981417755239L;

    @JsonProperty("Numero_local")
    @SerializedName("Numero_local")
    @Expose
    public final Integer numeroLocal;

    @JsonProperty("Producto")
    @SerializedName("Producto")
    @Expose
    public final Producto[] producto;

    @JsonCreator
    public Local(@JsonProperty("Numero_local") Integer numeroLocal,
                 @JsonProperty("Producto") Producto[] producto) {

        this.numeroLocal = numeroLocal;
        this.producto = producto;

    }

    @JsonIgnore
    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb.append("numeroLocal=").append(numeroLocal).append('\n');
        sb.append("producto").append('\n');

        // A null product array prints only the numeroLocal and producto header lines.
        if (producto != null) {
            for (Producto p : producto) {
                sb.append(p.toString());
            }
        }

        return sb.toString();

    }

}
