/*
 * Immutable JSON pair of a sku number and a local string. Jackson builds it through the annotated
 * constructor, and callers read it only through the getters.
 */
package cl.zenvoro.esb.dto.renreTix.consultaStock.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Items implements Serializable {
    @JsonIgnore
    private static final long serialVersionUID = -8312915443332060789L;

    /**
     * The Long wrapper leaves sku null when the JSON omits it or sends null.
     */
    @JsonProperty("sku")
    private final Long sku;

    @JsonProperty("local")
    private final String local;

    @JsonCreator
    public Items(@JsonProperty("sku") Long sku,
                 @JsonProperty("local") String local) {
        this.sku = sku;
        this.local = local;
    }

    public Long getSku() {
        return sku;
    }

    public String getLocal() {
        return local;
    }
}
