/*
 * Persists an electronic invoice as a generated id, a folio and the sales it covers. This class
 * owns the many-to-many link through the FacturacfdiVenta table, which joins fcfId to venId, so
 * only changes made through setVentaList are stored. Venta.facturacfdiList is the inverse side and
 * is read from the same table.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

/**
 * Factura electrónica (CFDI) hecha a ventas
 */
@Entity
public class Facturacfdi implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer fcfId;
    private Long folio;
    @ManyToMany
    @JoinTable(name = "FacturacfdiVenta", joinColumns = @JoinColumn(name = "fcfId"), inverseJoinColumns = @JoinColumn(name = "venId"))
    private List<Venta> ventaList;

    public Facturacfdi() {
    }

    public Long getFolio() {return folio;}
    public List<Venta> getVentaList() {return ventaList;}
    public void setVentaList(List<Venta> ventaList) {this.ventaList = ventaList;}

    @Override
    public int hashCode() {
        return Objects.hashCode(fcfId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Facturacfdi)) {
            return false;
        }
        Facturacfdi other = (Facturacfdi) object;
        // The id stays null until the database generates it on insert, so before that this
        // instance equals nothing and hashes to 0.
        return fcfId != null && fcfId.equals(other.fcfId);
    }
}
