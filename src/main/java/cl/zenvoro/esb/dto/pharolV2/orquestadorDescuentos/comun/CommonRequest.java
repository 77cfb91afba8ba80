/*
 * Holds the transaction data shared by discount requests: store, transaction code, loyalty
 * identifier, cashier, date, terminal and POS type. These are set once through the
 * Jackson-annotated constructor and written by Gson from the @Expose fields. Request embeds this
 * object under "commonRequest", and Request's toString prints this text first.
 */
package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.comun;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonRequest implements Serializable
{
	@JsonIgnore
	private static final long serialVersionUID = 8872187163049111440L;
	@Expose
	public final String storeID;
	@Expose
	public final long transactionCode;
	@Expose
	public final String loyaltyIdentifierNo;
	@Expose
	public final long cashierId;
	/**
	 * The date stays as the raw JSON string with no parsing or format check, so whatever format
	 * the sender uses passes through unchanged.
	 */
	@Expose
	public final String transactionDate;
	/**
	 * Both libraries read and write this field under the key "terminalID", while the other fields
	 * use their own names as keys, such as "storeID".
	 */
	@SerializedName("terminalID")
	@JsonProperty("terminalID")
	@Expose
	public final long terminalId;
	@Expose
	public final String posType;
	
	/**
	 * transactionCode, cashierId and terminalID are primitive longs, so under Jackson defaults a
	 * missing key yields 0 rather than null.
	 */
	public CommonRequest(@JsonProperty("storeID")	String storeID, 
						@JsonProperty("transactionCode") long transactionCode, 
						@JsonProperty("loyaltyIdentifierNo") String loyaltyIdentifierNo,
						@JsonProperty("cashierId")	long cashierId,
						@JsonProperty("transactionDate") String transactionDate,
						@JsonProperty("terminalID")		long terminalId,
						@JsonProperty("posType")	String posType)
	{
		this.storeID = storeID;
		this.transactionCode = transactionCode;
		this.loyaltyIdentifierNo = loyaltyIdentifierNo;
		this.cashierId = cashierId;
		this.transactionDate = transactionDate;
		this.terminalId = terminalId;
		this.posType = posType;
	}
	
	@Override
	@JsonIgnore
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("storeID=").append(storeID).append('\n');
		sb.append("transactionCode=").append(transactionCode).append('\n');
		sb.append("loyaltyIdentifierNo=").append(loyaltyIdentifierNo).append('\n');
		sb.append("cashierId=").append(cashierId).append('\n');
		sb.append("transactionDate=").append(transactionDate).append('\n');
		sb.append("terminal_ID=").append(terminalId).append('\n');
		sb.append("posType=").append(posType).append('\n');
		
		return sb.toString();
	}
}
