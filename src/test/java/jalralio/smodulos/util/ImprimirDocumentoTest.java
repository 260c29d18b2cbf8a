package jalralio.smodulos.util;

import static org.junit.Assert.assertEquals;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import jalralio.smodulos.jpa.Cliente;
import jalralio.smodulos.jpa.DetalleV;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.Factura;
import jalralio.smodulos.jpa.FacturaImp;
import jalralio.smodulos.jpa.Formato;
import jalralio.smodulos.jpa.Impuesto;
import jalralio.smodulos.jpa.Moneda;
import org.junit.Test;

public class ImprimirDocumentoTest {

    private static final BigDecimal CIEN = new BigDecimal("100.00");

    /**
     * Factura como la deja crearFactura: en pesos los importes normales, en otra moneda solo los mon*
     * (los normales quedan nulos para que falle si se imprimen los de la moneda equivocada)
     */
    private ImprimirDocumento documento(Moneda m, int lineas) {
        boolean pesos = m.getMonId() == 1;
        Factura f = new Factura(1, 15L, "", new Date(), BigDecimal.ZERO, CIEN, BigDecimal.ZERO, pesos ? new BigDecimal("106.00") : null, "(CIENTO SEIS PESOS 00/100 MN)", m.getAbr(), m.getTipoCambio(), "Entrega a domicilio", 2, false, 1);
        f.setMoneda(m);
        f.setMonSubtotal(CIEN);
        f.setMonTotal(new BigDecimal("106.00"));
        f.setMonLetra("(CIENTO SEIS DOLARES 00/100 USD)");
        FacturaImp iva = new FacturaImp(null, pesos ? new BigDecimal("16.00") : null, true, 1);
        iva.setImpuesto(new Impuesto(1, "IVA", new BigDecimal("16.00"), true, 1, true));
        iva.setMonTotal(new BigDecimal("16.00"));
        FacturaImp ret = new FacturaImp(null, pesos ? new BigDecimal("10.00") : null, false, 2);
        ret.setImpuesto(new Impuesto(2, "ISR", new BigDecimal("10"), false, 2, true));
        ret.setMonTotal(new BigDecimal("10.00"));
        f.setFacturaImpList(Arrays.asList(ret, iva));
        List<DetalleV> lDet = new ArrayList<DetalleV>();
        for (int i = 0; i < lineas; i++) {
            BigDecimal p = pesos ? CIEN : null;
            DetalleV dv = new DetalleV(null, "A" + i, "ARTÍCULO DE PRUEBA " + i, BigDecimal.ONE, "PZA", p, p, p, p, p, p, p, p, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, false, "", i, true, false, BigDecimal.ZERO, "", 0, 1, false, false, 0);
            dv.setMonPrecioCon(CIEN);
            dv.setMonImporteCon(CIEN);
            lDet.add(dv);
        }
        return new ImprimirDocumento(f, new Formato(1, "Factura"), null, new Empresa(1, "MI EMPRESA", "EMP010101AAA", null),
                new Cliente(1, "PÚBLICO EN GENERAL", "XAXX010101000", "CONOCIDO", false), null, "Factura", true, "admin", lDet);
    }

    /**
     * Hojas que existen en carta, imprimiendo hasta la primera que no existe
     */
    private int hojas(ImprimirDocumento d) throws Exception {
        Graphics g = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB).getGraphics();
        PageFormat carta = new PageFormat();
        int n = 0;
        while (d.print(g, carta, n) == Printable.PAGE_EXISTS) {
            n++;
        }
        return n;
    }

    @Test
    public void testPaginas() throws Exception {
        Moneda mxn = new Moneda(1, "MXN", "$", "PESO:PESOS", BigDecimal.ONE, null);
        Moneda usd = new Moneda(2, "USD", "$", "DOLAR:DOLARES", new BigDecimal("17.50"), null);
        //los detalles que no caben pasan a la segunda hoja
        assertEquals(2, hojas(documento(mxn, 60)));
        //en otra moneda se imprimen los importes mon*
        assertEquals(1, hojas(documento(usd, 5)));
    }
}
