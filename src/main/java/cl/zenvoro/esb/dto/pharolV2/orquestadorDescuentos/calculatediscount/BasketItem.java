/*
 * Holds one basket line of a discount calculation as an immutable value built from JSON. Jackson
 * fills it through the annotated constructor, and the @Expose marks let a Gson instance that
 * filters on that annotation write the same public fields. The same type serves as the request's
 * basketItems and the response's responseBasketItems. toString renders it one key=value per line
 * for logs, followed by its nested discounts.
 */
package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.calculatediscount;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BasketItem implements Serializable
{
	@JsonIgnore
	private static final long serialVersionUID = 44774238012441288L;
	
	@Expose
	public final String code;
	@Expose
	public final int lineItemId;
	@Expose
	public final int quantity;
	@Expose
	public final Float productValue;
	@Expose
	public final Float totalValue;
	@Expose
	public final Boolean discountsRestricted;
	@Expose
	public final Boolean restricted;
	@Expose
	public final Boolean redeemed;
	@Expose
	public final Float valuePaidWithPoints;
	@Expose
	public final long pointsValue;
	@Expose
	public final Discount[] discounts;
	
	/**
	 * Jackson can build instances only through this constructor because every field is final.
	 * Under default settings, a key missing from the JSON gives 0 for the int and long parameters
	 * and null for the Float and Boolean ones, so readers of productValue or redeemed must handle
	 * null.
	 */
	public BasketItem(
					@JsonProperty("code")			String code,
				    @JsonProperty("lineItemId") 	int lineItemId,
				    @JsonProperty("quantity")	 		int quantity,
				    @JsonProperty("productValue") 	Float productValue,
				    @JsonProperty("totalValue")	 	Float totalValue,
				    @JsonProperty("discountsRestricted") Boolean discountsRestricted,
				    @JsonProperty("restricted") 		Boolean restricted,
				    @JsonProperty("redeemed") 		Boolean redeemed,
				    @JsonProperty("valuePaidWithPoints") Float valuePaidWithPoints,
				    @JsonProperty("pointsValue")	 	long pointsValue,
				    @JsonProperty("discounts") 	Discount[] discounts)
	{
		this.code = code;
		this.lineItemId = lineItemId;
		this.quantity = quantity;
		this.productValue = productValue;
		this.totalValue = totalValue;
		this.discountsRestricted = discountsRestricted;
		this.restricted = restricted;
		this.redeemed = redeemed;
		this.valuePaidWithPoints = valuePaidWithPoints;
		this.pointsValue = pointsValue;
		this.discounts = discounts;
	}
	
	@Override
	@JsonIgnore
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("code=").append(code).append('\n');
		sb.append("lineItemId=").append(lineItemId).append('\n');
		sb.append("quantity=").append(quantity).append('\n');
		sb.append("productValue=").append(productValue).append('\n');
		sb.append("totalValue=").append(totalValue).append('\n');
		sb.append("discountsRestricted=").append(discountsRestricted).append('\n');
		sb.append("restricted=").append(restricted).append('\n');
		sb.append("redeemed=").append(redeemed).append('\n');
		sb.append("valuePaidWithPoints=").append(valuePaidWithPoints).append('\n');
		sb.append("pointsValue=").append(pointsValue).append('\n');
		// When discounts is null, or when it is an empty array, the output ends after pointsValue.
		// Otherwise each discount adds a "Discount" label line, then its own text, then a newline.
		if(discounts != null)
		{
			for(Discount b: discounts)
			{
				sb.append("Discount\n").append(b.toString()).append('\n');
			}
		}
		
		return sb.toString();
	}
}
