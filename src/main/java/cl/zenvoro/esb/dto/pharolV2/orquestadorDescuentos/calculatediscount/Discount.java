/*
 * Carries one discount's code, description and value. Jackson reads it through the
 * property-annotated constructor, and toString prints it as three name=value lines.
 */
package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.calculatediscount;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One discount applied to a basket item.
 */
public class Discount implements Serializable
{
	@JsonIgnore
	private static final long serialVersionUID = -3172240867123379452L;
	
	@Expose
	public final String code;
	@Expose
	public final String description;
	/**
	 * Float wrapper: a missing value stays null, and toString prints a present one in Java float
	 * form, e.g. 1500.0 or 2.5.
	 */
	@Expose
	public final Float value;
	
	public Discount(@JsonProperty("code")			String code,
			@JsonProperty("description")			String description,
			@JsonProperty("value")					Float value)
	{
		this.code = code;
		this.description = description;
		this.value = value;
	}
	
	@Override
	@JsonIgnore
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("code=").append(code).append('\n');
		sb.append("description=").append(description).append('\n');
		sb.append("value=").append(value).append('\n');
		
		return sb.toString();
	}
}
