/*
 * Holds the "local" array of a stock query as a Jackson-bound, serializable value, and prints it
 * for logs with one indexed line per entry.
 */
package cl.zenvoro.esb.dto.pharol.consultastock;

import cl.zenvoro.esb.dto.pharol.json.Local;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ConsultaStockRequest implements Serializable {
    @JsonIgnore
    private static final long serialVersionUID = -1672571109821602672L;

    public final Local[] local;

    @JsonCreator
    public ConsultaStockRequest(@JsonProperty("local") Local[] local) {
        this.local = local;
    }

    @JsonIgnore
    public String toString() {
        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (final Local l : local) {
            // If an entry's toString throws, "local[n]=" is already appended, so that entry's line
            // is left without value or newline; the stack trace goes to stderr and the loop
            // continues with the next entry.
            try {
                // The post-increment labels the first entry local[0], and a null entry prints "l
                // NULO" instead of calling toString.
                sb.append(String.format("local[%d]=", count++)).append(l != null ? l.toString() : "l NULO").append('\n');
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        return sb.toString();
    }


}
