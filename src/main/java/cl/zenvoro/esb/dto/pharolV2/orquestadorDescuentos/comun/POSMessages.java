/*
 * Wraps the array of point-of-sale messages and offers two text forms of it: toString puts each
 * message on its own line, and toPipechar joins them with '|'.
 */
package cl.zenvoro.esb.dto.pharolV2.orquestadorDescuentos.comun;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Unknown JSON keys beside "POSMessages" are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class POSMessages implements Serializable
{
	@JsonIgnore
	private static final long serialVersionUID = -6903104959100127536L;

	@JsonProperty("POSMessages")
	@SerializedName("POSMessages")
	@Expose
	public final Message[] posMessages;

	public POSMessages(@JsonProperty("POSMessages") Message[] posMessages)
	{
		this.posMessages = posMessages;
	}

	@Override
	@JsonIgnore
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		for (Message p : posMessages)
		{
			sb.append(p.toString()).append('\n');
		}

		return sb.toString();
	}

	@JsonIgnore
	public String toPipechar()
	{
		StringBuffer sb = new StringBuffer();

		// Both methods require posMessages to be non-null. Each message is followed by '|', so two
		// messages whose text is a and b give "a|b|" with a trailing pipe.
		for (Message p : posMessages)
		{
			sb.append(p.toString()).append('|');
		}

		return sb.toString();
	}
}
