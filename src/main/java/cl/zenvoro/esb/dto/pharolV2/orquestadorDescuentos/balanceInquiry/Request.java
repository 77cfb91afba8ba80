package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.balanceInquiry;

import cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.comun.CommonRequest;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * POJO <i>Request</i> para la consulta de saldo (balanceInquiry)
 */

public class Request implements Serializable {

    @JsonIgnore
    private static final long serialVersionUID = 6346142155185902874L;

    @Expose
    public final CommonRequest commonRequest;


    /**
     * 
     * Constructor usado para serializar el objeto Request
     * 
     * @param commonRequest       - Dato especifico del Requerimiento
     * 
     */

    @JsonCreator
    public Request( @JsonProperty(value = "commonRequest") CommonRequest commonRequest) {

        this.commonRequest = commonRequest;

    }

    /**
     * 
     * Implementacion del metodo toString() para imprimir commonRequest
     * 
     */

    @JsonIgnore
    public String toString() {

        StringBuffer sb = new StringBuffer();
        // A null commonRequest throws NullPointerException here instead of printing "null".
        sb.append("commonRequest\n").append(commonRequest.toString()).append('\n');

        return sb.toString();

    }

}
