/*
 * Carries the input of a discount calculation: shared transaction data in CommonRequest, an ABF
 * code, the basket lines and the coupons. All of them are fixed at construction from JSON through
 * Jackson, or written out by Gson from the @Expose fields.
 */
package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.calculatediscount;

import cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.comun.CommonRequest;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request implements Serializable
{
	@JsonIgnore
	private static final long serialVersionUID = -2289807064220436622L;
	
	@Expose
	public final CommonRequest commonRequest;
	/**
	 * Both libraries map the JSON key "ABFCode" to this field, so the capitalised key must stay
	 * the same on both annotations and on the constructor parameter.
	 */
	@JsonProperty("ABFCode")
	@SerializedName("ABFCode")
	@Expose
	public final String abfCode;
	@Expose
	public final BasketItem[] basketItems;
	@Expose
	public final Coupon[] coupons;
	
	public Request(@JsonProperty("commonRequest") 	CommonRequest commonRequest,
			@JsonProperty("ABFCode")				String abfCode,
			@JsonProperty("basketItems")			BasketItem[] basketItems,
			@JsonProperty("coupons")				Coupon[] coupons)
	{
		this.commonRequest = commonRequest;
		this.abfCode = abfCode;
		this.basketItems = basketItems;
		this.coupons = coupons;
	}
	
	@Override
	@JsonIgnore
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		// This throws NullPointerException if commonRequest is null. Missing basketItems or coupons
		// print nothing.
		sb.append("commonRequest:\n").append(commonRequest.toString()).append('\n');
		sb.append("ABFCode=").append(abfCode).append('\n');
		
		// Basket items print before coupons, each under its own label line, so a request with two
		// items and one coupon shows BasketItem, BasketItem, Coupon in that order.
		if(basketItems != null)
		{
			for(BasketItem b: basketItems)
			{
				sb.append("BasketItem\n").append(b.toString()).append('\n');
			}
		}
		
		if(coupons != null)
		{
			for(Coupon b: coupons)
			{
				sb.append("Coupon\n").append(b.toString()).append('\n');
			}
		}
		
		return sb.toString();
	}
}
