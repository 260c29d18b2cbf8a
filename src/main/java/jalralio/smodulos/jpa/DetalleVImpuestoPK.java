/*
 * Embeddable composite key of DetalleVImpuesto, made of the sale, article and tax ids. Value
 * equality over all three fields lets the persistence context match keys.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Embeddable;

/**
 * Llave del impuesto de un detalle de venta
 */
@Embeddable
public class DetalleVImpuestoPK implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer venId;
    private Integer artId;
    private Integer impId;

    public DetalleVImpuestoPK() {
    }

    public DetalleVImpuestoPK(Integer venId, Integer artId, Integer impId) {
        this.venId = venId;
        this.artId = artId;
        this.impId = impId;
    }

    public Integer getVenId() {return venId;}
    public Integer getArtId() {return artId;}
    public Integer getImpId() {return impId;}

    /**
     * Follows the Arrays.hashCode order: for (5, 12, 3) the hash is 31 * 1128 + 3 = 34971.
     */
    @Override
    public int hashCode() {
        return Objects.hash(venId, artId, impId);
    }

    /**
     * Objects.equals makes the comparison null-safe, so two keys with all fields null are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DetalleVImpuestoPK)) {
            return false;
        }
        DetalleVImpuestoPK other = (DetalleVImpuestoPK) object;
        return Objects.equals(venId, other.venId) && Objects.equals(artId, other.artId) && Objects.equals(impId, other.impId);
    }
}
