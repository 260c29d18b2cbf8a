/*
 * Checks that ImprimirDocumento spreads an invoice over as many pages as the paper height demands.
 * The test stores a dollar invoice with one tax row by SQL and takes the line items from sale 6
 * through VentaController. It counts pages by calling print with page indices 0, 1, 2 and so on
 * until print stops answering PAGE_EXISTS.
 */
package jalralio.smodulos.util;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.Test;

import jalralio.PruebaBD;
import jalralio.seimpresoras.PImpresoras;
import jalralio.smodulos.controller.VentaController;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.Factura;
import jalralio.smodulos.jpa.Formato;
import jalralio.smodulos.jpa.Venta;
import jalralio.smodulos.jpa.VentaConf;

public class ImprimirDocumentoTest {

    /** Hojas que existen, imprimiendo hasta la primera que no existe */
    private int hojas(ImprimirDocumento d, double alto) throws Exception {
        // Drawing goes to an in-memory image, so no printer is needed.
        Graphics g=new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB).getGraphics();
        PageFormat pf=new PageFormat();
        Paper p=new Paper();
        p.setSize(612, alto);
        // A 36-point margin on every side leaves an area 540 wide and alto − 72 tall.
        p.setImageableArea(36, 36, 540, alto-72);
        pf.setPaper(p);
        int n=0;
        // Indices start at 0, so the first missing index equals the page count.
        while(d.print(g, pf, n)==Printable.PAGE_EXISTS){
            n++;
        }
        return n;
    }

    /** Trabajo 10: la factura en dólares, como la arma PFacturar, ocupa las hojas que necesita */
    @Test
    public void hojas() throws Exception {
        EntityManagerFactory emf=PruebaBD.crear();
        EntityManager em=emf.createEntityManager();
        em.getTransaction().begin();
        // The amounts agree: 189.66 + 30.34 = 220, and in the second currency 10.25 + 1.64 =
        // 11.89.
        em.createNativeQuery("INSERT INTO Factura (facId, folio, fecha, subtotal, total, letra, comentario, porPeriodo, decimales, status, cliId, monId, monSubtotal, monTotal, monLetra) "
                + "VALUES (1, 1, CURRENT_TIMESTAMP, 189.66, 220, '(DOSCIENTOS VEINTE PESOS 00/100 USD)', '', 0, 2, 1, 2, 2, 10.25, 11.89, '(ONCE DOLARES 89/100 USD)')").executeUpdate();
        // The tax row repeats the same subtotal and tax in both currencies, so the printed tax
        // lines match the invoice totals.
        em.createNativeQuery("INSERT INTO FacturaImp (facId, impId, subtotal, total, monSubtotal, monTotal, tras, orden) VALUES (1, 1, 189.66, 30.34, 10.25, 1.64, 1, 1)").executeUpdate();
        em.getTransaction().commit();
        Factura f=em.find(Factura.class, 1);
        VentaController vc=new VentaController();
        vc.setEntityManagerFactory(emf);
        List<DetalleV> lDet=vc.obtenerDetalle(em.find(Venta.class, 6));
        ImprimirDocumento d=new ImprimirDocumento(f, em.find(Formato.class, 1), PImpresoras.factura, em.find(Empresa.class, 1), f.getCliente(), em.find(VentaConf.class, 1), "Factura", true, "prueba", lDet);
        em.close();
        // A letter height of 792 fits everything on one page; at 260 the printable height is only
        // 188.
        assertEquals(1, hojas(d, 792));
        //en una hoja pequeña los totales pasan a la siguiente
        assertEquals(2, hojas(d, 260));
    }
}
