package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.balanceInquiry;

import cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.comun.POSMessages;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO <i>Response</i> para la consulta de saldo (balanceInquiry)
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class Response implements Serializable {

    @JsonIgnore
    private static final long serialVersionUID = -1817523718518455911L;

    /**
     * The wrapper types keep a missing JSON field as null, which is different from false or 0.
     */
    @JsonProperty("cardAllowsRedemption")
    @Expose
    public final Boolean cardAllowsRedemption;

    @JsonProperty("redemptionBlocked")
    @Expose
    public final Boolean redemptionBlocked;

    @JsonProperty("pointsBalance")
    @Expose
    public final Float pointsBalance;

    @JsonProperty("firstName")
    @Expose
    public final String firstName;

    @JsonProperty("minPWPBalance")
    @Expose
    public final Long minPWPBalance;

    /**
     * The JSON key is "POSMessages" in uppercase, while the Java field is posMessages.
     */
    @JsonProperty("POSMessages")
    @SerializedName("POSMessages")
    @Expose
    public final POSMessages[] posMessages;


    /**
     * 
     * Constructor usado para deserializar el objeto Response
     * 
     * @param cardAllowsRedemption      - Indicador si la tarjeta tiene permitida la
     *                                  redencion de puntos.
     * @param redemptionBlocked         - Indicador de que la redencion de puntos se
     *                                  encuentra bloqueada.
     * @param pointsBalance             - Puntaje correspondiente a la tarjeta
     * @param firstName                 - Primer nombre del cliente.
     * @param posMessages               - Mensajes asociados al punto de venta.
     * 
     */

    public Response( @JsonProperty("cardAllowsRedemption") Boolean cardAllowsRedemption,
                @JsonProperty("redemptionBlocked") Boolean redemptionBlocked,
                @JsonProperty("pointsBalance") Float pointsBalance,
                @JsonProperty("firstName") String firstName,
                @JsonProperty("POSMessages") POSMessages[] posMessages) {

        this.cardAllowsRedemption = cardAllowsRedemption;
        this.redemptionBlocked    = redemptionBlocked;
        this.pointsBalance        = pointsBalance;
        this.firstName            = firstName;
        this.posMessages          = posMessages;
        // The field is final, so this constructor must assign it; minPWPBalance is always null
        // when this constructor is used.
        this.minPWPBalance        = null;

    }


    @JsonCreator
    public Response( @JsonProperty("cardAllowsRedemption") Boolean cardAllowsRedemption,
                @JsonProperty("redemptionBlocked") Boolean redemptionBlocked,
                @JsonProperty("pointsBalance") Float pointsBalance,
                @JsonProperty("firstName") String firstName,
                @JsonProperty("minPWPBalance") Long minPWPBalance,
                @JsonProperty("POSMessages") POSMessages[] posMessages) {

        this.cardAllowsRedemption = cardAllowsRedemption;
        this.redemptionBlocked = redemptionBlocked;
        this.pointsBalance = pointsBalance;
        this.firstName = firstName;
        this.minPWPBalance = minPWPBalance;
        this.posMessages = posMessages;

    }
    /**
     * 
     * Implementacion del metodo toString() para imprimir AllowsRedemption, BloqueoRedencion, puntosTarjeta,
     * Nombre, Mensajes, etc
     * 
     */

    @JsonIgnore
    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb.append("cardAllowsRedemption=").append(cardAllowsRedemption).append('\n');
        sb.append("redemptionBlocked=").append(redemptionBlocked).append('\n');
        sb.append("pointsBalance=").append(pointsBalance).append('\n');
        sb.append("firstName=").append(firstName).append('\n');

        // A missing posMessages array prints no messages. minPWPBalance is never printed.
        if (posMessages != null) {

            for(POSMessages p : posMessages){

                sb.append(p.toString()).append('\n');

            }
        }

        return sb.toString();

    }

}
