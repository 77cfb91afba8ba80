/*
 * Carries the result of a discount calculation: a loyalty transaction id, the returned basket
 * lines with their discounts, the coupon usage and any point-of-sale messages. These are set once
 * through the Jackson-annotated constructor and written by Gson from the @Expose fields. toString
 * produces a line-based dump for logs that reuses the nested types' own toString.
 */
package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.calculatediscount;

import cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.comun.POSMessages;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response implements Serializable
{
	@JsonIgnore
	private static final long serialVersionUID = -6343019597567179276L;
	@Expose
	public final long loyaltyTransactionId;
	@Expose
	public final BasketItem[] responseBasketItems;
	@Expose
	public final Coupon[] couponsUsage;
	/**
	 * The key "POSMessages" holds an object that itself has a "POSMessages" array, so the JSON
	 * nests as {"POSMessages":{"POSMessages":[...]}}.
	 */
	@JsonProperty("POSMessages")
	@SerializedName("POSMessages")
	@Expose
	public final POSMessages posMessages;
	
	public Response(@JsonProperty("loyaltyTransactionId") long loyaltyTransactionId,
			@JsonProperty("responseBasketItems")			BasketItem[] responseBasketItems,
			@JsonProperty("couponsUsage")					Coupon[] couponsUsage,
			@JsonProperty("POSMessages")					POSMessages posMessages)
	{
		// Because the field is a primitive long, an omitted loyaltyTransactionId arrives as 0
		// under Jackson's default settings and cannot be told apart from a real 0.
		this.loyaltyTransactionId = loyaltyTransactionId;
		this.responseBasketItems = responseBasketItems;
		this.couponsUsage = couponsUsage;
		this.posMessages = posMessages;
	}
	
	@Override
	@JsonIgnore
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("loyaltyTransactionId=").append(loyaltyTransactionId).append('\n');
		
		// A responseBasketItems, couponsUsage or posMessages that the JSON omits prints nothing.
		if(responseBasketItems != null)
		{
			for(BasketItem b: responseBasketItems)
			{
				sb.append("BasketItem\n").append(b.toString()).append('\n');
			}
		}
		if(couponsUsage != null)
		{
			for(Coupon b: couponsUsage)
			{
				sb.append("Discount\n").append(b.toString()).append('\n');
			}
		}
		if(posMessages != null)
		{
			sb.append("POSMessages\n").append(posMessages.toString()).append('\n');
		}
		
		return sb.toString();
	}
}
