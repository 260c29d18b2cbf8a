/*
 * Composite key that pairs an invoice id with a tax id, embedded in FacturaImp and mapped to its
 * facId and impId columns.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Embeddable;

/**
 * Llave del impuesto de una factura
 */
@Embeddable
public class FacturaImpPK implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer facId;
    private Integer impId;

    public FacturaImpPK() {
    }

    public FacturaImpPK(Integer facId, Integer impId) {
        this.facId = facId;
        this.impId = impId;
    }

    public Integer getFacId() {return facId;}
    public Integer getImpId() {return impId;}

    @Override
    public int hashCode() {
        return Objects.hash(facId, impId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FacturaImpPK)) {
            return false;
        }
        FacturaImpPK other = (FacturaImpPK) object;
        // Both ids take part and nulls are allowed: (5, 2) equals only another (5, 2), and (5,
        // null) equals (5, null).
        return Objects.equals(facId, other.facId) && Objects.equals(impId, other.impId);
    }
}
