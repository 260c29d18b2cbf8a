package jalralio.smodulos.util;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jalralio.smodulos.VentaGeneral;
import jalralio.smodulos.jpa.Factura;
import jalralio.smodulos.jpa.Venta;

/**
 * Busca un documento por su código: la letra del documento y su folio
 * (T: Ticket, N: Nota de Venta, R: Remisión, F: Factura)
 */
public interface IBuscadorVentas {

    EntityManagerFactory getEntityManagerFactory();

    /**
     * @param codigo letra del documento y folio, p. ej. "T15"; sin importar mayúsculas ni espacios
     * @return el renglón del documento (sin venta si es una factura), o null si no existe o el código no es válido
     */
    default VentaGeneral getVenta(String codigo) {
        String c=codigo.replaceAll("\\s", "").toUpperCase();
        if(!c.matches("[TNRF]\\d{1,18}")){
            return null;
        }
        Long folio=Long.valueOf(c.substring(1));
        EntityManager em=getEntityManagerFactory().createEntityManager();
        try {
            if(c.charAt(0)=='F'){
                List<Factura> l=em.createQuery("SELECT f FROM Factura f WHERE f.folio = :folio", Factura.class)
                        .setParameter("folio", folio).getResultList();
                if(l.isEmpty()){
                    return null;
                }
                Factura f=l.get(0);
                return new VentaGeneral("Factura", f.getFolio(), f.getFecha(), f.getCliente(), f.getTotal(), f.getMonTotal(), f.getMoneda(), f.getTipoCambio(), null);
            }
            String doc=c.charAt(0)=='T'?"Ticket":c.charAt(0)=='N'?"Nota de Venta":"Remisión";
            List<Venta> l=em.createQuery("SELECT v FROM Venta v WHERE v.documento = :doc AND v.folio = :folio", Venta.class)
                    .setParameter("doc", doc).setParameter("folio", folio).getResultList();
            return l.isEmpty()?null:new VentaGeneral(l.get(0));
        } finally {
            em.close();
        }
    }

    /**
     * @return la explicación de los códigos de los documentos
     */
    default String getTooltipText() {
        return "Código del documento: su letra y su folio (T: Ticket, N: Nota de Venta, R: Remisión, F: Factura; p. ej. T15)";
    }
}
