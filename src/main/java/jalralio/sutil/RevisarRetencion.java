/*
 * Holds one sale id and two flags telling whether that sale and its detail carry a retention. The
 * flags can change after construction, but the id cannot.
 */
package jalralio.sutil;

import java.util.Objects;

/**
 * Indica si una venta y su detalle llevan retención.
 */
public class RevisarRetencion {

    private final Integer venId;
    private boolean detalleRet;
    private boolean ventaRet;

    public RevisarRetencion(Integer venId, boolean detalleRet, boolean ventaRet) {
        this.venId = venId;
        this.detalleRet = detalleRet;
        this.ventaRet = ventaRet;
    }

    public boolean isDetalleRet() {
        return detalleRet;
    }

    public void setDetalleRet(boolean detalleRet) {
        this.detalleRet = detalleRet;
    }

    public boolean isVentaRet() {
        return ventaRet;
    }

    public void setVentaRet(boolean ventaRet) {
        this.ventaRet = ventaRet;
    }

    public Integer getVenId() {
        return venId;
    }

    /**
     * Hash and equality use only venId. Two instances with the same id but different flags
     * therefore count as one entry in a set or map.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(venId);
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also returns false for null.
        if (!(obj instanceof RevisarRetencion)) {
            return false;
        }
        return Objects.equals(venId, ((RevisarRetencion) obj).venId);
    }
}
