/*
 * Embeddable composite key of DetalleV that pairs venId and artId; both parts count in equality
 * and hashing and are compared null-safely.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Embeddable;

/**
 * Llave del detalle de venta: venta y artículo
 */
@Embeddable
public class DetalleVPK implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer venId;
    private Integer artId;

    public DetalleVPK() {
    }

    /**
     * Both ids should be those of persisted rows, since DetalleV reads its venta and articulo
     * through these same columns.
     */
    public DetalleVPK(Integer venId, Integer artId) {
        this.venId = venId;
        this.artId = artId;
    }

    public Integer getVenId() {return venId;}
    public Integer getArtId() {return artId;}

    @Override
    public int hashCode() {
        return Objects.hash(venId, artId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DetalleVPK)) {
            return false;
        }
        DetalleVPK other = (DetalleVPK) object;
        return Objects.equals(venId, other.venId) && Objects.equals(artId, other.artId);
    }
}
