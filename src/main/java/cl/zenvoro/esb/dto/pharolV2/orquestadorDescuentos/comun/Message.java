package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.comun;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One message for the point of sale; its text form is a single line.
 */
public class Message implements Serializable
{
	@JsonIgnore
	private static final long serialVersionUID = 2286497036722395408L;

	@Expose
	public final String message;

	public Message(@JsonProperty("message") String message)
	{
		this.message = message;
	}

	@Override
	@JsonIgnore
	public String toString()
	{
		// A single line with no trailing newline. Other messages end each field with a newline.
		return "message=" + message;
	}
}
