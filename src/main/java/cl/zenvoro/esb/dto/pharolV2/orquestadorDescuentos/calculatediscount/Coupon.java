/*
 * Carries a coupon code and whether it was redeemed. Jackson builds it through the constructor,
 * whose parameters all carry @JsonProperty, and writes the public fields under the names code and
 * redeemed.
 */
package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.calculatediscount;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A coupon sent with the basket, or its usage in the answer.
 */
public class Coupon implements Serializable
{
	@JsonIgnore
	private static final long serialVersionUID = 6178326140553329770L;
	
	@Expose
	public final String code;
	/**
	 * Boolean wrapper, so an answer without redeemed leaves it null rather than false.
	 */
	@Expose
	public final Boolean redeemed;
	
	public Coupon(@JsonProperty("code")			String code,
			@JsonProperty("redeemed")			Boolean redeemed)
	{
		this.code = code;
		this.redeemed = redeemed;
	}
	
	@Override
	@JsonIgnore
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("code=").append(code).append('\n');
		sb.append("redeemed=").append(redeemed).append('\n');
		
		return sb.toString();
	}
}
